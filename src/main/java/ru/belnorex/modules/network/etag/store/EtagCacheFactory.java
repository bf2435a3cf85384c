package ru.belnorex.modules.network.etag.store;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for EtagCache; nameProvider supplies the cache directory path.
 */
public final class EtagCacheFactory implements Factory<EtagCache> {
  private final MembersInjector<EtagCache> lazy;

  private final Provider<String> nameProvider;

  public EtagCacheFactory(MembersInjector<EtagCache> lazy, Provider<String> nameProvider) {
    assert lazy != null;
    this.lazy = lazy;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
  }

  @Override
  public EtagCache get() {
    return createCache();
  }

  public EtagCache createCache() {
    // Member injection runs on the new cache before it is returned.
    return MembersInjectors.injectMembers(lazy, new EtagCache(nameProvider.get()));
  }

  public static Factory<EtagCache> create(MembersInjector<EtagCache> lazy, Provider<String> nameProvider) {
    return new EtagCacheFactory(lazy, nameProvider);
  }
}
