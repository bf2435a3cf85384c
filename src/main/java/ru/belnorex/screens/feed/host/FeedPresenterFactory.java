package ru.belnorex.screens.feed.host;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.errors.ErrorHandler;

/**
 * Builds a new FeedPresenter on every get(). Any sharing of that instance happens outside this
 * class.
 */
public final class FeedPresenterFactory implements Factory {
  private final MembersInjector<FeedPresenter> membersInjector;
  private final Provider<SchedulerProvider> configProvider;
  private final Provider<Analytics> cacheProvider;
  private final Provider<FeedRepository> interactorProvider;
  private final Provider<ru.belnorex.modules.feed.repository.FeedRepository> settingsProvider;
  private final Provider<ErrorHandler> navigationProvider;

  @Override
  public Object get() {
        // Declared to return Object, but the value is always a FeedPresenter.
        return createPresenter();
      }

  /**
   * These asserts run only when assertions are enabled. Otherwise a null provider fails later, at
   * the first get().
   */
  public FeedPresenterFactory(MembersInjector<FeedPresenter> membersInjector, Provider<SchedulerProvider> configProvider, Provider<Analytics> cacheProvider, Provider<FeedRepository> interactorProvider, Provider<ru.belnorex.modules.feed.repository.FeedRepository> settingsProvider, Provider<ErrorHandler> navigationProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
  }

  /**
   * Each call fetches every dependency from its provider in constructor order, then runs the
   * members injector on the new instance. DaggerFeedComponent passes a noOp injector.
   */
  public FeedPresenter createPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new FeedPresenter(configProvider.get(), cacheProvider.get(), interactorProvider.get(), settingsProvider.get(), navigationProvider.get()));
  }

  public static Factory<FeedPresenter> create(MembersInjector<FeedPresenter> membersInjector, Provider<SchedulerProvider> configProvider, Provider<Analytics> cacheProvider, Provider<FeedRepository> interactorProvider, Provider<ru.belnorex.modules.feed.repository.FeedRepository> settingsProvider, Provider<ErrorHandler> navigationProvider) {    return new FeedPresenterFactory(membersInjector, configProvider, cacheProvider, interactorProvider, settingsProvider, navigationProvider);
  }
}
