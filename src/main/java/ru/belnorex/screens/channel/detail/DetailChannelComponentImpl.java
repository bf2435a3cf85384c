/*
 * Dagger component that assembles the channel detail presenter and injects it into the activity.
 * The Builder collects the app component, screen module and channel id holder, and defaults the
 * error handler module. initialize turns these into a chain of providers. The app-level services
 * are read from AppComponent on each get, while the channel id, activity provider, snackbar
 * helper, error handlers and presenter are wrapped in DoubleCheck, so each is created once per
 * component. inject then gives the activity that single presenter through
 * DetailChannelMembersInjector.
 */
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

public final class DetailChannelComponentImpl implements DetailChannelComponent {
  private javax.inject.Provider<SchedulerProvider> schedulerProvider;
  private javax.inject.Provider<Analytics> analyticsProvider;
  private javax.inject.Provider<ru.belnorex.modules.feed.FeedRepository> channelRepositoryProvider;
  private javax.inject.Provider<Long> channelIdProvider;
  private javax.inject.Provider<ActivityProvider> activityProvider;
  private javax.inject.Provider<ScreenNavigator> routerProvider;
  private javax.inject.Provider<FeedRepository> feedRepositoryProvider;
  private javax.inject.Provider<SnackbarHelper> snackbarHelperProvider;
  private javax.inject.Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
  private javax.inject.Provider<ErrorHandler> errorHandlerProvider;
  private javax.inject.Provider<DetailChannelPresenter> presenterProvider;
  private MembersInjector<DetailChannelActivityView> membersInjector;

  private DetailChannelComponentImpl(Builder builder) {
    assert builder != null;
    // initialize reads the builder's fields, so it relies on build having checked them first.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * channelRepositoryProvider gives the channel repository from getFeedRepository, and
   * feedRepositoryProvider gives the FeedRepository from getPostsRepository.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // These anonymous factories keep the AppComponent and ask it again on every get, caching
    // nothing themselves; a null result throws NullPointerException with the given message.
    this.schedulerProvider = new Factory<SchedulerProvider>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsProvider = new Factory<Analytics>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public Analytics get() {
        return Preconditions.checkNotNull(
            appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.channelRepositoryProvider = new Factory<ru.belnorex.modules.feed.FeedRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public ru.belnorex.modules.feed.FeedRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck memoizes the wrapped factory, so the channel id and the activity provider are
    // computed once and then shared by every provider that uses them.
    this.channelIdProvider = dagger.internal.DoubleCheck.provider(ChannelIdFactory.create(builder.channelIdModule));
    this.activityProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.screenModule));
    // The navigator and the snackbar helper are both built from activityProvider, the provider made
    // from the ScreenModule.
    this.routerProvider = NavigatorFactory.create(activityProvider);
    this.feedRepositoryProvider = new Factory<FeedRepository>() {
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public FeedRepository get() {
        return Preconditions.checkNotNull(
            appComponent.getPostsRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each factory receives provider fields assigned above it; reordering these lines would pass a
    // still-null field. The snackbar helper feeds the default error handler, and that feeds the
    // error handler.
    this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));
    this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), snackbarHelperProvider));
    this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
    // The presenter is memoized too, so every inject on this component hands out the same
    // presenter instance. It is built from the seven providers in the presenter constructor's
    // order, with a no-op members injector.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(DetailChannelPresenterFactory.create(
        MembersInjectors.<DetailChannelPresenter>noOp(), schedulerProvider, analyticsProvider, channelRepositoryProvider, channelIdProvider, routerProvider, feedRepositoryProvider, errorHandlerProvider));
    this.membersInjector = DetailChannelMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(DetailChannelActivityView view) {
    membersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ChannelIdHolder channelIdModule;
    private ScreenModule screenModule;
    private ErrorHandlerModule errorHandlerModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * The channel id holder, screen module and app component are required, and a missing one
     * throws IllegalStateException. The error handler module has no setter and falls back to a new
     * instance.
     */
    public DetailChannelComponent build() {
      if (channelIdModule == null) {
        throw new IllegalStateException(ChannelIdHolder.class.getCanonicalName() + " must be set");
      }
      if (screenModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DetailChannelComponentImpl(this);
    }

    /**
     * Each setter throws NullPointerException at once on null and returns the builder for
     * chaining.
     */
    public Builder setScreenModule(ScreenModule screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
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
