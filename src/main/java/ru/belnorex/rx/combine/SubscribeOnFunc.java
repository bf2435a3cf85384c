package ru.belnorex.rx.combine;

import rx.Observable;
import rx.Scheduler;

final class SubscribeOnFunc implements com.b.a.a.b {
    private final Scheduler scheduler;

    private SubscribeOnFunc(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static com.b.a.a.b of(Scheduler scheduler) {
        return new SubscribeOnFunc(scheduler);
    }

    /**
     * Every element passed in must be an Observable, or the cast throws ClassCastException.
     */
    @Override
    public Object a(Object observable) {
        return ((Observable) observable).subscribeOn(scheduler);
    }
}
