/*
 * Injects DetailChannelActivityView by writing its package-private presenter field from the given
 * provider. With the memoized provider the component passes, every activity it injects receives
 * the same presenter.
 */
package ru.belnorex.screens.channel.detail;

import dagger.MembersInjector;

public final class DetailChannelMembersInjector implements MembersInjector<DetailChannelActivityView> {
  private final javax.inject.Provider<DetailChannelPresenter> presenterProvider;

  public DetailChannelMembersInjector(
      javax.inject.Provider<DetailChannelPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DetailChannelActivityView> create(
      javax.inject.Provider<DetailChannelPresenter> presenterProvider) {
    return new DetailChannelMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DetailChannelActivityView instance) {
    // A null activity throws NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
