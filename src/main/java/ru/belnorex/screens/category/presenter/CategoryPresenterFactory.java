package ru.belnorex.screens.category.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new SearchPresenter on every get(). The component wraps it in DoubleCheck to keep a
 * single instance.
 */
public final class CategoryPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> presenterMembersInjector;

  private final Provider<SchedulerProvider> channelsProvider;

  private final Provider<Analytics> channelItemsProvider;

  private final Provider<FeedRepository> ratingProvider;

  private final Provider<ScreenNavigator> dataProvider;

  private final Provider<SnackbarHelper> searchProvider;

  private final Provider<ErrorHandler> historyProvider;

  /**
   * Each provider feeds the SearchPresenter constructor by its type, not its field name. The
   * argument order must match the constructor.
   */
  public CategoryPresenterFactory(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<SchedulerProvider> channelsProvider,
      Provider<Analytics> channelItemsProvider,
      Provider<FeedRepository> ratingProvider,
      Provider<ScreenNavigator> dataProvider,
      Provider<SnackbarHelper> searchProvider,
      Provider<ErrorHandler> historyProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider is stored as
    // is.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert channelsProvider != null;
    this.channelsProvider = channelsProvider;
    assert channelItemsProvider != null;
    this.channelItemsProvider = channelItemsProvider;
    assert ratingProvider != null;
    this.ratingProvider = ratingProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert searchProvider != null;
    this.searchProvider = searchProvider;
    assert historyProvider != null;
    this.historyProvider = historyProvider;
  }

  @Override
  public SearchPresenter get() {
    return createPresenter();
  }

  /**
   * Fetches each dependency from its provider on every call. Member injection runs after the
   * constructor.
   */
  public SearchPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new SearchPresenter(
            channelsProvider.get(),
            channelItemsProvider.get(),
            ratingProvider.get(),
            dataProvider.get(),
            searchProvider.get(),
            historyProvider.get()));
  }

  /**
   * Static entry point used by the component. It takes the same arguments, in the same order, as
   * the constructor.
   */
  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<SchedulerProvider> channelsProvider,
      Provider<Analytics> channelItemsProvider,
      Provider<FeedRepository> ratingProvider,
      Provider<ScreenNavigator> dataProvider,
      Provider<SnackbarHelper> searchProvider,
      Provider<ErrorHandler> historyProvider) {
    return new CategoryPresenterFactory(
            presenterMembersInjector,
            channelsProvider,
            channelItemsProvider,
            ratingProvider,
            dataProvider,
            searchProvider,
            historyProvider);
  }
}
