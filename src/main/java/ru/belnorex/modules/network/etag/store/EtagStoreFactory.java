/*
 * Dagger factory that wraps whatever EtagCache the provider returns in a new EtagStoreImpl on each
 * get() call, with no caching of its own.
 */
package ru.belnorex.modules.network.etag.store;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EtagStoreFactory implements Factory<EtagStoreImpl> {
  private final Provider<EtagCache> cacheProvider;

  public EtagStoreFactory(Provider<EtagCache> cacheProvider) {
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public EtagStoreImpl get() {
    return createStore();
  }

  public EtagStoreImpl createStore() {
    return new EtagStoreImpl(cacheProvider.get());
  }

  public static Factory<EtagStoreImpl> create(Provider<EtagCache> cacheProvider) {
    return new EtagStoreFactory(cacheProvider);
  }
}
