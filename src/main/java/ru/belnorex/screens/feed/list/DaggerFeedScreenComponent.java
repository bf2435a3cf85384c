/*
 * Builds the object graph for the feed screen and injects a FeedPresenter into a FeedFragment. The
 * Builder collects a FeedCategory, a FragmentModule and an AppComponent, and build() checks them
 * before the constructor runs initialize. initialize wires providers from the app-level getters up
 * to presenterProvider. inject hands the fragment to membersInjector, which fills its presenter
 * field from presenterProvider. Because presenterProvider is wrapped in DoubleCheck, every inject
 * on one component receives the same FeedPresenter.
 */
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

public final class DaggerFeedScreenComponent implements FeedScreenComponent {
  /**
   * Each provider field is set once in initialize and read lazily, so no dependency is created
   * until something calls get().
   */
  private Provider<SchedulerProvider> schedulerProviderProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<FeedRepository> postsRepositoryProvider;
  private Provider<ru.belnorex.modules.feed.FeedRepository> subscriptionsRepositoryProvider;
  private Provider<Long> categoryIdProvider;
  private Provider<ActivityProvider> activityProviderProvider;
  private Provider<ScreenNavigator> navigatorProvider;
  private Provider<SnackbarHelper> snackbarHelperProvider;
  private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
  private Provider<ErrorHandler> errorHandlerProvider;
  private Provider<FeedPresenter> presenterProvider;
  private dagger.MembersInjector<FeedFragment> membersInjector;

  /**
   * The assert runs only when assertions are enabled; build() is the only caller and always passes
   * itself.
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
   * argument. For example, activityProviderProvider comes before the navigator and snackbar
   * providers, and all of them come before presenterProvider.
   */
  private void initialize(final Builder builder) {
    this.schedulerProviderProvider = new dagger.internal.Factory<SchedulerProvider>() {
      // Copies the AppComponent out of the builder when the factory is created, so later get()
      // calls read this field and not the builder.
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public SchedulerProvider get() {
        // The AppComponent is asked again on every get(). A null result throws
        // NullPointerException with this message instead of reaching FeedPresenter; the next three
        // factories follow the same pattern.
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getSchedulerProvider(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsProvider = new dagger.internal.Factory<Analytics>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public Analytics get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Two different types share the simple name FeedRepository. This one comes from
    // getPostsRepository and the next from getFeedRepository, and they fill the presenter's posts
    // and subscriptions arguments in that order.
    this.postsRepositoryProvider = new dagger.internal.Factory<FeedRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public FeedRepository get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getPostsRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.subscriptionsRepositoryProvider = new dagger.internal.Factory<ru.belnorex.modules.feed.FeedRepository>() {
      private final ru.belnorex.app.di.AppComponent appComponent = builder.appComponent;

      @Override
      public ru.belnorex.modules.feed.FeedRepository get() {
        return dagger.internal.Preconditions.checkNotNull(
            appComponent.getFeedRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first result, so every later get returns that same Long.
    this.categoryIdProvider = dagger.internal.DoubleCheck.provider(CategoryIdFactory.create(builder.feedModule));
    // Created before the navigator and snackbar providers because both take it as their argument.
    this.activityProviderProvider =
        dagger.internal.DoubleCheck.provider(ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));
    // The navigator provider is used as NavigatorFactory.create returns it, not passed through
    // DoubleCheck.provider like its neighbours.
    this.navigatorProvider = NavigatorFactory.create(activityProviderProvider);
    this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProviderProvider));
    // The noOp members injector means DefaultErrorHandler gets nothing beyond its constructor
    // arguments.
    this.defaultErrorHandlerProvider =
        dagger.internal.DoubleCheck.provider(
            DefaultErrorHandlerFactory.create(
                dagger.internal.MembersInjectors.noOp(), snackbarHelperProvider));
    // errorHandlerModule is never null here because build() supplies a default when none is set.
    this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
    // The first get builds one FeedPresenter for this component and caches it. That first call
    // asks each of the seven providers once, in the order listed here.
    this.presenterProvider =
        dagger.internal.DoubleCheck.provider(
            FeedPresenter_Factory.create(
                dagger.internal.MembersInjectors.noOp(),
                schedulerProviderProvider,
                analyticsProvider,
                postsRepositoryProvider,
                subscriptionsRepositoryProvider,
                categoryIdProvider,
                navigatorProvider,
                errorHandlerProvider));
    // This injector targets FeedFragment and sets its presenter field from presenterProvider.
    this.membersInjector = FeedPresenter_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(FeedFragment fragment) {
    // Calling inject twice on one component assigns the same cached presenter both times.
    membersInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once through checkNotNull, so a value that was never set is only
   * detected in build().
   */
  public static final class Builder {
    private FeedCategory feedModule;
    private ru.belnorex.fragment.FragmentModule fragmentModule;
    private ErrorHandlerModule errorHandlerModule;
    private ru.belnorex.app.di.AppComponent appComponent;

    private Builder() {}

    /**
     * feedModule, fragmentModule and appComponent are required. A missing one throws
     * IllegalStateException naming its class, e.g. "ru.belnorex.screens.feed.list.FeedCategory
     * must be set".
     */
    public FeedScreenComponent build() {
      if (feedModule == null) {
        throw new IllegalStateException(FeedCategory.class.getCanonicalName() + " must be set");
      }
      if (fragmentModule == null) {
        throw new IllegalStateException(ru.belnorex.fragment.FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ru.belnorex.app.di.AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize reads the builder's fields during construction, so changes to the builder after
      // build() do not reach this component.
      return new DaggerFeedScreenComponent(this);
    }

    /**
     * The builder has no setter for errorHandlerModule, so build always creates a fresh
     * ErrorHandlerModule.
     */
    public Builder fragmentModule(ru.belnorex.fragment.FragmentModule fragmentModule) {
      this.fragmentModule = dagger.internal.Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * feedModule carries the category id; FeedFragment passes -1 when its arguments hold none.
     */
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
