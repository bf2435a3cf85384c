/*
 * Null-tolerant collection helpers that filter through a one-method predicate and fetch the last
 * list element.
 */
package ru.belnorex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * A null collection or null predicate gives a new empty list instead of an exception, and the
     * input is never modified.
     */
    public static <T> Collection<T> filter(Collection<T> list, Predicate<T> predicate) {
        Collection<T> result = new ArrayList<>();
        if (list != null && predicate != null) {
            for (T t : list) {
                if (predicate.matches(t)) {
                    result.add(t);
                }
            }
        }
        return result;
    }

    /**
     * Delegates to the Collection overload, and the cast holds because that overload always builds
     * an ArrayList.
     */
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        return (List<T>) CollectionUtils.filter((Collection<T>) list, predicate);
    }

    /**
     * Returns null for a null or empty list, so callers cannot tell that case apart from a null
     * last element.
     */
    public static <T> T getLast(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public interface Predicate<T> {
        boolean matches(T object);
    }

}
