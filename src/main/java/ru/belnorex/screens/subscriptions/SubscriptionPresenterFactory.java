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

/**
 * Creates a new SubscriptionsPresenter on each get(). DaggerSubscriptionsComponent wraps it in
 * DoubleCheck to keep one per component.
 */
public final class SubscriptionPresenterFactory implements Factory<SubscriptionsPresenter> {
  private final MembersInjector<SubscriptionsPresenter> membersInjector;

  private final Provider<SchedulerProvider> repositoryProvider;

  private final Provider<Analytics> cacheProvider;

  private final Provider<FeedRepository> interactorProvider;

  private final Provider<ScreenNavigator> errorFormatterProvider;

  private final Provider<ErrorHandler> navigatorProvider;

  public SubscriptionPresenterFactory(
      MembersInjector<SubscriptionsPresenter> membersInjector,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<Analytics> cacheProvider,
      Provider<FeedRepository> interactorProvider,
      Provider<ScreenNavigator> errorFormatterProvider,
      Provider<ErrorHandler> navigatorProvider) {
    // These asserts run only when assertions are enabled. Without them, a null provider fails
    // later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert errorFormatterProvider != null;
    this.errorFormatterProvider = errorFormatterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SubscriptionsPresenter get() {
    return createPresenter();
  }

  public SubscriptionsPresenter createPresenter() {
    // Members are injected after construction. The component passes a no-op injector, so the
    // presenter is returned exactly as constructed.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SubscriptionsPresenter(
            repositoryProvider.get(),
            cacheProvider.get(),
            interactorProvider.get(),
            errorFormatterProvider.get(),
            navigatorProvider.get()));
  }

  /**
   * Static entry point used by DaggerSubscriptionsComponent, equivalent to the constructor.
   */
  public static Factory<SubscriptionsPresenter> create(
      MembersInjector<SubscriptionsPresenter> membersInjector,
      Provider<SchedulerProvider> repositoryProvider,
      Provider<Analytics> cacheProvider,
      Provider<FeedRepository> interactorProvider,
      Provider<ScreenNavigator> errorFormatterProvider,
      Provider<ErrorHandler> navigatorProvider) {
    return new SubscriptionPresenterFactory(
        membersInjector,
        repositoryProvider,
        cacheProvider,
        interactorProvider,
        errorFormatterProvider,
        navigatorProvider);
  }
}
