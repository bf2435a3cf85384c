/*
 * A Dagger factory that builds a new FavoritePresenter on every get(). It reads each of the five
 * constructor dependencies from its provider at that moment, then runs the members injector over
 * the result. Caching is left to the caller; FavoriteComponent wraps this factory in DoubleCheck,
 * so there it runs once per component.
 */
package ru.belnorex.screens.favorite;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class FavoritePresenter_Factory implements Factory<FavoritePresenter> {
  private final MembersInjector<FavoritePresenter> membersInjector;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ScreenNavigator> navigatorProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public FavoritePresenter_Factory(MembersInjector<FavoritePresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {  
    // These null checks are asserts, so they run only when assertions are enabled. Without them, a
    // null provider is not caught here and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = (schedulerProvider);
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = (errorHandlerProvider);
  }

  @Override
  public FavoritePresenter get() {  
    // The providers are read in constructor order. The injector's return value is what is handed
    // out, and the component passes a noOp injector.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FavoritePresenter(
            schedulerProvider.get(),
            analyticsProvider.get(),
            repositoryProvider.get(),
            navigatorProvider.get(),
            errorHandlerProvider.get()));
  }

  /**
   * The static entry point the component uses. It only forwards to the constructor.
   */
  public static Factory<FavoritePresenter> create(MembersInjector<FavoritePresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {  
    return new FavoritePresenter_Factory(membersInjector, schedulerProvider, analyticsProvider, repositoryProvider, navigatorProvider, errorHandlerProvider);
  }
}
