package ru.belnorex.screens.home;

import a.b;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.base.fragment.ActivityProviderFactory;
import ru.belnorex.fragment.FragmentModule;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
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
 * Wires the home screen's presenter and its dependencies, and fills HomeFragment's presenter
 * through inject.
 */
public final class HomeComponent implements HomeView {
  private javax.a.a_2<HomePresenter> presenterProvider;

  private b<HomeFragment> homeFragmentMembersInjector;

  private javax.a.a_2<ActivityProvider> provideActivityProvider;

  private javax.a.a_2<DefaultErrorHandler> defaultErrorHandlerProvider;

  private javax.a.a_2<SnackbarHelper> snackbarHelperProvider;

  private javax.a.a_2<ErrorHandler> provideErrorHandlerProvider;

  private javax.a.a_2<ScreenNavigator> provideScreenNavigatorProvider;

  private javax.a.a_2<SchedulerProvider> getSchedulerProvider;

  private javax.a.a_2<Analytics> getAnalyticsProvider;

  private javax.a.a_2<FeedRepository> getFeedRepositoryProvider;

  /**
   * Only reached through Builder.build, which has already rejected a missing FragmentModule or
   * AppComponent.
   */
  private HomeComponent(Builder builder) {
    // Java assertions are off unless enabled, so this check usually does not run.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Scheduler, analytics and feed repository come from the AppComponent captured at build time;
    // every a() call asks that component again.
    this.getSchedulerProvider =
        new a.a.c<SchedulerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SchedulerProvider a() {
            return a.a.e.a(
                appComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAnalyticsProvider =
        new a.a.c<Analytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Analytics a() {
            return a.a.e.a(
                appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFeedRepositoryProvider =
        new a.a.c<FeedRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedRepository a() {
            return a.a.e.a(
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Order matters here: each provider is built from ones assigned above it. The activity
    // provider must exist before the navigator and snackbar helper, and the error handler before
    // the presenter.
    this.provideActivityProvider =
        a.a.b.a(ActivityProviderFactory.create(builder.networkModule));

    this.provideScreenNavigatorProvider =
        NavigatorFactory.create(this.provideActivityProvider);

    this.snackbarHelperProvider =
        a.a.b.a(SnackbarHelperFactory.create(this.provideActivityProvider));

    this.defaultErrorHandlerProvider =
        a.a.b.a(
            DefaultErrorHandlerFactory.create(
                a.a.d.a(), this.snackbarHelperProvider));

    this.provideErrorHandlerProvider =
        a.a.b.a(
            ErrorHandlerFactory.create(builder.adapterModule, this.defaultErrorHandlerProvider));

    // The presenter takes all five providers in the order HomePresenterFactory expects.
    this.presenterProvider =
        a.a.b.a(
            HomePresenterFactory.create(
                a.a.d.a(),
                this.getSchedulerProvider,
                this.getAnalyticsProvider,
                this.getFeedRepositoryProvider,
                this.provideScreenNavigatorProvider,
                this.provideErrorHandlerProvider));

    // When inject runs, the fragment's presenter field is filled from presenterProvider.
    this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(this.presenterProvider);
  }

  /**
   * The fragment must be non-null; the members injector throws NullPointerException otherwise.
   */
  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.a(fragment);
  }

  public static final class Builder {
    private FragmentModule networkModule;

    private ErrorHandlerModule adapterModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * FragmentModule and AppComponent are required. ErrorHandlerModule falls back to a new default
     * instance.
     */
    public HomeView build() {
      if (networkModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // This Builder has no setter for adapterModule, so this branch always supplies it.
      if (adapterModule == null) {
        this.adapterModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponent(this);
    }

    public Builder networkModule(FragmentModule networkModule) {
      this.networkModule = a.a.e.a(networkModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = a.a.e.a(appComponent);
      return this;
    }
  }
}
