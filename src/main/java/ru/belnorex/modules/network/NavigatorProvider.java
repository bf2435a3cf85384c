/*
 * Creates a Navigator on every get(), bound to the Context its provider supplies.
 */
package ru.belnorex.modules.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigatorProvider implements Factory<Navigator> {
  private final Provider<Context> contextProvider;

  public NavigatorProvider(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached, so two calls give two Navigators, which share a Context only if the
   * provider returns the same one.
   */
  @Override
  public Navigator get() {
    return new Navigator(contextProvider.get());
  }

  public static Factory<Navigator> create(Provider<Context> contextProvider) {
    return new NavigatorProvider(contextProvider);
  }
}
