/*
 * Untyped Rx function that copies an incoming List into a new ArrayList. CollectionMapper uses it
 * to guarantee that its result really is an ArrayList, and one stateless instance is shared by all
 * callers.
 */
package ru.belnorex.modules.network.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Func1;

final class ListCopier implements Func1 {

    private static final ListCopier INSTANCE = new ListCopier();

    private ListCopier() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return new ArrayList<>((Collection<?>) (List<?>) o);
    }

}
