package ru.belnorex.modules.storage;

import a.a.c;
import a.a.e;

import android.content.SharedPreferences;

/**
 * Each a() call asks the module again; the preferences file name is fixed in PreferencesModule.
 */
public final class PreferencesFactory implements c<SharedPreferences> {
  private final PreferencesModule module;
  
  public PreferencesFactory(PreferencesModule module) { 
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences a() {  
    return providePreferences();
  }

  public SharedPreferences providePreferences() {  
    return e.a(module.getPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<SharedPreferences> create(PreferencesModule module) {  
    return new PreferencesFactory(module);
  }
}
