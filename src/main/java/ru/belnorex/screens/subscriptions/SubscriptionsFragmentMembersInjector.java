/*
 * Sets a SubscriptionsFragment's presenter field from the given provider; the component's inject
 * method calls it, and the provider's caching decides whether fragments share a presenter.
 */
package ru.belnorex.screens.subscriptions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionsFragmentMembersInjector implements MembersInjector<SubscriptionsFragment> {
  private final Provider<SubscriptionsPresenter> presenterProvider;

  public SubscriptionsFragmentMembersInjector(Provider<SubscriptionsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubscriptionsFragment> create(
      Provider<SubscriptionsPresenter> presenterProvider) {
    return new SubscriptionsFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubscriptionsFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is touched, so no
    // presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
