/*
 * Dagger factory that yields the cache directory path chosen by CacheDirResolver.resolveDir for
 * the provided Context; each get() call resolves the path again rather than caching it.
 */
package ru.belnorex.modules.network.cache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheDirFactory implements Factory<String> {
  private final CacheDirResolver resolver;

  private final Provider<Context> contextProvider;

  public CacheDirFactory(CacheDirResolver resolver, Provider<Context> contextProvider) {
    assert resolver != null;
    this.resolver = resolver;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provide();
  }

  public String provide() {
    // A null path from the resolver throws NullPointerException with this message instead of being
    // handed on to the graph.
    return Preconditions.checkNotNull(resolver.resolveDir(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CacheDirResolver resolver, Provider<Context> contextProvider) {
    return new CacheDirFactory(resolver, contextProvider);
  }
}
