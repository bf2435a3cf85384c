package ru.belnorex.screens.splash;

import android.net.Uri;

import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new SplashPresenter on each get() call from the current values of its providers.
 */
public final class SplashPresenterFactory implements dagger.internal.Factory<SplashPresenter> {
  private final dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  
  private final javax.inject.Provider<SchedulerProvider> configProvider;
  
  private final javax.inject.Provider<Analytics> repositoryProvider;
  
  private final javax.inject.Provider<ScreenNavigator> navigatorProvider;
  
  private final javax.inject.Provider<AuthRepository> sessionProvider;
  
  private final javax.inject.Provider<FeedRepository> loginProvider;
  
  private final javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider;
  
  private final javax.inject.Provider<ErrorHandler> screenModuleProvider;
  
  /**
   * All provider types differ, so swapping two arguments fails to compile instead of silently
   * miswiring. The order must still match create and the call in DaggerSplashComponent.
   */
  @SuppressWarnings("unchecked")
  public SplashPresenterFactory(dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector, javax.inject.Provider<SchedulerProvider> configProvider, javax.inject.Provider<Analytics> repositoryProvider, javax.inject.Provider<ScreenNavigator> navigatorProvider, javax.inject.Provider<AuthRepository> sessionProvider, javax.inject.Provider<FeedRepository> loginProvider, javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider, javax.inject.Provider<ErrorHandler> screenModuleProvider) {  
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert intentUriProvider != null;
    this.intentUriProvider = intentUriProvider;
    assert screenModuleProvider != null;
    this.screenModuleProvider = screenModuleProvider;
  }

  @Override
  public SplashPresenter get() {  
    // The constructor arguments follow SplashPresenter's parameter order. Each provider is asked
    // once per presenter built.
    return dagger.internal.MembersInjectors.injectMembers(
        splashPresenterMembersInjector, 
        new SplashPresenter(
            configProvider.get(), 
            repositoryProvider.get(), 
            navigatorProvider.get(), 
            sessionProvider.get(), 
            loginProvider.get(), 
            intentUriProvider.get(), 
            screenModuleProvider.get()));
  }

  public static dagger.internal.Factory<SplashPresenter> create(dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector, javax.inject.Provider<SchedulerProvider> configProvider, javax.inject.Provider<Analytics> repositoryProvider, javax.inject.Provider<ScreenNavigator> navigatorProvider, javax.inject.Provider<AuthRepository> sessionProvider, javax.inject.Provider<FeedRepository> loginProvider, javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider, javax.inject.Provider<ErrorHandler> screenModuleProvider) {  
    return new SplashPresenterFactory(splashPresenterMembersInjector, configProvider, repositoryProvider, navigatorProvider, sessionProvider, loginProvider, intentUriProvider, screenModuleProvider);
  }
}
