package ru.belnorex.modules.auth;

import a.a.c;
import a.a.e;

import javax.a.a_2;

import ru.belnorex.modules.prefs.PrefsStorage;

/**
 * Each a() call builds a new AuthStorage over the provider's current PrefsStorage.
 */
public final class AuthStorageFactory implements c<AuthStorage> {
  private final AuthModule module;
  
  private final a_2<PrefsStorage> prefsProvider;
  
  /**
   * These asserts run only when assertions are enabled.
   */
  public AuthStorageFactory(AuthModule module, a_2<PrefsStorage> prefsProvider) { 
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public AuthStorage a() {  
    return provideAuthStorage();
  }

  public AuthStorage provideAuthStorage() {  
    return e.a(module.createAuthStorage(prefsProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<AuthStorage> create(AuthModule module, a_2<PrefsStorage> prefsProvider) {  
    return new AuthStorageFactory(module, prefsProvider);
  }
}
