/*
 * Holds a page of items tied to a position window, where offset is the index of the first item and
 * limit is the window length. merge orders two pages by offset and joins their items so that the
 * higher page's items replace the overlap. It then recomputes offset and limit to span both pages.
 * Inserts and bulk or object removal throw UnsupportedOperationException, while set, clear and
 * remove by index are allowed, and remove by index also shrinks limit.
 */
package ru.belnorex.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Serializing needs the held items to be serializable too, because the backing ArrayList writes
 * each element.
 */
public class DataList<T> implements Serializable, List<T> {
    private ArrayList<T> data = new ArrayList<>();
    /**
     * limit counts positions in the window, not loaded items; isFull compares the two.
     */
    private int limit, offset;

    /**
     * Items are copied into a fresh list, so later changes to the passed collection do not show
     * here. A null collection throws NullPointerException.
     */
    public DataList(Collection<T> data, int offset, int limit) {
        this.data.addAll(data);
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Merges in place and returns this. Example: this has offset 20 and limit 20, other has offset
     * 0 and limit 20. Other goes first; 0 + 20 >= 20, so the pages touch. The split at 20 keeps
     * all of other's 20 items and appends this page's 20, giving offset 0 and limit 40. Pages with
     * a gap between them throw IllegalArgumentException and leave this unchanged.
     */
    public DataList<T> merge(DataList<T> dataList) {
        boolean secondLeft = (dataList.offset < offset);
        ArrayList<T> mergedData = combineRanges(secondLeft ? dataList : this, secondLeft ? this : dataList);
        if (mergedData == null) {
            throw new IllegalArgumentException("incorrect data range");
        }
        data.clear();
        data.addAll(mergedData);
        // The window ends where the higher-offset page ends. Example: this has offset 0 and limit
        // 20, other has offset 10 and limit 5, giving limit 15, which matches the 15 joined items.
        // With equal offsets, the other page's limit and items are taken outright.
        if (offset < dataList.offset) {
            limit = dataList.offset + dataList.limit - offset;
        } else if (offset == dataList.offset) {
            limit = dataList.limit;
        } else {
            limit = offset + limit - dataList.offset;
            offset = dataList.offset;
        }
        return this;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * True only when the number of items held equals limit. For example, a page with offset 0 and
     * limit 20 holding 12 items is not full.
     */
    public boolean isFull() {
        return data.size() == limit;
    }

    /**
     * Returns null only when a gap separates the ranges. Touching ranges, where first's end equals
     * second's offset, still join.
     */
    private ArrayList<T> combineRanges(DataList<T> first, DataList<T> second) {
        if (first.offset + first.limit >= second.offset) {
            return joinLists(first.data, second.data, second.offset - first.offset);
        }
        return null;
    }

    /**
     * Keeps first's items before splitIndex, then appends all of second. If first holds fewer
     * items than splitIndex, all of first is kept and second follows directly, with nothing
     * filling the missing positions.
     */
    private ArrayList<T> joinLists(ArrayList<T> first, ArrayList<T> second, int splitIndex) {
        ArrayList<T> joinedList = new ArrayList<>();
        joinedList.addAll(splitIndex < first.size() ?
                first.subList(0, splitIndex) :
                first);
        joinedList.addAll(second);
        return joinedList;
    }

    // region List<T> overrides
    @Override
    public int size() {
        return data.size();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return data.contains(o);
    }

    @Override
    public Iterator<T> iterator() {
        return data.iterator();
    }

    @Override
    public Object[] toArray() {
        return data.toArray();
    }

    @Override
    public <T1> T1[] toArray(T1[] array) {
        return data.toArray(array);
    }

    @Override
    public boolean add(T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean containsAll(Collection<?> collection) {
        return data.containsAll(collection);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(int i, Collection<? extends T> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Also resets the window, leaving an empty page at offset 0 with limit 0, which isFull reports
     * as full.
     */
    @Override
    public void clear() {
        data.clear();
        limit = offset = 0;
    }

    @Override
    public T get(int i) {
        return data.get(i);
    }

    @Override
    public T set(int i, T t) {
        return data.set(i, t);
    }

    @Override
    public void add(int i, T t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public T remove(int i) {
        limit--;
        return data.remove(i);
    }

    @Override
    public int indexOf(Object o) {
        return data.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return data.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return data.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int i) {
        return data.listIterator(i);
    }

    @Override
    public List<T> subList(int i, int i1) {
        throw new UnsupportedOperationException();
    }
    // endregion

    @Override
    public boolean equals(Object o) {
        // Two pages are equal only with the same offset, the same limit and the same items in the
        // same order.
        if (this == o) return true;
        if (!(o instanceof DataList)) return false;

        DataList<?> dataList = (DataList<?>) o;

        if (limit != dataList.limit) return false;
        if (offset != dataList.offset) return false;
        //noinspection SimplifiableIfStatement
        if (data != null) return data.equals(dataList.data);
        return dataList.data == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal pages hash alike.
        int result = limit;
        result = 31 * result + offset;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DataList{");
        sb.append("limit=").append(limit);
        sb.append(", offset=").append(offset);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}
