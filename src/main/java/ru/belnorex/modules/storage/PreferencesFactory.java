/*
 * Dagger-style factory that wraps PreferencesModule.getPreferences and checks the result for null.
 */
package ru.belnorex.modules.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

/**
 * Each get() call asks the module again; the preferences file name is fixed in PreferencesModule.
 */
public final class PreferencesFactory implements Factory<SharedPreferences> {
  private final PreferencesModule module;
  
  public PreferencesFactory(PreferencesModule module) { 
    // This assert runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {  
    return providePreferences();
  }

  public SharedPreferences providePreferences() {  
    // Android returns one SharedPreferences object per file name within a process, so repeated
    // get() calls share the same store.
    return Preconditions.checkNotNull(module.getPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(PreferencesModule module) {  
    return new PreferencesFactory(module);
  }
}
