/*
 * Supplies the default scheduler provider; each call returns a new instance.
 */
package ru.belnorex.modules.scheduling;

public class SchedulersModule {
  public SchedulerProvider createSchedulers() {
    return new DefaultSchedulerProvider();
  }
}
