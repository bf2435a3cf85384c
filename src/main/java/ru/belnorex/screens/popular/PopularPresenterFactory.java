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

/**
 * Builds a new PopularPresenter on every get() call. Any sharing of one instance is up to the
 * wrapping provider.
 */
public final class PopularPresenterFactory implements Factory<PopularPresenter> {
  private final MembersInjector<PopularPresenter> membersInjector;
  private final Provider<SchedulerProvider> apiProvider;
  private final Provider<Analytics> networkProvider;
  private final Provider<FeedRepository> channelRepoProvider;
  private final Provider<AuthRepository> favoritesRepoProvider;
  private final Provider<ScreenNavigator> analyticsProvider;
  private final Provider<ErrorHandler> navigatorProvider;

  /**
   * The asserts run only with assertions enabled. Otherwise a null provider fails later, at get().
   */
  public PopularPresenterFactory(MembersInjector<PopularPresenter> membersInjector, Provider<SchedulerProvider> apiProvider, Provider<Analytics> networkProvider, Provider<FeedRepository> channelRepoProvider, Provider<AuthRepository> favoritesRepoProvider, Provider<ScreenNavigator> analyticsProvider, Provider<ErrorHandler> navigatorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert networkProvider != null;
    this.networkProvider = networkProvider;
    assert channelRepoProvider != null;
    this.channelRepoProvider = channelRepoProvider;
    assert favoritesRepoProvider != null;
    this.favoritesRepoProvider = favoritesRepoProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PopularPresenter get() {
    // Values are fetched in constructor order. analyticsProvider fills the navigator parameter and
    // navigatorProvider the error handler. The no-op injector leaves the new instance as
    // constructed.
    return MembersInjectors.injectMembers(
        membersInjector, new PopularPresenter(apiProvider.get(), networkProvider.get(), channelRepoProvider.get(), favoritesRepoProvider.get(), analyticsProvider.get(), navigatorProvider.get()));
  }

  public static Factory<PopularPresenter> create(MembersInjector<PopularPresenter> membersInjector, Provider<SchedulerProvider> apiProvider, Provider<Analytics> networkProvider, Provider<FeedRepository> channelRepoProvider, Provider<AuthRepository> favoritesRepoProvider, Provider<ScreenNavigator> analyticsProvider, Provider<ErrorHandler> navigatorProvider) {
    return new PopularPresenterFactory(membersInjector, apiProvider, networkProvider, channelRepoProvider, favoritesRepoProvider, analyticsProvider, navigatorProvider);
  }

}
