/*
 * Dagger-style factory that uses a held Analytics instance as its module. Each get() takes the
 * provider's current Context and calls create on that instance.
 */
package ru.belnorex.modules.metrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

/**
 * Each get() call builds a fresh Analytics from the held one with the current context.
 */
public final class AnalyticsFactory implements Factory<Analytics> {
  private final Analytics analytics;
  
  private final Provider<Context> contextProvider;
  
  public AnalyticsFactory(Analytics analytics, Provider<Context> contextProvider) { 
    // These asserts run only when assertions are enabled; otherwise null arguments are stored
    // without a check.
    assert analytics != null;
    this.analytics = analytics;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics get() {  
    return provideAnalytics();
  }

  public Analytics provideAnalytics() {  
    // If create returns null, this throws a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(analytics.create(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Analytics> create(Analytics analytics, Provider<Context> contextProvider) {  
    return new AnalyticsFactory(analytics, contextProvider);
  }
}
