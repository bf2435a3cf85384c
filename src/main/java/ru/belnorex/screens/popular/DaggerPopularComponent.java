package ru.belnorex.screens.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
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
 * Wires the presenter for PopularActivityView. All providers are built once in initialize and
 * reused by every inject call.
 */
public final class DaggerPopularComponent implements PopularComponent {
  private Provider<SchedulerProvider> apiProvider;
  private Provider<Analytics> networkProvider;
  private Provider<FeedRepository> channelRepoProvider;
  private Provider<AuthRepository> cacheRepoProvider;
  private Provider<ScreenNavigator> utilsProvider;
  private Provider<DefaultErrorHandler> dataProvider;
  private Provider<ErrorHandler> navigatorProvider;
  private Provider<PopularPresenter> presenterProvider;
  private MembersInjector<PopularActivityView> membersInjector;
  private Provider<ActivityProvider> appModuleProvider;
  private Provider<SnackbarHelper> routerProvider;

  private DaggerPopularComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each app-level binding is read from AppComponent on every get(). A null result fails at once
    // with a NullPointerException from checkNotNull.
    this.apiProvider = new Factory<SchedulerProvider>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.networkProvider = new Factory<Analytics>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public Analytics get() {
        return Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.channelRepoProvider = new Factory<FeedRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public FeedRepository get() {
        return Preconditions.checkNotNull(appComponent.getPushRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheRepoProvider = new Factory<AuthRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public AuthRepository get() {
        return Preconditions.checkNotNull(appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must be created before the navigator, snackbar and error handler providers, which take it as
    // a dependency.
    this.appModuleProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.appModule));
    this.utilsProvider = NavigatorFactory.create(appModuleProvider);
    this.routerProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(appModuleProvider));
    // Order matters: dataProvider needs routerProvider, and navigatorProvider needs dataProvider.
    // A field still null here would be captured as null.
    this.dataProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.noOp(), routerProvider));
    this.navigatorProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.navigationModule, dataProvider));
    // Needs every provider above. The argument order must match PopularPresenterFactory.create:
    // schedulers, analytics, feed, auth, navigator, error handler.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PopularPresenterFactory.create(MembersInjectors.noOp(), apiProvider, networkProvider, channelRepoProvider, cacheRepoProvider, utilsProvider, navigatorProvider));
    this.membersInjector = PopularViewMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PopularActivityView view) {
    membersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ScreenModule appModule;
    private ErrorHandlerModule navigationModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * ScreenModule and AppComponent are required. ErrorHandlerModule falls back to a new instance,
     * since the builder has no setter for it.
     */
    public PopularComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (navigationModule == null) {
        this.navigationModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPopularComponent(this);
    }

    /**
     * A null is rejected here, so a missing value shows up at set time or in build.
     */
    public Builder setAppModule(ScreenModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

}
