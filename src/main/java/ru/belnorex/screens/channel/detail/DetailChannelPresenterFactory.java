package ru.belnorex.screens.channel.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Every get() constructs a new DetailChannelPresenter. Any reuse of one instance depends on
 * whatever wraps this factory.
 */
public final class DetailChannelPresenterFactory implements Factory<DetailChannelPresenter> {
  private final MembersInjector<DetailChannelPresenter> membersInjector;
  private final javax.inject.Provider<SchedulerProvider> channelProvider;
  private final javax.inject.Provider<Analytics> accountProvider;
  private final javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> settingsProvider;
  private final javax.inject.Provider<Long> channelIdProvider;
  private final javax.inject.Provider<ScreenNavigator> routerProvider;
  private final javax.inject.Provider<FeedRepository> itemsProvider;
  private final javax.inject.Provider<ErrorHandler> presenterDepsProvider;

  /**
   * These asserts only run when assertions are enabled. Otherwise a null provider shows up later
   * as a NullPointerException in createPresenter.
   */
  public DetailChannelPresenterFactory(
      MembersInjector<DetailChannelPresenter> membersInjector,
      javax.inject.Provider<SchedulerProvider> channelProvider,
      javax.inject.Provider<Analytics> accountProvider,
      javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> settingsProvider,
      javax.inject.Provider<Long> channelIdProvider,
      javax.inject.Provider<ScreenNavigator> routerProvider,
      javax.inject.Provider<FeedRepository> itemsProvider,
      javax.inject.Provider<ErrorHandler> presenterDepsProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert channelProvider != null;
    this.channelProvider = channelProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert channelIdProvider != null;
    this.channelIdProvider = channelIdProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert itemsProvider != null;
    this.itemsProvider = itemsProvider;
    assert presenterDepsProvider != null;
    this.presenterDepsProvider = presenterDepsProvider;
  }

  @Override
  public DetailChannelPresenter get() {
    return createPresenter();
  }

  /**
   * Every dependency is pulled from its provider at construction time. The channel id is unboxed,
   * so a null Long would throw. The members injector runs afterwards, and the component passes a
   * no-op one.
   */
  public DetailChannelPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new DetailChannelPresenter(channelProvider.get(), accountProvider.get(), settingsProvider.get(), channelIdProvider.get().longValue(), routerProvider.get(), itemsProvider.get(), presenterDepsProvider.get()));
  }

  public static Factory<DetailChannelPresenter> create(
      MembersInjector<DetailChannelPresenter> membersInjector,
      javax.inject.Provider<SchedulerProvider> channelProvider,
      javax.inject.Provider<Analytics> accountProvider,
      javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> settingsProvider,
      javax.inject.Provider<Long> channelIdProvider,
      javax.inject.Provider<ScreenNavigator> routerProvider,
      javax.inject.Provider<FeedRepository> itemsProvider,
      javax.inject.Provider<ErrorHandler> presenterDepsProvider) {
    return new DetailChannelPresenterFactory(membersInjector, channelProvider, accountProvider, settingsProvider, channelIdProvider, routerProvider, itemsProvider, presenterDepsProvider);
  }
}
