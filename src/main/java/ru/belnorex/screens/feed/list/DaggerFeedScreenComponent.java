package ru.belnorex.screens.feed.list;

import javax.inject.Provider;

import ru.belnorex.base.ActivityProvider;
import ru.belnorex.modules.feed.repository.FeedRepository;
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
 * Wires the feed screen. It builds the presenter from the app component, the fragment module, the
 * feed category and the error handler module, then injects it into a FeedFragment.
 */
public final class DaggerFeedScreenComponent implements FeedScreenComponent {
  private Provider<SchedulerProvider> feedRepositoryProvider;
  private Provider<Analytics> feedSettingsProvider;
  private Provider<FeedRepository> favoritesProvider;
  private Provider<ru.belnorex.modules.feed.FeedRepository> itemStateProvider;
  private Provider<Long> categoryIdProvider;
  private Provider<ActivityProvider> networkProvider;
  private Provider<ScreenNavigator> analyticsProvider;
  private Provider<SnackbarHelper> itemActionsProvider;
  private Provider<DefaultErrorHandler> adapterProvider;
  private Provider<ErrorHandler> routerProvider;
  private Provider<FeedPresenter> presenterProvider;
  private dagger.MembersInjector<FeedFragment> membersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked the required modules.
   */
  private DaggerFeedScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters: each provider is created before any provider that takes it as an
   * argument. For example, networkProvider comes before the navigator and snackbar providers, and
   * all of them come before presenterProvider.
   */
  private void initialize(final Builder builder) {
    // The AppComponent reference is copied into each anonymous provider when initialize runs, and
    // is then queried on every get().
    this.feedRepositoryProvider = new dagger.internal.Factory<SchedulerProvider>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public SchedulerProvider get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getDeviceInfo(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.feedSettingsProvider = new dagger.internal.Factory<Analytics>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public Analytics get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.favoritesProvider = new dagger.internal.Factory<FeedRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public FeedRepository get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getSettingsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.itemStateProvider = new dagger.internal.Factory<ru.belnorex.modules.feed.FeedRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public ru.belnorex.modules.feed.FeedRepository get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getPushRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The id comes from the FeedCategory given to feedModule. The fragment passes -1 when its
    // arguments carry no category id.
    this.categoryIdProvider = dagger.internal.DoubleCheck.provider(CategoryIdFactory.create(builder.feedModule));
    this.networkProvider =
        dagger.internal.DoubleCheck.provider(ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory.create(builder.networkModule));
    // The navigator provider is used as NavigatorFactory.create returns it, not passed through
    // DoubleCheck.provider like its neighbours.
    this.analyticsProvider = NavigatorFactory.create(networkProvider);
    this.itemActionsProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(networkProvider));
    this.adapterProvider =
        dagger.internal.DoubleCheck.provider(
            DefaultErrorHandlerFactory.create(
                dagger.internal.MembersInjectors.noOp(), itemActionsProvider));
    this.routerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.screenModule, adapterProvider));
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            FeedPresenter_Factory.create(
                dagger.internal.MembersInjectors.noOp(),
                feedRepositoryProvider,
                feedSettingsProvider,
                favoritesProvider,
                itemStateProvider,
                categoryIdProvider,
                analyticsProvider,
                routerProvider));
    // The fragment's presenter field is filled only through this injector when inject is called.
    this.membersInjector = FeedPresenter_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FeedFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FeedCategory feedModule;
    private ru.belnorex.fragment.FragmentModule networkModule;
    private ErrorHandlerModule screenModule;
    private ru.belnorex.app.di.AppComponent appComponent;

    private Builder() {}

    /**
     * Build throws IllegalStateException if the feed module, fragment module or app component is
     * missing. Only ErrorHandlerModule gets a default.
     */
    public FeedScreenComponent build() {
      if (feedModule == null) {
        throw new IllegalStateException(FeedCategory.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(ru.belnorex.fragment.FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (screenModule == null) {
        this.screenModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ru.belnorex.app.di.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedScreenComponent(this);
    }

    /**
     * The builder has no setter for screenModule, so build always creates a fresh
     * ErrorHandlerModule.
     */
    public Builder networkModule(ru.belnorex.fragment.FragmentModule networkModule) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder feedModule(FeedCategory feedModule) {
      this.feedModule = dagger.internal.Preconditions.checkNotNull(feedModule);
      return this;
    }

    public Builder appComponent(ru.belnorex.app.di.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
