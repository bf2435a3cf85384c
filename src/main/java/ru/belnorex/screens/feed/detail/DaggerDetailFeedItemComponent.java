/*
 * Builds the detail screen's dependencies and injects the presenter into the activity. The builder
 * collects a screen module, a DetailParams and an app component, and initialize turns them into a
 * chain of providers. Four providers read services from the app component, the rest derive from
 * the screen module and DetailParams, and all of them feed the presenter provider. inject hands
 * the activity to a members injector that sets its presenter field from that provider. Providers
 * wrapped in DoubleCheck build their value once per component instance and return the same value
 * afterwards.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.model.FeedItem;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.repository.FeedRepository;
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

public final class DaggerDetailFeedItemComponent implements DetailComponent {
    /**
     * Every provider field is assigned once in initialize and not reassigned afterwards.
     */
    private javax.inject.Provider<com.annimon.stream.Optional<FeedItem>> itemProvider;
    private javax.inject.Provider<ErrorHandler> errorHandlerProvider;
    private javax.inject.Provider<SnackbarHelper> snackbarHelperProvider;
    private javax.inject.Provider<Long> itemIdProvider;
    private dagger.MembersInjector<DetailFeedItemActivityView> membersInjector;
    private javax.inject.Provider<ActivityProvider> activityProviderProvider;
    private javax.inject.Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
    private javax.inject.Provider<ScreenNavigator> navigatorProvider;
    private javax.inject.Provider<DetailPresenter> presenterProvider;
    private javax.inject.Provider<AuthRepository> authRepositoryProvider;
    private javax.inject.Provider<FeedRepository> postsRepositoryProvider;
    private javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;
    private javax.inject.Provider<Analytics> analyticsProvider;

    private DaggerDetailFeedItemComponent(final Builder builder) {
        // The assert is active only with assertions enabled, and build always passes itself, so
        // the builder is not null on that path.
        assert builder != null;
        initialize(builder);
    }

    /**
     * The constructor is private, so a builder from here is the only way to create this component.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each of the four app-component factories below asks the app component again on every
        // get, with no caching of its own, and fails with the given message if the app component
        // returns null.
        this.schedulerProviderProvider = new dagger.internal.Factory<SchedulerProvider>() {
            // The app component is read from the builder once, when the factory is created, so
            // later changes to the builder do not reach it.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SchedulerProvider get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.analyticsProvider = new dagger.internal.Factory<Analytics>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Analytics get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.postsRepositoryProvider = new dagger.internal.Factory<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FeedRepository get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getPostsRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.authRepositoryProvider = new dagger.internal.Factory<AuthRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AuthRepository get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters. Each provider is passed on as soon as it is created, so inputs must be
        // assigned first. activityProviderProvider comes before navigatorProvider and
        // snackbarHelperProvider, and all nine presenter inputs come before presenterProvider.
        // Otherwise null would be passed along.
        this.activityProviderProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.screenModule));
        // This one is not wrapped in DoubleCheck, so any caching of the navigator is left to
        // NavigatorFactory.
        this.navigatorProvider = NavigatorFactory.create(activityProviderProvider);
        // Item and id both come from the same DetailParams and are cached by DoubleCheck, so the
        // presenter sees one value of each for the component's lifetime.
        this.itemProvider = dagger.internal.DoubleCheck.provider(DetailItemProvider.create(builder.detailModule));
        this.itemIdProvider = dagger.internal.DoubleCheck.provider(DetailIdFactory.create(builder.detailModule));
        this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProviderProvider));
        // The no-op members injector means DefaultErrorHandler gets nothing beyond what its
        // factory passes in, here the cached snackbar helper.
        this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(dagger.internal.MembersInjectors.noOp(), snackbarHelperProvider));
        // errorHandlerModule is not null here, because build always supplies a default
        // ErrorHandlerModule.
        this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
        // The providers follow the order of DetailPresenter's constructor parameters: schedulers,
        // analytics, feed repository, auth repository, navigator, optional item, item id and error
        // handler.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(DetailPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), schedulerProviderProvider, analyticsProvider, postsRepositoryProvider, authRepositoryProvider, navigatorProvider, itemProvider, itemIdProvider, errorHandlerProvider));
        // Because the presenter provider is a DoubleCheck, every inject call on this component
        // sets the same presenter instance.
        this.membersInjector = DetailViewMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(final DetailFeedItemActivityView view) {
        membersInjector.injectMembers(view);
    }

    /**
     * screenModule, detailModule and appComponent must be set; errorHandlerModule has no setter,
     * so build always creates a default for it.
     */
    public static final class Builder {
        private ScreenModule screenModule;
        private DetailParams detailModule;
        private ErrorHandlerModule errorHandlerModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The checks run in the order screen module, detail params, app component, so when several
         * are missing only the first one is reported.
         */
        public DetailComponent build() {
            if (screenModule == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (detailModule == null) {
                throw new IllegalStateException(DetailParams.class.getCanonicalName() + " must be set");
            }
            if (errorHandlerModule == null) {
                this.errorHandlerModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build makes a new component with its own providers, so a presenter is never
            // shared between two components.
            return new DaggerDetailFeedItemComponent(this);
        }

        /**
         * Stored in screenModule, which feeds the presenter and navigator providers.
         */
        public Builder screenModule(final ScreenModule screenModule) {
            // checkNotNull rejects null at once, so a null module fails in this setter rather than
            // later in build.
            this.screenModule = dagger.internal.Preconditions.checkNotNull(screenModule);
            return this;
        }

        public Builder detailModule(final DetailParams detailModule) {
            // Setters return the builder so the calls can be chained in any order before build.
            this.detailModule = dagger.internal.Preconditions.checkNotNull(detailModule);
            return this;
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
