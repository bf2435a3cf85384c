/*
 * Dagger-style provider that builds a HomePresenter from five dependency providers and runs a
 * members injector over the result. HomeComponent creates it through create() and wraps it in
 * DoubleCheck, so there it runs only once per component. Each get() reads every provider once, in
 * the constructor's argument order, and passes the new presenter to the members injector before
 * returning it.
 */
package ru.belnorex.screens.home;

import dagger.MembersInjector;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new HomePresenter on every get() call, reading each of the five providers once per build.
 */
public final class HomePresenterFactory implements dagger.internal.Factory<HomePresenter> {
  /**
   * HomeComponent passes a no-op injector here, so the presenter gets nothing beyond its
   * constructor arguments.
   */
  private final MembersInjector<HomePresenter> homePresenterMembersInjector;

  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;

  private final javax.inject.Provider<Analytics> analyticsProvider;

  private final javax.inject.Provider<FeedRepository> feedRepositoryProvider;

  private final javax.inject.Provider<ScreenNavigator> navigatorProvider;

  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;

  @SuppressWarnings("unchecked")
  public HomePresenterFactory(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider,
      javax.inject.Provider<ScreenNavigator> navigatorProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, at get().
    assert homePresenterMembersInjector != null;
    this.homePresenterMembersInjector = homePresenterMembersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public HomePresenter get() {
    // injectMembers runs the members injector on the new presenter and returns that same
    // presenter.
    return dagger.internal.MembersInjectors.injectMembers(
        homePresenterMembersInjector,
        new HomePresenter(
            schedulerProvider.get(),
            analyticsProvider.get(),
            feedRepositoryProvider.get(),
            navigatorProvider.get(),
            errorHandlerProvider.get()));
  }

  /**
   * Static entry point used by HomeComponent; it adds no caching of its own.
   */
  public static dagger.internal.Factory<HomePresenter> create(
      MembersInjector<HomePresenter> homePresenterMembersInjector,
      javax.inject.Provider<SchedulerProvider> schedulerProvider,
      javax.inject.Provider<Analytics> analyticsProvider,
      javax.inject.Provider<FeedRepository> feedRepositoryProvider,
      javax.inject.Provider<ScreenNavigator> navigatorProvider,
      javax.inject.Provider<ErrorHandler> errorHandlerProvider) {
    return new HomePresenterFactory(
        homePresenterMembersInjector,
        schedulerProvider,
        analyticsProvider,
        feedRepositoryProvider,
        navigatorProvider,
        errorHandlerProvider);
  }
}
