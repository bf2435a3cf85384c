/*
 * Dagger factory for the fallback directory path, always the code cache directory from
 * CacheDirResolver.fallbackDir, skipping the external storage lookup that CacheDirFactory does.
 */
package ru.belnorex.modules.network.cache;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FallbackDirFactory implements Factory<String> {
  private final CacheDirResolver resolver;

  private final Provider<Context> contextProvider;

  public FallbackDirFactory(CacheDirResolver resolver, Provider<Context> contextProvider) {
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
    // Throws NullPointerException with this message if fallbackDir returns null; each call fetches
    // a Context from the provider and recomputes the path.
    return Preconditions.checkNotNull(resolver.fallbackDir(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CacheDirResolver resolver, Provider<Context> contextProvider) {
    return new FallbackDirFactory(resolver, contextProvider);
  }
}
