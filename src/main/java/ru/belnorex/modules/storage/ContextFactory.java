package ru.belnorex.modules.storage;

import a.a.c;
import a.a.e;

import android.content.Context;

/**
 * Hands out the same Context the module was built with, on every call.
 */
public final class ContextFactory implements c<Context> {
  private final PreferencesModule module;
  
  public ContextFactory(PreferencesModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public Context a() {  
    return provideContext();
  }

  public Context provideContext() {  
    return e.a(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<Context> create(PreferencesModule module) {  
    return new ContextFactory(module);
  }
}
