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
  private javax.a.a_2<SchedulerProvider> configProvider;
  
  private javax.a.a_2<Analytics> repositoryProvider;
  
  private javax.a.a_2<ActivityProvider> contextProvider;
  
  private javax.a.a_2<ScreenNavigator> navigatorProvider;
  
  private javax.a.a_2<AuthRepository> sessionProvider;
  
  private javax.a.a_2<FeedRepository> loginProvider;
  
  private javax.a.a_2<com.b.a.f<Uri>> intentUriProvider;
  
  private javax.a.a_2<SnackbarHelper> screenDataProvider;
  
  private javax.a.a_2<DefaultErrorHandler> screenRouterProvider;
  
  private javax.a.a_2<ErrorHandler> screenModuleProvider;
  
  private javax.a.a_2<SplashPresenter> presenterProvider;
  
  private a.b<SplashActivityView> splashActivityViewMembersInjector;
  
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
    // Each call to a() reads getDeviceInfo() from the app component again. Despite the field name,
    // this feeds the presenter's SchedulerProvider.
    this.configProvider = new a.a.c<SchedulerProvider>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public SchedulerProvider a() {  
        return a.a.e.a(
                appComponent.getDeviceInfo(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Supplies getAppConfig() as the Analytics dependency and reads it anew on every call.
    this.repositoryProvider = new a.a.c<Analytics>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public Analytics a() {  
        return a.a.e.a(
                appComponent.getAppConfig(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.contextProvider =
        a.a.b.a(ScreenModule_ProvidePresenterFactory.create(builder.activityModule));

    this.navigatorProvider = NavigatorFactory.create(contextProvider);

    // AuthRepository comes from getDataRepository(), and FeedRepository below comes from
    // getPushRepository().
    this.sessionProvider = new a.a.c<AuthRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public AuthRepository a() {  
        return a.a.e.a(
                appComponent.getDataRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.loginProvider = new a.a.c<FeedRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appModule;
      }


      @Override
      public FeedRepository a() {  
        return a.a.e.a(
                appComponent.getPushRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.intentUriProvider =
        a.a.b.a(SplashUriFactory.create(builder.intentData));

    this.screenDataProvider = a.a.b.a(SnackbarHelperFactory.create(contextProvider));

    this.screenRouterProvider = a.a.b.a(DefaultErrorHandlerFactory.create(
        a.a.d.a(),
            screenDataProvider));

    this.screenModuleProvider = a.a.b.a(ErrorHandlerFactory.create(
        builder.screenModule, screenRouterProvider));

    // The arguments after the first follow SplashPresenter's constructor order: scheduler,
    // analytics, navigator, auth, feed, intent Uri, error handler.
    this.presenterProvider = a.a.b.a(SplashPresenterFactory.create(
        a.a.d.a(),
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
    splashActivityViewMembersInjector.a(view);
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
      this.activityModule = a.a.e.a(activityModule);
      return this;
    }
    
    public Builder setDataModule(SplashData intentData) {  
      this.intentData = a.a.e.a(intentData);
      return this;
    }
    
    public Builder setAppComponent(AppComponent appComponent) {  
      this.appModule = a.a.e.a(appComponent);
      return this;
    }
  }
}
