/*
 * Dagger-style factory that exposes SchedulersModule.createSchedulers as a Factory of
 * SchedulerProvider.
 */
package ru.belnorex.modules.scheduling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * No caching here: every get() call asks the module for a new provider.
 */
public final class SchedulersModuleFactory implements Factory<SchedulerProvider> {
  private final SchedulersModule module;
  
  public SchedulersModuleFactory(SchedulersModule module) { 
    // This assert runs only when assertions are enabled, so a null module is otherwise accepted.
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {  
    return provideSchedulers();
  }

  public SchedulerProvider provideSchedulers() {  
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(SchedulersModule module) {  
    return new SchedulersModuleFactory(module);
  }
}
