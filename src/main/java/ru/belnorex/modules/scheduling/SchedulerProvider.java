/*
 * Lets callers get main-thread and io schedulers without naming concrete implementations.
 */
package ru.belnorex.modules.scheduling;

import rx.Scheduler;

public interface SchedulerProvider {

    Scheduler mainScheduler();
    Scheduler ioScheduler();

}
