/*
 * Dagger factory that builds a DetailChannelPresenter from seven providers plus a members
 * injector. Each get asks every provider once, unboxes the channel id and passes the values in the
 * constructor's parameter order. It then runs the members injector on the new instance. The
 * component passes a no-op injector and wraps this factory in DoubleCheck, so memoizing the result
 * is left to that wrapper.
 */
package ru.belnorex.screens.channel.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class DetailChannelPresenterFactory implements Factory<DetailChannelPresenter> {
  private final MembersInjector<DetailChannelPresenter> membersInjector;
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private final javax.inject.Provider<Analytics> analyticsProvider;
  private final javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> channelRepositoryProvider;
  private final javax.inject.Provider<Long> channelIdProvider;
  private final javax.inject.Provider<ScreenNavigator> routerProvider;
  private final javax.inject.Provider<FeedRepository> feedRepositoryProvider;
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  public DetailChannelPresenterFactory(
      MembersInjector<DetailChannelPresenter> membersInjector,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> channelRepositoryProvider,
      javax.inject.Provider<Long> channelIdProvider,
      javax.inject.Provider<ScreenNavigator> routerProvider,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces
    // later, when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert channelRepositoryProvider != null;
    this.channelRepositoryProvider = channelRepositoryProvider;
    assert channelIdProvider != null;
    this.channelIdProvider = channelIdProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DetailChannelPresenter get() {
    // Not cached: each call builds a new presenter and asks every provider again.
    return createPresenter();
  }

  public DetailChannelPresenter createPresenter() {
    // The arguments follow the constructor: scheduler, analytics, channel repository, channel id,
    // router, feed repository, error handler. The two repository providers have different types,
    // so swapping them does not compile, and a null Long from channelIdProvider would throw on
    // longValue().
    return MembersInjectors.injectMembers(membersInjector, new DetailChannelPresenter(schedulerProvider.get(), analyticsProvider.get(), channelRepositoryProvider.get(), channelIdProvider.get().longValue(), routerProvider.get(), feedRepositoryProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point the component uses; it only calls the constructor.
   */
  public static Factory<DetailChannelPresenter> create(
      MembersInjector<DetailChannelPresenter> membersInjector,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> channelRepositoryProvider,
      javax.inject.Provider<Long> channelIdProvider,
      javax.inject.Provider<ScreenNavigator> routerProvider,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    return new DetailChannelPresenterFactory(membersInjector, schedulerProvider, analyticsProvider, channelRepositoryProvider, channelIdProvider, routerProvider, feedRepositoryProvider, errorHandlerProvider);
  }
}
