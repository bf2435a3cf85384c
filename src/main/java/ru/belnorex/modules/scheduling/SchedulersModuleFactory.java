package ru.belnorex.modules.scheduling;

import a.a.c;
import a.a.e;

/**
 * No caching here: every a() call asks the module for a new provider.
 */
public final class SchedulersModuleFactory implements c<SchedulerProvider> {
  private final SchedulersModule module;
  
  public SchedulersModuleFactory(SchedulersModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider a() {  
    return provideSchedulers();
  }

  public SchedulerProvider provideSchedulers() {  
    return e.a(module.createSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<SchedulerProvider> create(SchedulersModule module) {  
    return new SchedulersModuleFactory(module);
  }
}
