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

/**
 * Wires the detail screen. App-wide objects come from AppComponent, and screen objects are built
 * from the modules in Builder.
 */
public final class DaggerDetailFeedItemComponent implements DetailComponent {
    /**
     * Each field's type argument, not its name, tells what it supplies.
     */
    private javax.inject.Provider<com.annimon.stream.Optional<FeedItem>> itemProvider;
    private javax.inject.Provider<ErrorHandler> presenterStoreProvider;
    private javax.inject.Provider<SnackbarHelper> itemStoreProvider;
    private javax.inject.Provider<Long> itemIdProvider;
    private dagger.MembersInjector<DetailFeedItemActivityView> membersInjector;
    private javax.inject.Provider<ActivityProvider> networkProvider;
    private javax.inject.Provider<DefaultErrorHandler> commentsStoreProvider;
    private javax.inject.Provider<ScreenNavigator> resourcesProvider;
    private javax.inject.Provider<DetailPresenter> presenterProvider;
    private javax.inject.Provider<AuthRepository> commentsApiProvider;
    private javax.inject.Provider<FeedRepository> commentsSourceProvider;
    private javax.inject.Provider<SchedulerProvider> feedRepositoryProvider;
    private javax.inject.Provider<Analytics> profileProvider;

    private DaggerDetailFeedItemComponent(final Builder builder) {
        // The assert only runs when assertions are enabled. Only Builder.build calls this, and it
        // always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each get() asks appComponent again, so these anonymous providers hold nothing between
        // calls.
        this.feedRepositoryProvider = new dagger.internal.Factory<SchedulerProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SchedulerProvider get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.profileProvider = new dagger.internal.Factory<Analytics>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Analytics get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.commentsSourceProvider = new dagger.internal.Factory<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FeedRepository get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.commentsApiProvider = new dagger.internal.Factory<AuthRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AuthRepository get() {
                return dagger.internal.Preconditions.checkNotNull(
                        appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters. Each provider is passed on as soon as it is created, so inputs must be
        // assigned first. networkProvider comes before resourcesProvider and itemStoreProvider,
        // and all nine presenter inputs come before presenterProvider. Otherwise null would be
        // passed along.
        this.networkProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.networkModule));
        this.resourcesProvider = NavigatorFactory.create(networkProvider);
        this.itemProvider = dagger.internal.DoubleCheck.provider(DetailItemProvider.create(builder.detailModule));
        this.itemIdProvider = dagger.internal.DoubleCheck.provider(DetailIdFactory.create(builder.detailModule));
        this.itemStoreProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(networkProvider));
        this.commentsStoreProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(dagger.internal.MembersInjectors.noOp(), itemStoreProvider));
        this.presenterStoreProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.storeModule, commentsStoreProvider));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(DetailPresenterFactory.create(dagger.internal.MembersInjectors.noOp(), feedRepositoryProvider, profileProvider, commentsSourceProvider, commentsApiProvider, resourcesProvider, itemProvider, itemIdProvider, presenterStoreProvider));
        // Built last because it needs presenterProvider.
        this.membersInjector = DetailViewMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(final DetailFeedItemActivityView view) {
        // Fills the view's presenter field.
        membersInjector.injectMembers(view);
    }

    public static final class Builder {
        private ScreenModule networkModule;
        private DetailParams detailModule;
        private ErrorHandlerModule storeModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * ScreenModule, DetailParams and AppComponent are required. ErrorHandlerModule has no
         * setter, so a new default one is always used.
         */
        public DetailComponent build() {
            if (networkModule == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (detailModule == null) {
                throw new IllegalStateException(DetailParams.class.getCanonicalName() + " must be set");
            }
            if (storeModule == null) {
                this.storeModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailFeedItemComponent(this);
        }

        /**
         * Stored in networkModule, which feeds the presenter and navigator providers.
         */
        public Builder screenModule(final ScreenModule screenModule) {
            networkModule = dagger.internal.Preconditions.checkNotNull(screenModule);
            return this;
        }

        public Builder detailModule(final DetailParams detailModule) {
            this.detailModule = dagger.internal.Preconditions.checkNotNull(detailModule);
            return this;
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
