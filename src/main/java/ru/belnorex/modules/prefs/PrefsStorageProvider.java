/*
 * Calls PrefsStorageModule.providePrefsStorage with the SharedPreferences from its provider, so
 * each get() yields a new wrapper around whatever preferences object that provider returns.
 */
package ru.belnorex.modules.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsStorageProvider implements Factory<PrefsStorage> {
  private final PrefsStorageModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public PrefsStorageProvider(
      PrefsStorageModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PrefsStorage get() {
    // providePrefsStorage always constructs a new object, so this null check cannot throw with the
    // module as shown.
    return Preconditions.checkNotNull(
        module.providePrefsStorage(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PrefsStorage> create(
      PrefsStorageModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PrefsStorageProvider(module, preferencesProvider);
  }
}
