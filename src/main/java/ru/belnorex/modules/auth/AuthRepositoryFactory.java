package ru.belnorex.modules.auth;

import a.a.c;
import a.a.e;

import javax.a.a_2;

import retrofit2.Retrofit;

/**
 * No caching: each a() builds a new repository from the providers' current values.
 */
public final class AuthRepositoryFactory implements c<AuthRepository> {
  private final AuthModule module;
  
  private final a_2<Retrofit> retrofitProvider;
  
  private final a_2<AuthStorage> storageProvider;
  
  public AuthRepositoryFactory(AuthModule module, a_2<Retrofit> retrofitProvider, a_2<AuthStorage> storageProvider) { 
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public AuthRepository a() {  
    return provideAuthRepository();
  }

  public AuthRepository provideAuthRepository() {  
    // Retrofit is obtained before storage, in argument order.
    return e.a(module.createAuthRepository(retrofitProvider.a(), storageProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<AuthRepository> create(AuthModule module, a_2<Retrofit> retrofitProvider, a_2<AuthStorage> storageProvider) {  
    return new AuthRepositoryFactory(module, retrofitProvider, storageProvider);
  }
}
