/*
 * Fills FeedFragment.presenter from a FeedPresenter provider, and the component's inject delegates
 * here. The component caches that provider's result, so repeated injections share one presenter.
 */
package ru.belnorex.screens.feed.list;

import javax.inject.Provider;

public final class FeedPresenter_MembersInjector implements dagger.MembersInjector<FeedFragment> {
  private final Provider<FeedPresenter> presenterProvider;

  public FeedPresenter_MembersInjector(Provider<FeedPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<FeedFragment> create(Provider<FeedPresenter> presenterProvider) {
    return new FeedPresenter_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A null fragment fails here with an explicit message instead of at the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
