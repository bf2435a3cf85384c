/*
 * Wires the category detail screen's objects by hand in the form of a Dagger component. The
 * builder collects the app component, the screen module and the category id holder, initialize
 * turns them into providers, and inject hands the activity a presenter. Providers wrapped in
 * DoubleCheck create their value once and reuse it for the life of this component. The others,
 * such as those reading from the app component and the navigator provider, produce a value on each
 * get. Providers must be built in dependency order, because each factory receives the providers it
 * draws from.
 */
package ru.belnorex.screens.category.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.feed.FeedRepository;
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
 * Builds the presenter from app-wide services, the screen module and the category id, then injects
 * it into the activity.
 */
public final class DaggerDetailCategoryComponent implements DetailCategoryComponent {
    /**
     * Filled last in initialize; it only sets the activity's presenter field from
     * presenterProvider.
     */
    private MembersInjector<DetailCategoryActivityView> membersInjector;
    private Provider<DetailCategoryPresenter> presenterProvider;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<ScreenNavigator> navigatorProvider;
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<ActivityProvider> activityProvider;
    private Provider<Long> categoryIdProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
    private Provider<SnackbarHelper> snackbarHelperProvider;

    /**
     * build has already checked the required parts, so initialize can read the builder's fields
     * directly.
     */
    private DaggerDetailCategoryComponent(DetailCategoryComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static DetailCategoryComponentBuilder builder() {
        return new DetailCategoryComponentBuilder();
    }

    private void initialize(final DetailCategoryComponentBuilder builder) {

        // Each get asks the app component again rather than caching, and a null result throws a
        // NullPointerException with this message; the analytics and feed repository providers
        // below follow the same pattern.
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

        this.feedRepositoryProvider = new Factory<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FeedRepository get() {
                return Preconditions.checkNotNull(
                        appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // Wrapped in DoubleCheck so the navigator and the snackbar helper, which both draw on it,
        // see the same instance from the screen module.
        this.activityProvider = dagger.internal.DoubleCheck.provider(
                ScreenModule_ProvidePresenterFactory.create(builder.screenModule));

        // Unlike its neighbours, this provider is not wrapped in DoubleCheck.
        this.navigatorProvider = NavigatorFactory.create(activityProvider);

        // The id comes from the CategoryIdHolder given to the builder; the activity creates that
        // holder from its intent extra, which falls back to -1 when absent.
        this.categoryIdProvider = dagger.internal.DoubleCheck.provider(
                CategoryIdFactory.create(builder.categoryIdModule));

        this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(
                SnackbarHelperFactory.create(activityProvider));

        // Built from the cached snackbar helper with a no-op members injector; ErrorHandlerFactory
        // then receives the module and this cached default handler to produce the ErrorHandler
        // that the presenter gets.
        this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(
                DefaultErrorHandlerFactory.create(MembersInjectors.noOp(), snackbarHelperProvider));

        this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(
                ErrorHandlerFactory.create(
                        builder.errorHandlerModule, defaultErrorHandlerProvider));

        // The argument order must match the presenter factory's parameters. Because the provider
        // is cached, repeated inject calls on one component give the same presenter.
        this.presenterProvider = dagger.internal.DoubleCheck.provider(CategoryDetailFactory.create(
                MembersInjectors.noOp(),
                schedulerProvider,
                analyticsProvider,
                feedRepositoryProvider,
                navigatorProvider,
                categoryIdProvider,
                errorHandlerProvider));

        this.membersInjector = DetailCategoryMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(DetailCategoryActivityView activity) {
        // Sets only the presenter field; call it after build and before the presenter is used.
        membersInjector.injectMembers(activity);
    }

    /**
     * Needs a screen module, a category id holder and an app component; build throws an
     * IllegalStateException naming whichever of these is missing.
     */
    public static final class DetailCategoryComponentBuilder {
        private ScreenModule screenModule;

        private CategoryIdHolder categoryIdModule;

        private ErrorHandlerModule errorHandlerModule;

        private AppComponent appComponent;

        private DetailCategoryComponentBuilder() {
        }

        public DetailCategoryComponent build() {
            if (screenModule == null) {
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (categoryIdModule == null) {
                throw new IllegalStateException(CategoryIdHolder.class.getCanonicalName() + " must be set");
            }
            // There is no setter for this module, so on the first build it is created here.
            if (errorHandlerModule == null) {
                this.errorHandlerModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDetailCategoryComponent(this);
        }

        public DetailCategoryComponentBuilder setScreenModule(ScreenModule screenModule) {
            // A null argument fails at once with a NullPointerException from checkNotNull, rather
            // than later in build.
            this.screenModule = Preconditions.checkNotNull(screenModule);
            return this;
        }

        public DetailCategoryComponentBuilder setCategoryIdModule(CategoryIdHolder categoryIdModule) {
            this.categoryIdModule = Preconditions.checkNotNull(categoryIdModule);
            return this;
        }

        public DetailCategoryComponentBuilder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
