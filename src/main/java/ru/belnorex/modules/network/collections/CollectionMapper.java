/*
 * Converts a collection into a new ArrayList by applying a function to each element through an Rx
 * pipeline. Results that map to null are dropped, and the call blocks until the list is built.
 */
package ru.belnorex.modules.network.collections;

import java.util.ArrayList;
import java.util.Collection;

import rx.Observable;
import rx.functions.Func1;

public class CollectionMapper {

    public static <T, E> ArrayList<T> mapToList(Collection<E> collection, Func1<E, T> func) {
        // A null collection gives an empty list rather than an error. An empty collection also
        // ends in an empty list, because toList emits even when no items pass.
        if (collection == null) {
            return new ArrayList<>();
        }
        // The cast holds because ListCopier always returns an ArrayList, whatever list type toList
        // emits.
        return (ArrayList<T>) Observable.from(collection)
                .map(func)
                .filter(NonNullFilter.getInstance())
                .toList()
                .map(ListCopier.getInstance())
                .toBlocking()
                .first();
    }

}
