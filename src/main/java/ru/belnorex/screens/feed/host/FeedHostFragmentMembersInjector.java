/*
 * Assigns a FeedHostFragment's package-private presenter field from a Provider each time
 * injectMembers is called.
 */
package ru.belnorex.screens.feed.host;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedHostFragmentMembersInjector implements MembersInjector<FeedHostFragment> {
  private final Provider<FeedPresenter> presenterProvider;

  public FeedHostFragmentMembersInjector(Provider<FeedPresenter> presenterProvider) {  
    // Enforced only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedHostFragment> create(Provider<FeedPresenter> presenterProvider) {    return new FeedHostFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedHostFragment instance) {
    // A null fragment fails fast with an explicit message instead of a plain dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
