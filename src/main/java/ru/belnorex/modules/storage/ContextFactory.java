/*
 * Dagger-style factory that hands out the Context held by PreferencesModule, so every get()
 * returns that same stored Context.
 */
package ru.belnorex.modules.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class ContextFactory implements Factory<Context> {
  private final PreferencesModule module;
  
  public ContextFactory(PreferencesModule module) { 
    // This assert runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {  
    return provideContext();
  }

  public Context provideContext() {  
    // If the module was built with a null Context, every get() throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PreferencesModule module) {  
    return new ContextFactory(module);
  }
}
