/*
 * Dagger-style factory for AuthRepository. Each get() passes the providers' current Retrofit and
 * AuthStorage into AuthModule.createAuthRepository.
 */
package ru.belnorex.modules.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * No caching: each get() builds a new repository from the providers' current values.
 */
public final class AuthRepositoryFactory implements Factory<AuthRepository> {
  private final AuthModule module;
  
  private final Provider<Retrofit> retrofitProvider;
  
  private final Provider<AuthStorage> storageProvider;
  
  public AuthRepositoryFactory(AuthModule module, Provider<Retrofit> retrofitProvider, Provider<AuthStorage> storageProvider) { 
    // These asserts run only when Java assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public AuthRepository get() {  
    return provideAuthRepository();
  }

  public AuthRepository provideAuthRepository() {  
    // If the module returns null, this throws a NullPointerException with this message instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(module.createAuthRepository(retrofitProvider.get(), storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthRepository> create(AuthModule module, Provider<Retrofit> retrofitProvider, Provider<AuthStorage> storageProvider) {  
    return new AuthRepositoryFactory(module, retrofitProvider, storageProvider);
  }
}
