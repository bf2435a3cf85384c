/*
 * Dagger-style factory for AuthStorage. It calls AuthModule.createAuthStorage with the
 * PrefsStorage currently supplied by its provider.
 */
package ru.belnorex.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.modules.prefs.PrefsStorage;

/**
 * Each get() call builds a new AuthStorage over the provider's current PrefsStorage.
 */
public final class AuthStorageFactory implements Factory<AuthStorage> {
  private final AuthModule module;
  
  private final Provider<PrefsStorage> prefsProvider;
  
  public AuthStorageFactory(AuthModule module, Provider<PrefsStorage> prefsProvider) { 
    // These asserts run only when assertions are enabled, so null arguments are not otherwise
    // rejected here.
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthStorage get() {  
    return provideAuthStorage();
  }

  public AuthStorage provideAuthStorage() {  
    // If the module returns null, this throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.createAuthStorage(prefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthStorage> create(AuthModule module, Provider<PrefsStorage> prefsProvider) {  
    return new AuthStorageFactory(module, prefsProvider);
  }
}
