/*
 * Each get() constructs a fresh EtagCache from the provided directory path, which creates its
 * directories on disk, then passes it through the members injector before returning it.
 */
package ru.belnorex.modules.network.etag.store;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory for EtagCache; cacheDirProvider supplies the cache directory path.
 */
public final class EtagCacheFactory implements Factory<EtagCache> {
  private final MembersInjector<EtagCache> membersInjector;

  private final Provider<String> cacheDirProvider;

  public EtagCacheFactory(MembersInjector<EtagCache> membersInjector, Provider<String> cacheDirProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cacheDirProvider != null;
    this.cacheDirProvider = cacheDirProvider;
  }

  @Override
  public EtagCache get() {
    return createCache();
  }

  public EtagCache createCache() {
    // The cache directory string is pulled from the provider on every call, so a provider that
    // recomputes the path can point successive caches at different directories.
    return MembersInjectors.injectMembers(membersInjector, new EtagCache(cacheDirProvider.get()));
  }

  public static Factory<EtagCache> create(MembersInjector<EtagCache> membersInjector, Provider<String> cacheDirProvider) {
    return new EtagCacheFactory(membersInjector, cacheDirProvider);
  }
}
