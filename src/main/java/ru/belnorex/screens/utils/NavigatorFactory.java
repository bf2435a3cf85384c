/*
 * Dagger factory that builds a new ScreenNavigator on every get or createNavigator call, using the
 * ActivityProvider that the injected provider returns at that moment.
 */
package ru.belnorex.screens.utils;

import dagger.internal.Factory;

import ru.belnorex.base.ActivityProvider;

public final class NavigatorFactory implements Factory {
  private final javax.inject.Provider<ActivityProvider> activityProvider;

  @Override
  public Object get() {
    return createNavigator();
  }

  public NavigatorFactory(javax.inject.Provider<ActivityProvider> activityProvider) {  
    // The assert runs only when Java assertions are enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public ScreenNavigator createNavigator() {  
    return new ScreenNavigator(activityProvider.get());
  }

  public static Factory<ScreenNavigator> create(javax.inject.Provider<ActivityProvider> activityProvider) {  
    return new NavigatorFactory(activityProvider);
  }
}
