/*
 * Builds the splash screen's object graph. initialize creates one provider per dependency, feeding
 * app-component accessors, the screen module and the intent data into factories. inject hands the
 * finished presenter to the activity. Providers wrapped in DoubleCheck create their value on first
 * get() and return that same instance afterwards, so one component holds a single screen-module
 * value, intent URI, snackbar helper, error handler and presenter. The app-component providers
 * instead call through to AppComponent on every get(). Every provider ends up feeding
 * presenterProvider, which the members injector reads.
 */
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

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Each field is assigned once in initialize and read by the factories built after it.
   */
  private javax.inject.Provider<SchedulerProvider> schedulerProvider;
  
  private javax.inject.Provider<Analytics> analyticsProvider;
  
  private javax.inject.Provider<ActivityProvider> activityProvider;
  
  private javax.inject.Provider<ScreenNavigator> navigatorProvider;
  
  private javax.inject.Provider<AuthRepository> authRepositoryProvider;
  
  private javax.inject.Provider<FeedRepository> feedRepositoryProvider;
  
  private javax.inject.Provider<com.annimon.stream.Optional<Uri>> intentUriProvider;
  
  private javax.inject.Provider<SnackbarHelper> snackbarHelperProvider;
  
  private javax.inject.Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
  
  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  
  private javax.inject.Provider<SplashPresenter> presenterProvider;
  
  private dagger.MembersInjector<SplashActivityView> splashActivityViewMembersInjector;
  
  private DaggerSplashComponent(Builder builder) {  
    // Checked only when the JVM runs with assertions enabled.
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Order matters: each factory keeps the provider references it receives at creation, so a
   * provider must be assigned before any factory that takes it. For example, moving
   * navigatorProvider above activityProvider would hand NavigatorFactory a null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    // Each call to get() reads getSchedulerProvider() from the app component again.
    this.schedulerProvider = new dagger.internal.Factory<SchedulerProvider>() {

      private final AppComponent appComponent;

      {
        // Copied from the builder when this factory is created, so later builder changes are not
        // seen.
        this.appComponent = builder.appComponent;
      }


      @Override
      public SchedulerProvider get() {  
        // Throws NullPointerException with this message if the app component returns null, rather
        // than passing null on to the presenter.
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // Supplies getAnalytics() as the Analytics dependency and reads it anew on every call.
    this.analyticsProvider = new dagger.internal.Factory<Analytics>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }


      @Override
      public Analytics get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getAnalytics(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck makes this value a per-component singleton, shared by the navigator and snackbar
    // helper factories below.
    this.activityProvider =
        dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.activityModule));

    // Not wrapped in DoubleCheck, but it is read only when the scoped presenter is first built.
    this.navigatorProvider = NavigatorFactory.create(activityProvider);

    this.authRepositoryProvider = new dagger.internal.Factory<AuthRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }


      @Override
      public AuthRepository get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getAuthRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    this.feedRepositoryProvider = new dagger.internal.Factory<FeedRepository>() {

      private final AppComponent appComponent;

      {
        this.appComponent = builder.appComponent;
      }


      @Override
      public FeedRepository get() {  
        return dagger.internal.Preconditions.checkNotNull(
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
      }
    };

    // The intent data is fixed at build time, and the Optional is empty when the launching intent
    // had no URI.
    this.intentUriProvider =
        dagger.internal.DoubleCheck.provider(SplashUriFactory.create(builder.intentData));

    this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));

    // The no-op members injector means no field injection happens after DefaultErrorHandler is
    // constructed.
    this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(
        dagger.internal.MembersInjectors.noOp(),
            snackbarHelperProvider));

    // errorHandlerModule is non-null here because build fills in a default.
    this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(
        builder.errorHandlerModule, defaultErrorHandlerProvider));

    // Scoped: the first get() reads every provider listed here and builds the presenter, and later
    // calls return that same instance.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(SplashPresenterFactory.create(
        dagger.internal.MembersInjectors.noOp(),
            schedulerProvider,
            analyticsProvider,
            navigatorProvider,
            authRepositoryProvider,
            feedRepositoryProvider,
            intentUriProvider,
            errorHandlerProvider));

    // Because presenterProvider is scoped, every inject through this component assigns the same
    // presenter.
    this.splashActivityViewMembersInjector =
        SplashActivityViewMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SplashActivityView view) {  
    splashActivityViewMembersInjector.injectMembers(view);
  }

  /**
   * Holds the required inputs until build. Each setter rejects null with NullPointerException and
   * returns the builder for chaining.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private ScreenModule activityModule;
    private SplashData intentData;
    private ErrorHandlerModule errorHandlerModule;
    
    private Builder() {  }
    
    /**
     * activityModule, intentData and appComponent must be set before build. errorHandlerModule has
     * no setter, so a new ErrorHandlerModule is always used.
     */
    public SplashComponent build() {  
      // Checks run in this order, so when several inputs are missing the error names ScreenModule
      // first, then SplashData, then AppComponent.
      if (activityModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (intentData == null) {
        throw new IllegalStateException(SplashData.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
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
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
