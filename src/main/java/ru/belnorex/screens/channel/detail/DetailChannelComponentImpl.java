package ru.belnorex.screens.channel.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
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
 * Builds the object graph for the detail channel screen and injects the presenter into
 * DetailChannelActivityView.
 */
public final class DetailChannelComponentImpl implements DetailChannelComponent {
  private javax.inject.Provider<SchedulerProvider> channelProvider;
  private javax.inject.Provider<Analytics> accountProvider;
  private javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> settingsProvider;
  private javax.inject.Provider<Long> channelIdProvider;
  private javax.inject.Provider<ActivityProvider> networkProvider;
  private javax.inject.Provider<ScreenNavigator> routerProvider;
  private javax.inject.Provider<FeedRepository> itemsProvider;
  private javax.inject.Provider<SnackbarHelper> cacheProvider;
  private javax.inject.Provider<DefaultErrorHandler> dataSourceProvider;
  private javax.inject.Provider<ErrorHandler> repositoryProvider;
  private javax.inject.Provider<DetailChannelPresenter> presenterProvider;
  private MembersInjector<DetailChannelActivityView> membersInjector;

  private DetailChannelComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field names do not match their contents. channelProvider gives the SchedulerProvider from
   * getSchedulerProvider, accountProvider gives Analytics from getAnalytics, settingsProvider gives the
   * ChannelRepository from getFeedRepository, and itemsProvider gives the FeedRepository from
   * getPostsRepository.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each AppComponent-backed provider asks the component again on every get(). A null result
    // throws NullPointerException through checkNotNull.
    this.channelProvider = new Factory<SchedulerProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.accountProvider = new Factory<Analytics>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Analytics get() {
        return Preconditions.checkNotNull(
            appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.settingsProvider = new Factory<ru.belnorex.modules.feed.FeedRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ru.belnorex.modules.feed.FeedRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.channelIdProvider = dagger.internal.DoubleCheck.provider(ChannelIdFactory.create(builder.channelIdModule));
    this.networkProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.networkModule));
    // The navigator and the snackbar helper are both built from networkProvider, the provider made
    // from the ScreenModule.
    this.routerProvider = NavigatorFactory.create(networkProvider);
    this.itemsProvider = new Factory<FeedRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getPostsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.cacheProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(networkProvider));
    // The providers are passed by value, so the assignment order matters: snackbar helper, then
    // DefaultErrorHandler, then ErrorHandler. Reordering these lines would hand a null field to
    // the next factory.
    this.dataSourceProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), cacheProvider));
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.presenterModule, dataSourceProvider));
    // The argument order must match DetailChannelPresenterFactory.create: schedulers, analytics,
    // channel repository, channel id, navigator, feed repository, error handler.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DetailChannelPresenterFactory.create(
        MembersInjectors.<DetailChannelPresenter>noOp(), channelProvider, accountProvider, settingsProvider, channelIdProvider, routerProvider, itemsProvider, repositoryProvider));
    this.membersInjector = DetailChannelMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(DetailChannelActivityView view) {
    membersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ChannelIdHolder channelIdModule;
    private ScreenModule networkModule;
    private ErrorHandlerModule presenterModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * ErrorHandlerModule has no setter, so build() always creates it. The other three modules are
     * required.
     */
    public DetailChannelComponent build() {
      if (channelIdModule == null) {
        throw new IllegalStateException(ChannelIdHolder.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (presenterModule == null) {
        this.presenterModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DetailChannelComponentImpl(this);
    }

    /**
     * Setters reject null right away, so a missing module fails at the call site rather than in
     * build().
     */
    public Builder setNetworkModule(ScreenModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setChannelIdModule(ChannelIdHolder channelIdModule) {
      this.channelIdModule = Preconditions.checkNotNull(channelIdModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
