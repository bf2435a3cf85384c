package ru.belnorex.screens.feed.list;

import javax.inject.Provider;

import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Creates a new FeedPresenter on every get(). Each provider is asked for its value at that moment.
 */
public final class FeedPresenter_Factory implements dagger.internal.Factory<FeedPresenter> {
  private final dagger.MembersInjector<FeedPresenter> membersInjector;
  private final Provider<SchedulerProvider> feedRepositoryProvider;
  private final Provider<Analytics> feedSettingsProvider;
  private final Provider<FeedRepository> favoritesProvider;
  private final Provider<ru.belnorex.modules.feed.FeedRepository> itemStateProvider;
  private final Provider<Long> categoryIdProvider;
  private final Provider<ScreenNavigator> analyticsProvider;
  private final Provider<ErrorHandler> routerProvider;

  public FeedPresenter_Factory(
      dagger.MembersInjector<FeedPresenter> membersInjector,
      Provider<SchedulerProvider> feedRepositoryProvider,
      Provider<Analytics> feedSettingsProvider,
      Provider<FeedRepository> favoritesProvider,
      Provider<ru.belnorex.modules.feed.FeedRepository> itemStateProvider,
      Provider<Long> categoryIdProvider,
      Provider<ScreenNavigator> analyticsProvider,
      Provider<ErrorHandler> routerProvider) {
    // These checks run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert feedSettingsProvider != null;
    this.feedSettingsProvider = feedSettingsProvider;
    assert favoritesProvider != null;
    this.favoritesProvider = favoritesProvider;
    assert itemStateProvider != null;
    this.itemStateProvider = itemStateProvider;
    assert categoryIdProvider != null;
    this.categoryIdProvider = categoryIdProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  @Override
  public FeedPresenter get() {
    // The category id is unboxed with longValue(), so a null from categoryIdProvider throws
    // NullPointerException.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new FeedPresenter(
            feedRepositoryProvider.get(),
            feedSettingsProvider.get(),
            favoritesProvider.get(),
            itemStateProvider.get(),
            categoryIdProvider.get().longValue(),
            analyticsProvider.get(),
            routerProvider.get()));
  }

  /**
   * The provider order follows FeedPresenter's constructor, and get() passes the values in that
   * same order.
   */
  public static dagger.internal.Factory<FeedPresenter> create(
      dagger.MembersInjector<FeedPresenter> membersInjector,
      Provider<SchedulerProvider> feedRepositoryProvider,
      Provider<Analytics> feedSettingsProvider,
      Provider<FeedRepository> favoritesProvider,
      Provider<ru.belnorex.modules.feed.FeedRepository> itemStateProvider,
      Provider<Long> categoryIdProvider,
      Provider<ScreenNavigator> analyticsProvider,
      Provider<ErrorHandler> routerProvider) {
    return new FeedPresenter_Factory(
        membersInjector,
        feedRepositoryProvider,
        feedSettingsProvider,
        favoritesProvider,
        itemStateProvider,
        categoryIdProvider,
        analyticsProvider,
        routerProvider);
  }
}
