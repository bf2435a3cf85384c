/*
 * Untyped Stream mapping function that wraps each element, which must be an Observable, with
 * subscribeOn for the stored scheduler. CombineLatest applies it to every source.
 */
package ru.belnorex.rx.combine;

import rx.Observable;
import rx.Scheduler;

final class SubscribeOnFunc implements com.annimon.stream.function.Function {
    private final Scheduler scheduler;

    private SubscribeOnFunc(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static com.annimon.stream.function.Function of(Scheduler scheduler) {
        return new SubscribeOnFunc(scheduler);
    }

    @Override
    public Object apply(Object observable) {
        // An element that is not an Observable fails here with a ClassCastException.
        return ((Observable) observable).subscribeOn(scheduler);
    }
}
