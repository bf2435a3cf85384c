/*
 * Builds a new PopularPresenter from six providers on each get call; the component wraps this
 * factory in a cache, so one screen sees one instance. The members injector runs on the new object
 * before it is returned.
 */
package ru.belnorex.screens.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class PopularPresenterFactory implements Factory<PopularPresenter> {
  /**
   * The component supplies MembersInjectors.noOp() here, so nothing is added after construction.
   */
  private final MembersInjector<PopularPresenter> membersInjector;
  /**
   * The app-level providers passed in ask AppComponent again on every get, while the component
   * caches the error handler provider.
   */
  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<AuthRepository> authRepositoryProvider;
  private final Provider<ScreenNavigator> screenNavigatorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Argument order matches the PopularPresenter constructor. The asserts check for null only when
   * Java assertions are enabled, so otherwise a null provider fails with a NullPointerException in
   * get.
   */
  public PopularPresenterFactory(MembersInjector<PopularPresenter> membersInjector, Provider<SchedulerProvider> schedulerProvider, Provider<Analytics> analyticsProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<ErrorHandler> errorHandlerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert screenNavigatorProvider != null;
    this.screenNavigatorProvider = screenNavigatorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Does not cache: each call constructs a new presenter.
   */
  @Override
  public PopularPresenter get() {
    // Values are fetched in constructor order. The no-op injector leaves the new instance as
    // constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new PopularPresenter(schedulerProvider.get(), analyticsProvider.get(), feedRepositoryProvider.get(), authRepositoryProvider.get(), screenNavigatorProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point the component uses; it only forwards to the constructor.
   */
  public static Factory<PopularPresenter> create(MembersInjector<PopularPresenter> membersInjector, Provider<SchedulerProvider> schedulerProvider, Provider<Analytics> analyticsProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<AuthRepository> authRepositoryProvider, Provider<ScreenNavigator> screenNavigatorProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new PopularPresenterFactory(membersInjector, schedulerProvider, analyticsProvider, feedRepositoryProvider, authRepositoryProvider, screenNavigatorProvider, errorHandlerProvider);
  }

}
