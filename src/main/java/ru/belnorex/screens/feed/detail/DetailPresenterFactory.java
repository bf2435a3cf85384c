/*
 * Builds DetailPresenter instances for Dagger. Each get pulls a fresh value from all eight
 * providers, passes them to the DetailPresenter constructor in its fixed parameter order, then
 * runs the members injector over the new object before returning it. The factory keeps only the
 * providers, so whether dependencies are shared or recreated per call depends on those providers,
 * not on this class.
 */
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

public final class DetailPresenterFactory implements Factory<DetailPresenter> {
  /**
   * Applied after the constructor, so injected fields are not yet set while the constructor runs.
   */
  private final MembersInjector<DetailPresenter> membersInjector;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeedRepository> postsRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ScreenNavigator> navigatorProvider;

  /**
   * Yields the optional feed item; an empty Optional is a valid value and is passed on as is.
   */
  private final Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider;

  /**
   * Boxed id; unboxed with longValue in injectPresenter, so a null from this provider throws
   * NullPointerException there.
   */
  private final Provider<Long> idProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public DetailPresenterFactory(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> postsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider,
      Provider<Long> idProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProviderProvider != null;
    this.schedulerProviderProvider = schedulerProviderProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert postsRepositoryProvider != null;
    this.postsRepositoryProvider = postsRepositoryProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert feedItemOptionalProvider != null;
    this.feedItemOptionalProvider = feedItemOptionalProvider;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public DetailPresenter get() {
    return injectPresenter();
  }

  public DetailPresenter injectPresenter() {
    // The provider calls run left to right, so a provider that throws stops the later ones from
    // being asked.
    return MembersInjectors.injectMembers(membersInjector, new DetailPresenter(schedulerProviderProvider.get(), analyticsProvider.get(), postsRepositoryProvider.get(), authRepositoryProvider.get(), navigatorProvider.get(), feedItemOptionalProvider.get(), idProvider.get().longValue(), errorHandlerProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static Factory<DetailPresenter> create(
      MembersInjector<DetailPresenter> membersInjector,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> postsRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<com.annimon.stream.Optional<FeedItem>> feedItemOptionalProvider,
      Provider<Long> idProvider,
      Provider<ErrorHandler> errorHandlerProvider) {  
    return new DetailPresenterFactory(
        membersInjector, schedulerProviderProvider, analyticsProvider, postsRepositoryProvider, authRepositoryProvider, navigatorProvider, feedItemOptionalProvider, idProvider, errorHandlerProvider);  
  }
}
