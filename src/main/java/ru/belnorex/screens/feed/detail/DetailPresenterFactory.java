package ru.belnorex.screens.feed.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.model.FeedItem;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Each get() builds and injects a new presenter; nothing is cached, and every provider is asked
 * for a fresh value per presenter.
 */
public final class DetailPresenterFactory implements Factory<DetailPresenter> {
  private final MembersInjector<DetailPresenter> membersInjector;

  private final Provider<SchedulerProvider> commentsRepositoryProvider;

  private final Provider<Analytics> detailPostRepositoryProvider;

  private final Provider<FeedRepository> feedItemLoaderProvider;

  private final Provider<AuthRepository> feedItemStorageProvider;

  private final Provider<ScreenNavigator> schedulerProvider;

  private final Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider;

  private final Provider<Long> idProvider;

  private final Provider<ErrorHandler> analyticsProvider;

  public DetailPresenterFactory(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<SchedulerProvider> commentsRepositoryProvider,
      Provider<Analytics> detailPostRepositoryProvider,
      Provider<FeedRepository> feedItemLoaderProvider,
      Provider<AuthRepository> feedItemStorageProvider,
      Provider<ScreenNavigator> schedulerProvider,
      Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider,
      Provider<Long> idProvider,
      Provider<ErrorHandler> analyticsProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert commentsRepositoryProvider != null;
    this.commentsRepositoryProvider = commentsRepositoryProvider;
    assert detailPostRepositoryProvider != null;
    this.detailPostRepositoryProvider = detailPostRepositoryProvider;
    assert feedItemLoaderProvider != null;
    this.feedItemLoaderProvider = feedItemLoaderProvider;
    assert feedItemStorageProvider != null;
    this.feedItemStorageProvider = feedItemStorageProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert feedItemOptionalProvider != null;
    this.feedItemOptionalProvider = feedItemOptionalProvider;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public DetailPresenter get() {
    return injectPresenter();
  }

  public DetailPresenter injectPresenter() {
    // The argument order must match DetailPresenter's constructor exactly, because several
    // parameters could be mixed up in the wrong slots. The id is unboxed here, so a null Long from
    // idProvider throws NullPointerException. Members are injected only after the constructor has
    // run.
    return MembersInjectors.injectMembers(membersInjector, new DetailPresenter(commentsRepositoryProvider.get(), detailPostRepositoryProvider.get(), feedItemLoaderProvider.get(), feedItemStorageProvider.get(), schedulerProvider.get(), feedItemOptionalProvider.get(), idProvider.get().longValue(), analyticsProvider.get()));
  }

  /**
   * Same as the constructor; it exists so callers can depend on the Factory type.
   */
  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<SchedulerProvider> commentsRepositoryProvider,
      Provider<Analytics> detailPostRepositoryProvider,
      Provider<FeedRepository> feedItemLoaderProvider,
      Provider<AuthRepository> feedItemStorageProvider,
      Provider<ScreenNavigator> schedulerProvider,
      Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider,
      Provider<Long> idProvider,
      Provider<ErrorHandler> analyticsProvider) {  
    return new DetailPresenterFactory(
        membersInjector, commentsRepositoryProvider, detailPostRepositoryProvider, feedItemLoaderProvider, feedItemStorageProvider, schedulerProvider, feedItemOptionalProvider, idProvider, analyticsProvider);  
  }
}
