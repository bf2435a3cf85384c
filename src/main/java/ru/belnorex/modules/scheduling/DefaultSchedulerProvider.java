/*
 * Default SchedulerProvider: results are delivered on the Android main thread, and blocking work
 * goes to RxJava's shared io pool.
 */
package ru.belnorex.modules.scheduling;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DefaultSchedulerProvider implements SchedulerProvider {
    @Override
    public Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }
}
