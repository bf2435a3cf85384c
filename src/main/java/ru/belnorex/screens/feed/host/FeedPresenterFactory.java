/*
 * Builds FeedPresenter instances from six providers: a members injector plus the five constructor
 * dependencies. Each get() or createPresenter() call makes a new presenter. The component wraps
 * this factory in DoubleCheck so it keeps a single presenter.
 */
package ru.belnorex.screens.feed.host;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.errors.ErrorHandler;

public final class FeedPresenterFactory implements Factory<FeedPresenter> {
  private final MembersInjector<FeedPresenter> membersInjector;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<FeedRepository> interactorProvider;
  private final Provider<ru.belnorex.modules.feed.repository.FeedRepository> postsRepositoryProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  @Override
  public FeedPresenter get() {
        // Delegates, so both entry points build presenters the same way.
        return createPresenter();
      }

  public FeedPresenterFactory(MembersInjector<FeedPresenter> membersInjector, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Analytics> analyticsProvider, Provider<FeedRepository> interactorProvider, Provider<ru.belnorex.modules.feed.repository.FeedRepository> postsRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {  
    // These null checks run only with assertions enabled. Without them a null provider fails
    // later, inside createPresenter().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert postsRepositoryProvider != null;
    this.postsRepositoryProvider = postsRepositoryProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public FeedPresenter createPresenter() {
    // Every dependency is fetched fresh from its provider before construction. The members
    // injector then runs on the new object, and it is a no-op as passed in by the component.
    return MembersInjectors.injectMembers(membersInjector, new FeedPresenter(schedulerProviderProvider.get(), analyticsProvider.get(), interactorProvider.get(), postsRepositoryProvider.get(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point that the component uses instead of the constructor.
   */
  public static Factory<FeedPresenter> create(MembersInjector<FeedPresenter> membersInjector, Provider<SchedulerProvider> schedulerProviderProvider, Provider<Analytics> analyticsProvider, Provider<FeedRepository> interactorProvider, Provider<ru.belnorex.modules.feed.repository.FeedRepository> postsRepositoryProvider, Provider<ErrorHandler> errorHandlerProvider) {    return new FeedPresenterFactory(membersInjector, schedulerProviderProvider, analyticsProvider, interactorProvider, postsRepositoryProvider, errorHandlerProvider);
  }
}
