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
    private javax.a.a_2<com.b.a.f<FeedItem>> itemProvider;
    private javax.a.a_2<ErrorHandler> presenterStoreProvider;
    private javax.a.a_2<SnackbarHelper> itemStoreProvider;
    private javax.a.a_2<Long> itemIdProvider;
    private a.b<DetailFeedItemActivityView> membersInjector;
    private javax.a.a_2<ActivityProvider> networkProvider;
    private javax.a.a_2<DefaultErrorHandler> commentsStoreProvider;
    private javax.a.a_2<ScreenNavigator> resourcesProvider;
    private javax.a.a_2<DetailPresenter> presenterProvider;
    private javax.a.a_2<AuthRepository> commentsApiProvider;
    private javax.a.a_2<FeedRepository> commentsSourceProvider;
    private javax.a.a_2<SchedulerProvider> feedRepositoryProvider;
    private javax.a.a_2<Analytics> profileProvider;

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
        this.feedRepositoryProvider = new a.a.c<SchedulerProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SchedulerProvider a() {
                return get();
            }

            public SchedulerProvider get() {
                return a.a.e.a(
                        appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.profileProvider = new a.a.c<Analytics>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Analytics a() {
                return get();
            }

            public Analytics get() {
                return a.a.e.a(
                        appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.commentsSourceProvider = new a.a.c<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FeedRepository a() {
                return get();
            }

            public FeedRepository get() {
                return a.a.e.a(
                        appComponent.getSettingsRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.commentsApiProvider = new a.a.c<AuthRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public AuthRepository a() {
                return get();
            }

            public AuthRepository get() {
                return a.a.e.a(
                        appComponent.getDataRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // Order matters. Each provider is passed on as soon as it is created, so inputs must be
        // assigned first. networkProvider comes before resourcesProvider and itemStoreProvider,
        // and all nine presenter inputs come before presenterProvider. Otherwise null would be
        // passed along.
        this.networkProvider = a.a.b.a(ScreenModule_ProvidePresenterFactory.create(builder.networkModule));
        this.resourcesProvider = NavigatorFactory.create(networkProvider);
        this.itemProvider = a.a.b.a(DetailItemProvider.create(builder.detailModule));
        this.itemIdProvider = a.a.b.a(DetailIdFactory.create(builder.detailModule));
        this.itemStoreProvider = a.a.b.a(SnackbarHelperFactory.create(networkProvider));
        this.commentsStoreProvider = a.a.b.a(DefaultErrorHandlerFactory.create(a.a.d.a(), itemStoreProvider));
        this.presenterStoreProvider = a.a.b.a(ErrorHandlerFactory.create(builder.storeModule, commentsStoreProvider));
        this.presenterProvider = a.a.b.a(DetailPresenterFactory.create(a.a.d.a(), feedRepositoryProvider, profileProvider, commentsSourceProvider, commentsApiProvider, resourcesProvider, itemProvider, itemIdProvider, presenterStoreProvider));
        // Built last because it needs presenterProvider.
        this.membersInjector = DetailViewMembersInjector.create(presenterProvider);
    }

    @Override
    public void injectMembers(final DetailFeedItemActivityView view) {
        // Fills the view's presenter field.
        membersInjector.a(view);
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
            networkModule = a.a.e.a(screenModule);
            return this;
        }

        public Builder detailModule(final DetailParams detailModule) {
            this.detailModule = a.a.e.a(detailModule);
            return this;
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = a.a.e.a(appComponent);
            return this;
        }
    }
}
