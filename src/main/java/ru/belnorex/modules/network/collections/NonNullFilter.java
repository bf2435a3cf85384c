/*
 * Untyped Rx predicate that answers true for any non-null value. Used with filter to drop nulls,
 * and one stateless instance is shared.
 */
package ru.belnorex.modules.network.collections;

import rx.functions.Func1;

final class NonNullFilter implements Func1 {

    private static final NonNullFilter INSTANCE = new NonNullFilter();

    private NonNullFilter() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return o != null;
    }

}
