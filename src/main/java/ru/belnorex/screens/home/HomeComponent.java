/*
 * Wires the home screen's objects by hand in Dagger's style. Scheduler, analytics and feed
 * repository come from an AppComponent; the activity provider, navigator, snackbar helper and
 * error handler are built from a FragmentModule; all of them feed one HomePresenter, which
 * inject() puts into a HomeFragment. initialize builds the providers in dependency order, since
 * each takes providers created before it. Providers wrapped in DoubleCheck make their value on the
 * first get() and return that value afterwards, so one component holds one presenter, one error
 * handler and one snackbar helper.
 */
package ru.belnorex.screens.home;

import dagger.MembersInjector;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory;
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

public final class HomeComponent implements HomeScreenComponent {
  private javax.inject.Provider<HomePresenter> presenterProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private javax.inject.Provider<ActivityProvider> provideActivityProvider;

  private javax.inject.Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

  private javax.inject.Provider<SnackbarHelper> snackbarHelperProvider;

  private javax.inject.Provider<ErrorHandler> provideErrorHandlerProvider;

  private javax.inject.Provider<ScreenNavigator> provideScreenNavigatorProvider;

  private javax.inject.Provider<SchedulerProvider> getSchedulerProvider;

  private javax.inject.Provider<Analytics> getAnalyticsProvider;

  private javax.inject.Provider<FeedRepository> getFeedRepositoryProvider;

  private HomeComponent(Builder builder) {
    // Checked only when Java assertions are enabled; build() is the only caller and never passes
    // null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Scheduler, analytics and feed repository come from the AppComponent captured at build time;
    // every get() call asks that component again.
    this.getSchedulerProvider =
        new dagger.internal.Factory<SchedulerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SchedulerProvider get() {
            // checkNotNull throws NullPointerException with this message if the AppComponent
            // returns null; the analytics and repository factories below do the same.
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getAnalyticsProvider =
        new dagger.internal.Factory<Analytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Analytics get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getFeedRepositoryProvider =
        new dagger.internal.Factory<FeedRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedRepository get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached through DoubleCheck, so the navigator, snackbar helper and error handler built below
    // share one ActivityProvider.
    this.provideActivityProvider =
        dagger.internal.DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));

    // Not wrapped in DoubleCheck, so no caching is added here and each get() goes through
    // NavigatorFactory.
    this.provideScreenNavigatorProvider =
        NavigatorFactory.create(this.provideActivityProvider);

    this.snackbarHelperProvider =
        dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(this.provideActivityProvider));

    // The no-op injector means the handler gets only its constructor argument, the cached snackbar
    // helper.
    this.defaultErrorHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            DefaultErrorHandlerFactory.create(
                dagger.internal.MembersInjectors.noOp(), this.snackbarHelperProvider));

    // builder.errorHandlerModule is never null here, because build() supplies one.
    this.provideErrorHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            ErrorHandlerFactory.create(builder.errorHandlerModule, this.defaultErrorHandlerProvider));

    // Arguments must keep HomePresenterFactory.create's order: scheduler, analytics, repository,
    // navigator, error handler.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            HomePresenterFactory.create(
                dagger.internal.MembersInjectors.noOp(),
                this.getSchedulerProvider,
                this.getAnalyticsProvider,
                this.getFeedRepositoryProvider,
                this.provideScreenNavigatorProvider,
                this.provideErrorHandlerProvider));

    // The injector shares the cached presenter provider, so every fragment injected by this
    // component gets the same presenter.
    this.homeFragmentMembersInjector = HomeFragmentMembersInjector.create(this.presenterProvider);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private Builder() {}

    public HomeScreenComponent build() {
      // Both required inputs are checked here, so a component can never exist without an
      // AppComponent or FragmentModule.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // This Builder has no setter for errorHandlerModule, so this branch always supplies it.
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Rejects null at once, so a bad argument fails at the setter rather than later in build().
      this.fragmentModule = dagger.internal.Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
