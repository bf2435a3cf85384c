/*
 * Sets the activity's package-private presenter field from a provider; inject in
 * DaggerPopularComponent uses it.
 */
package ru.belnorex.screens.popular;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PopularViewMembersInjector implements MembersInjector<PopularActivityView> {
  private final Provider<PopularPresenter> provider;

  public PopularViewMembersInjector(Provider<PopularPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<PopularActivityView> create(Provider<PopularPresenter> provider) {
    return new PopularViewMembersInjector(provider);
  }

  @Override
  public void injectMembers(PopularActivityView instance) {
    // A null view is rejected with a NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The component's provider is cached, so repeated injections give the same presenter.
    instance.presenter = provider.get();
  }

}
