package ru.belnorex.modules.metrics;

import a.a.c;
import a.a.e;

import android.content.Context;

import javax.a.a_2;

/**
 * Each a() call builds a fresh Analytics from the held one with the current context.
 */
public final class AnalyticsFactory implements c<Analytics> {
  private final Analytics analytics;
  
  private final a_2<Context> contextProvider;
  
  public AnalyticsFactory(Analytics analytics, a_2<Context> contextProvider) { 
    // These asserts run only when assertions are enabled; otherwise a null is stored silently.
    assert analytics != null;
    this.analytics = analytics;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Analytics a() {  
    return provideAnalytics();
  }

  public Analytics provideAnalytics() {  
    return e.a(analytics.create(contextProvider.a()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static c<Analytics> create(Analytics analytics, a_2<Context> contextProvider) {  
    return new AnalyticsFactory(analytics, contextProvider);
  }
}
