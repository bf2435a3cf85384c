package ru.belnorex.screens.splash;

import android.net.Uri;

import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new SplashPresenter on each a() call from the current values of its providers.
 */
public final class SplashPresenterFactory implements a.a.c<SplashPresenter> {
  private final a.b<SplashPresenter> splashPresenterMembersInjector;
  
  private final javax.a.a_2<SchedulerProvider> configProvider;
  
  private final javax.a.a_2<Analytics> repositoryProvider;
  
  private final javax.a.a_2<ScreenNavigator> navigatorProvider;
  
  private final javax.a.a_2<AuthRepository> sessionProvider;
  
  private final javax.a.a_2<FeedRepository> loginProvider;
  
  private final javax.a.a_2<com.b.a.f<Uri>> intentUriProvider;
  
  private final javax.a.a_2<ErrorHandler> screenModuleProvider;
  
  /**
   * All provider types differ, so swapping two arguments fails to compile instead of silently
   * miswiring. The order must still match create and the call in DaggerSplashComponent.
   */
  @SuppressWarnings("unchecked")
  public SplashPresenterFactory(a.b<SplashPresenter> splashPresenterMembersInjector, javax.a.a_2<SchedulerProvider> configProvider, javax.a.a_2<Analytics> repositoryProvider, javax.a.a_2<ScreenNavigator> navigatorProvider, javax.a.a_2<AuthRepository> sessionProvider, javax.a.a_2<FeedRepository> loginProvider, javax.a.a_2<com.b.a.f<Uri>> intentUriProvider, javax.a.a_2<ErrorHandler> screenModuleProvider) {  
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
  public SplashPresenter a() {  
    // The constructor arguments follow SplashPresenter's parameter order. Each provider is asked
    // once per presenter built.
    return a.a.d.a(
        splashPresenterMembersInjector, 
        new SplashPresenter(
            configProvider.a(), 
            repositoryProvider.a(), 
            navigatorProvider.a(), 
            sessionProvider.a(), 
            loginProvider.a(), 
            intentUriProvider.a(), 
            screenModuleProvider.a()));
  }

  public static a.a.c<SplashPresenter> create(a.b<SplashPresenter> splashPresenterMembersInjector, javax.a.a_2<SchedulerProvider> configProvider, javax.a.a_2<Analytics> repositoryProvider, javax.a.a_2<ScreenNavigator> navigatorProvider, javax.a.a_2<AuthRepository> sessionProvider, javax.a.a_2<FeedRepository> loginProvider, javax.a.a_2<com.b.a.f<Uri>> intentUriProvider, javax.a.a_2<ErrorHandler> screenModuleProvider) {  
    return new SplashPresenterFactory(splashPresenterMembersInjector, configProvider, repositoryProvider, navigatorProvider, sessionProvider, loginProvider, intentUriProvider, screenModuleProvider);
  }
}
