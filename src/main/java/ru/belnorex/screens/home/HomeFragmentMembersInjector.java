package ru.belnorex.screens.home;

import dagger.MembersInjector;

/**
 * Sets HomeFragment.presenter from the provider and throws NullPointerException for a null
 * fragment.
 */
public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final javax.inject.Provider<HomePresenter> presenterProvider;

  public HomeFragmentMembersInjector(javax.inject.Provider<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      javax.inject.Provider<HomePresenter> presenterProvider) {
    return new HomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read again on each injection.
    instance.presenter = presenterProvider.get();
  }
}
