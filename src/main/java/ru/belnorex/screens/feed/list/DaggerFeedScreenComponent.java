package ru.belnorex.screens.feed.list;

import javax.inject.Provider;

import ru.belnorex.base.ActivityProvider;
import ru.belnorex.modules.content.feed.FeedRepository;
import ru.belnorex.modules.content.subscriptions.SubscriptionsRepository;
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
  private Provider<SubscriptionsRepository> itemStateProvider;
  private Provider<Long> categoryIdProvider;
  private Provider<ActivityProvider> networkProvider;
  private Provider<ScreenNavigator> analyticsProvider;
  private Provider<SnackbarHelper> itemActionsProvider;
  private Provider<DefaultErrorHandler> adapterProvider;
  private Provider<ErrorHandler> routerProvider;
  private Provider<FeedPresenter> presenterProvider;
  private a.b<FeedFragment> membersInjector;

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
    this.feedRepositoryProvider = new a.a.c<SchedulerProvider>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public SchedulerProvider get() {
        return a.a.e.a(
            appComponent.getDeviceInfo(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.feedSettingsProvider = new a.a.c<Analytics>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public Analytics get() {
        return a.a.e.a(
            appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.favoritesProvider = new a.a.c<FeedRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public FeedRepository get() {
        return a.a.e.a(
            appComponent.getSettingsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.itemStateProvider = new a.a.c<SubscriptionsRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public SubscriptionsRepository get() {
        return a.a.e.a(
            appComponent.getPushRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The id comes from the FeedCategory given to feedModule. The fragment passes -1 when its
    // arguments carry no category id.
    this.categoryIdProvider = a.a.b.a(CategoryIdFactory.create(builder.feedModule));
    this.networkProvider =
        a.a.b.a(ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory.create(builder.networkModule));
    // The navigator provider is used as NavigatorFactory.create returns it, not passed through
    // a.a.b.a like its neighbours.
    this.analyticsProvider = NavigatorFactory.create(networkProvider);
    this.itemActionsProvider = a.a.b.a(SnackbarHelperFactory.create(networkProvider));
    this.adapterProvider =
        a.a.b.a(
            DefaultErrorHandlerFactory.create(
                a.a.d.a(), itemActionsProvider));
    this.routerProvider = a.a.b.a(ErrorHandlerFactory.create(builder.screenModule, adapterProvider));
    this.presenterProvider =
        a.a.b.a(
            FeedPresenter_Factory.create(
                a.a.d.a(),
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
    membersInjector.a(fragment);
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
      this.networkModule = a.a.e.a(networkModule);
      return this;
    }

    public Builder feedModule(FeedCategory feedModule) {
      this.feedModule = a.a.e.a(feedModule);
      return this;
    }

    public Builder appComponent(ru.belnorex.app.di.AppComponent appComponent) {
      this.appComponent = a.a.e.a(appComponent);
      return this;
    }
  }
}
