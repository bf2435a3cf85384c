package ru.belnorex.screens.home;

import a.b;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new HomePresenter on every a() call, reading each of the five providers once per build.
 */
public final class HomePresenterFactory implements a.a.c<HomePresenter> {
  private final b<HomePresenter> homePresenterMembersInjector;

  private final javax.a.a_2<SchedulerProvider> schedulerProvider;

  private final javax.a.a_2<Analytics> analyticsProvider;

  private final javax.a.a_2<FeedRepository> feedRepositoryProvider;

  private final javax.a.a_2<ScreenNavigator> eventTrackerProvider;

  private final javax.a.a_2<ErrorHandler> errorHandlerProvider;

  @SuppressWarnings("unchecked")
  public HomePresenterFactory(
      b<HomePresenter> homePresenterMembersInjector,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<FeedRepository> feedRepositoryProvider,
      javax.a.a_2<ScreenNavigator> eventTrackerProvider,
      javax.a.a_2<ErrorHandler> errorHandlerProvider) {
    // These checks run only with Java assertions enabled; otherwise null providers are stored as
    // given.
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert eventTrackerProvider != null;
    this.eventTrackerProvider = eventTrackerProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public HomePresenter a() {
    // Arguments follow HomePresenter's constructor order: scheduler, analytics, feed repository,
    // navigator, error handler.
    return a.a.d.a(
        homePresenterMembersInjector,
        new HomePresenter(
            schedulerProvider.a(),
            analyticsProvider.a(),
            feedRepositoryProvider.a(),
            eventTrackerProvider.a(),
            errorHandlerProvider.a()));
  }

  /**
   * Static entry point used by HomeComponent; it is equivalent to calling the constructor.
   */
  public static a.a.c<HomePresenter> create(
      b<HomePresenter> homePresenterMembersInjector,
      javax.a.a_2<SchedulerProvider> schedulerProvider,
      javax.a.a_2<Analytics> analyticsProvider,
      javax.a.a_2<FeedRepository> feedRepositoryProvider,
      javax.a.a_2<ScreenNavigator> eventTrackerProvider,
      javax.a.a_2<ErrorHandler> errorHandlerProvider) {
    return new HomePresenterFactory(
        homePresenterMembersInjector,
        schedulerProvider,
        analyticsProvider,
        feedRepositoryProvider,
        eventTrackerProvider,
        errorHandlerProvider);
  }
}
