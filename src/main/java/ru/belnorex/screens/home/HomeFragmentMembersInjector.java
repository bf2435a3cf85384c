package ru.belnorex.screens.home;

import a.b;

/**
 * Sets HomeFragment.presenter from the provider and throws NullPointerException for a null
 * fragment.
 */
public final class HomeFragmentMembersInjector implements b<HomeFragment> {
  private final javax.a.a_2<HomePresenter> presenterProvider;

  public HomeFragmentMembersInjector(javax.a.a_2<HomePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b<HomeFragment> create(
      javax.a.a_2<HomePresenter> presenterProvider) {
    return new HomeFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void a(HomeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is read again on each injection.
    instance.presenter = presenterProvider.a();
  }
}
