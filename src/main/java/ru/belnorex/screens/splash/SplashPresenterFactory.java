/*
 * Creates splash presenters for the component. It holds one provider per constructor argument plus
 * a members injector, and each get() resolves every provider and constructs a presenter.
 * DaggerSplashComponent wraps this factory in DoubleCheck, so there get() runs only once per
 * component.
 */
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
  /**
   * The component passes a no-op injector, so nothing is set on the presenter after its
   * constructor runs.
   */
  private final dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  
  /**
   * Each provider is read on every get(), in SplashPresenter's parameter order.
   */
  private final javax.inject.Provider<SchedulerProvider> schedulerProvider;
  
  private final javax.inject.Provider<Analytics> analyticsProvider;
  
  private final javax.inject.Provider<ScreenNavigator> navigatorProvider;
  
  private final javax.inject.Provider<AuthRepository> authRepositoryProvider;
  
  private final javax.inject.Provider<FeedRepository> feedRepositoryProvider;
  
  /**
   * Supplies the intent URI Optional, which the presenter's constructor turns into its item id.
   */
  private final javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider;
  
  private final javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  
  @SuppressWarnings("unchecked")
  public SplashPresenterFactory(dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<ScreenNavigator> navigatorProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<FeedRepository> feedRepositoryProvider, javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider, javax.inject.Provider<ErrorHandler> errorHandlerProvider) {  
    // These asserts run only with assertions enabled; without them a null provider fails later, at
    // the first get().
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert intentUriProvider != null;
    this.intentUriProvider = intentUriProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SplashPresenter get() {  
    // Arguments are evaluated left to right, so the scheduler provider is asked first and the
    // error handler last. A provider that throws stops construction before any presenter exists.
    return dagger.internal.MembersInjectors.injectMembers(
        splashPresenterMembersInjector, 
        new SplashPresenter(
            schedulerProvider.get(), 
            analyticsProvider.get(), 
            navigatorProvider.get(), 
            authRepositoryProvider.get(), 
            feedRepositoryProvider.get(), 
            intentUriProvider.get(), 
            errorHandlerProvider.get()));
  }

  /**
   * Static entry point the component uses; it only forwards to the constructor.
   */
  public static dagger.internal.Factory<SplashPresenter> create(dagger.MembersInjector<SplashPresenter> splashPresenterMembersInjector, javax.inject.Provider<SchedulerProvider> schedulerProvider, javax.inject.Provider<Analytics> analyticsProvider, javax.inject.Provider<ScreenNavigator> navigatorProvider, javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<FeedRepository> feedRepositoryProvider, javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider, javax.inject.Provider<ErrorHandler> errorHandlerProvider) {  
    return new SplashPresenterFactory(splashPresenterMembersInjector, schedulerProvider, analyticsProvider, navigatorProvider, authRepositoryProvider, feedRepositoryProvider, intentUriProvider, errorHandlerProvider);
  }
}
