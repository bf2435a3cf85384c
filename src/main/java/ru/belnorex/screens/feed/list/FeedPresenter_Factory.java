/*
 * Dagger factory that builds a new FeedPresenter on every get. Seven providers supply the
 * constructor arguments, and a members injector is applied to the finished object afterwards.
 * DaggerFeedScreenComponent wraps this factory in DoubleCheck, so that component creates one
 * presenter. create only stores the providers and builds nothing until get is called.
 */
package ru.belnorex.screens.feed.list;

import javax.inject.Provider;

import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class FeedPresenter_Factory implements dagger.internal.Factory<FeedPresenter> {
  /**
   * Applied to the finished presenter after construction; the component passes noOp, so nothing
   * more is set.
   */
  private final dagger.MembersInjector<FeedPresenter> membersInjector;
  private final Provider<SchedulerProvider> schedulerProviderProvider;
  private final Provider<Analytics> analyticsProvider;
  private final Provider<FeedRepository> postsRepositoryProvider;
  private final Provider<ru.belnorex.modules.feed.FeedRepository> subscriptionsRepositoryProvider;
  private final Provider<Long> categoryIdProvider;
  private final Provider<ScreenNavigator> navigatorProvider;
  private final Provider<ErrorHandler> errorHandlerProvider;

  public FeedPresenter_Factory(
      dagger.MembersInjector<FeedPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> postsRepositoryProvider,
      Provider<ru.belnorex.modules.feed.FeedRepository> subscriptionsRepositoryProvider,
      Provider<Long> categoryIdProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts run only with assertions enabled; without them, a null provider fails later
    // with NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert postsRepositoryProvider != null;
    this.postsRepositoryProvider = postsRepositoryProvider;
    assert subscriptionsRepositoryProvider != null;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    assert categoryIdProvider != null;
    this.categoryIdProvider = categoryIdProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public FeedPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order,
    // each once per presenter. The boxed category id is unboxed, and a null Long would throw
    // NullPointerException, though CategoryIdFactory never returns one.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new FeedPresenter(
            schedulerProviderProvider.get(),
            analyticsProvider.get(),
            postsRepositoryProvider.get(),
            subscriptionsRepositoryProvider.get(),
            categoryIdProvider.get().longValue(),
            navigatorProvider.get(),
            errorHandlerProvider.get()));
  }

  public static dagger.internal.Factory<FeedPresenter> create(
      dagger.MembersInjector<FeedPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> postsRepositoryProvider,
      Provider<ru.belnorex.modules.feed.FeedRepository> subscriptionsRepositoryProvider,
      Provider<Long> categoryIdProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new FeedPresenter_Factory(
        membersInjector,
        schedulerProviderProvider,
        analyticsProvider,
        postsRepositoryProvider,
        subscriptionsRepositoryProvider,
        categoryIdProvider,
        navigatorProvider,
        errorHandlerProvider);
  }
}
