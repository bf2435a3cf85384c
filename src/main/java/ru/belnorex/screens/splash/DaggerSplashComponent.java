package ru.belnorex.screens.splash;

import android.net.Uri;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.DefaultErrorHandler;
import ru.belnorex.screens.errors.DefaultErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.errors.ErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandlerModule;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.snackbar.SnackbarHelperFactory;
import ru.belnorex.screens.utils.NavigatorFactory;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Wires SplashPresenter's dependencies for SplashActivityView from the app component, the screen
 * module and the intent data.
 */
public final class DaggerSplashComponent implements SplashComponent {
  private javax.inject.Provider<SchedulerProvider> configProvider;
  
  private javax.inject.Provider<Analytics> repositoryProvider;
  
  private javax.inject.Provider<ActivityProvider> contextProvider;
  
  private javax.inject.Provider<ScreenNavigator> navigatorProvider;
  
  private javax.inject.Provider<AuthRepository> sessionProvider;
  
  private javax.inject.Provider<FeedRepository> loginProvider;
  
  private javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider;
  
  private javax.inject.Provider<SnackbarHelper> screenDataProvider;
  
  private javax.inject.Provider<DefaultErrorHandler> screenRouterProvider;
  
  private javax.inject.Provider<ErrorHandler> screenModuleProvider;
  
  private javax.inject.Provider<SplashPresenter> presenterProvider;
  
  private dagger.MembersInjector<SplashActivityView> splashActivityViewMembersInjector;
  
  private DaggerSplashComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Fields are assigned in dependency order. A provider must exist before any later provider that
   * takes it as an argument.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each call to get() reads getDeviceInfo() from the app component again. Despite the field name,
    // this feeds the presenter's SchedulerProvider.
    this.configProvider = new dagger.internal.Factory<SchedulerProvider>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public SchedulerProvider get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getDeviceInfo(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Supplies getAppConfig() as the Analytics dependency and reads it anew on every call.
    this.repositoryProvider = new dagger.internal.Factory<Analytics>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public Analytics get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contextProvider =
        dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.activityModule));

    this.navigatorProvider = NavigatorFactory.create(contextProvider);

    // AuthRepository comes from getDataRepository(), and FeedRepository below comes from
    // getPushRepository().
    this.sessionProvider = new dagger.internal.Factory<AuthRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public AuthRepository get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.loginProvider = new dagger.internal.Factory<FeedRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public FeedRepository get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getPushRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.intentUriProvider =
        dagger.internal.DoubleCheck.provider(SplashUriFactory.create(builder.intentData));

    this.screenDataProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(contextProvider));

    this.screenRouterProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(
        dagger.internal.MembersInjectors.noOp(),
            screenDataProvider));

    this.screenModuleProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(
        builder.screenModule, screenRouterProvider));

    // The arguments after the first follow SplashPresenter's constructor order: scheduler,
    // analytics, navigator, auth, feed, intent Uri, error handler.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(SplashPresenterFactory.create(
        dagger.internal.MembersInjectors.noOp(),
            configProvider,
            repositoryProvider,
            navigatorProvider,
            sessionProvider,
            loginProvider,
            intentUriProvider,
            screenModuleProvider));

    this.splashActivityViewMembersInjector =
        SplashActivityViewMembersInjector.create(presenterProvider);
  }

  /**
   * Sets only the presenter field. A null view throws NullPointerException.
   */
  @Override
  public void inject(SplashActivityView view) {  
    splashActivityViewMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private AppComponent appModule;
    private ScreenModule activityModule;
    private SplashData intentData;
    private ErrorHandlerModule screenModule;
    
    private Builder() {  }
    
    /**
     * activityModule, intentData and appModule must be set before build. screenModule has no
     * setter, so a new ErrorHandlerModule is always used.
     */
    public SplashComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (intentData == null) {
        throw new IllegalStateException(SplashData.class.getCanonicalName() + " must be set");
      }
      if (screenModule == null) {
        this.screenModule = new ErrorHandlerModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }
    
    public Builder setActivityModule(ScreenModule activityModule) {  
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    public Builder setDataModule(SplashData intentData) {  
      this.intentData = dagger.internal.Preconditions.checkNotNull(intentData);
      return this;
    }
    
    public Builder setAppComponent(AppComponent appComponent) {  
      this.appModule = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
