/*
 * Dagger factory that builds a new EtagInterceptor on every get(), wired to the EtagStoreImpl the
 * provider returns.
 */
package ru.belnorex.modules.network.etag;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.belnorex.modules.network.etag.store.EtagStoreImpl;

public final class EtagInterceptorFactory implements Factory<EtagInterceptor> {
  private final Provider<EtagStoreImpl> implProvider;

  public EtagInterceptorFactory(Provider<EtagStoreImpl> implProvider) {
    assert implProvider != null;
    this.implProvider = implProvider;
  }

  @Override
  public EtagInterceptor get() {
    return createInterceptor();
  }

  public EtagInterceptor createInterceptor() {
    // Whether interceptors share one store depends on how the provider is scoped, because this
    // factory does not cache.
    return new EtagInterceptor(implProvider.get());
  }

  public static Factory<EtagInterceptor> create(Provider<EtagStoreImpl> implProvider) {
    return new EtagInterceptorFactory(implProvider);
  }
}
