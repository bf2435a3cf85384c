/*
 * Creates a new HeaderInterceptor on each get(), passing it the AuthStorage from its provider.
 */
package ru.belnorex.modules.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.belnorex.modules.auth.AuthStorage;

public final class HeaderInterceptorProvider implements Factory<HeaderInterceptor> {
  private final Provider<AuthStorage> tokenStorageProvider;

  public HeaderInterceptorProvider(Provider<AuthStorage> tokenStorageProvider) {
    assert tokenStorageProvider != null;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  /**
   * This method has no null check, so a null AuthStorage shows up only later, as a
   * NullPointerException when the interceptor reads the token.
   */
  @Override
  public HeaderInterceptor get() {
    return new HeaderInterceptor(tokenStorageProvider.get());
  }

  public static Factory<HeaderInterceptor> create(
      Provider<AuthStorage> tokenStorageProvider) {
    return new HeaderInterceptorProvider(tokenStorageProvider);
  }
}
