/*
 * Creates SubscriptionsPresenter objects from five providers: each call fetches one scheduler
 * provider, analytics, feed repository, navigator and error handler, constructs the presenter,
 * then applies the members injector and returns the result. No instance is kept here.
 * DaggerSubscriptionsComponent wraps this factory in DoubleCheck, which is what makes the
 * presenter shared within one component.
 */
package ru.belnorex.screens.subscriptions;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class SubscriptionPresenterFactory implements Factory<SubscriptionsPresenter> {
  private final MembersInjector<SubscriptionsPresenter> membersInjector;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ScreenNavigator> navigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public SubscriptionPresenterFactory(
      MembersInjector<SubscriptionsPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These assertions only check for null when the JVM runs with assertions enabled; without them
    // a null provider is kept and surfaces as a NullPointerException in createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SubscriptionsPresenter get() {
    return createPresenter();
  }

  /**
   * The five get() calls run in argument order before the constructor; the component passes the
   * no-op members injector, so the returned object is exactly the constructed one.
   */
  public SubscriptionsPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new SubscriptionsPresenter(
            schedulerProvider.get(),
            analyticsProvider.get(),
            repositoryProvider.get(),
            navigatorProvider.get(),
            errorHandlerProvider.get()));
  }

  /**
   * Static entry point used by the component; it only forwards its arguments to the constructor.
   */
  public static Factory<SubscriptionsPresenter> create(
      MembersInjector<SubscriptionsPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SubscriptionPresenterFactory(
        membersInjector,
        schedulerProvider,
        analyticsProvider,
        repositoryProvider,
        navigatorProvider,
        errorHandlerProvider);
  }
}
