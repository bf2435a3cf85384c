/*
 * A Dagger factory that builds a new SnackbarHelper on each get() from the current
 * ActivityProvider. FavoriteComponent wraps it in DoubleCheck, so there only one helper is made
 * per component.
 */
package ru.belnorex.screens.snackbar;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.belnorex.base.ActivityProvider;

public final class SnackbarHelperFactory implements Factory<SnackbarHelper> {
  private final Provider<ActivityProvider> activityProvider;

  public SnackbarHelperFactory(Provider<ActivityProvider> activityProvider) {
    // This check runs only when assertions are enabled.
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public SnackbarHelper get() {
    return new SnackbarHelper(activityProvider.get());
  }

  public static Factory<SnackbarHelper> create(Provider<ActivityProvider> activityProvider) {
    return new SnackbarHelperFactory(activityProvider);
  }
}
