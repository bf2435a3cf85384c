/*
 * Injects a FavoriteFragment by assigning its package-private presenter field from the given
 * provider.
 */
package ru.belnorex.screens.favorite;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FavoritePresenter_MembersInjector implements MembersInjector<FavoriteFragment> {
  private final Provider<FavoritePresenter> presenterProvider;

  public FavoritePresenter_MembersInjector(Provider<FavoritePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoriteFragment> create(Provider<FavoritePresenter> presenterProvider) {
    return new FavoritePresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FavoriteFragment instance) {
    // A null fragment fails fast with an explicit NullPointerException instead of failing at the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again. With the component's DoubleCheck provider, that returns
    // the same presenter every time.
    instance.presenter = (presenterProvider.get());
  }
}
