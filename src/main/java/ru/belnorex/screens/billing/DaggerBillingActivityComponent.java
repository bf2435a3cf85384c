/*
 * Dagger-built component that wires the billing screen's object graph and injects
 * BillingActivityView. App-wide services come from AppComponent getters, wrapped in factories that
 * reject null. Screen-scoped objects are built from ScreenModule and ErrorHandlerModule.
 * initialize creates providers in dependency order and caches most through DoubleCheck, so the
 * snackbar helper, error handlers and presenter are created once per component. Builder.build
 * needs a ScreenModule and an AppComponent before it can make the component.
 */
package ru.belnorex.screens.billing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.auth.AuthRepository;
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

public final class DaggerBillingActivityComponent implements BillingActivityComponent {
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<ActivityProvider> activityProvider;
    private Provider<SnackbarHelper> snackbarHelperProvider;
    private Provider<ScreenNavigator> navigatorProvider;
    private Provider<AuthRepository> authRepositoryProvider;
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    /**
     * Cached, so repeated inject calls on this component hand out one presenter.
     */
    private Provider<BillingPresenter> presenterProvider;
    private MembersInjector<BillingActivityView> membersInjector;

    private DaggerBillingActivityComponent(Builder builder) {
        assert builder != null;
        // All providers are built here, before any inject call can use them.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.schedulerProvider = new Factory<SchedulerProvider>() {
            // Captured at construction, so each factory keeps the AppComponent the builder held
            // when initialize ran.
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public SchedulerProvider get() {
                // A null from AppComponent throws a NullPointerException with this message instead
                // of being injected.
                return Preconditions.<SchedulerProvider>checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.analyticsProvider = new Factory<Analytics>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public Analytics get() {
                return Preconditions.<Analytics>checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck makes the value lazy and single per component; the snackbar helper and the
        // navigator both read this one provider.
        this.activityProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.screenModule));

        // Must follow activityProvider, which it reads; the same order rule applies to every
        // provider below that uses an earlier one.
        this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));

        // Not wrapped in DoubleCheck, so each get() creates a navigator; the cached presenter asks
        // for one only once.
        this.navigatorProvider = NavigatorFactory.create(activityProvider);

        this.authRepositoryProvider = new Factory<AuthRepository>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public AuthRepository get() {
                return Preconditions.<AuthRepository>checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.feedRepositoryProvider = new Factory<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public FeedRepository get() {
                return Preconditions.<FeedRepository>checkNotNull(appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // The default handler needs the snackbar helper and gets a no-op members injector, so only
        // its constructor arguments are set.
        this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), snackbarHelperProvider));

        // Also cached, so every get() returns one ErrorHandler per component.
        this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));

        this.presenterProvider = dagger.internal.DoubleCheck.provider(BillingPresenterFactory.create(MembersInjectors.<BillingPresenter>noOp(), schedulerProvider, analyticsProvider, snackbarHelperProvider, navigatorProvider, authRepositoryProvider, feedRepositoryProvider, errorHandlerProvider));

        // Created last because it needs the finished presenter provider.
        this.membersInjector = BillingActivityViewMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(BillingActivityView instance) {
        membersInjector.injectMembers(instance);
    }

    public static final class Builder {
        private ScreenModule screenModule;
        private ErrorHandlerModule errorHandlerModule;
        private AppComponent appComponent;

        private Builder() {}

        public BillingActivityComponent build() {
            if (screenModule == null) {
                // A missing ScreenModule or AppComponent fails here, before any provider is
                // called.
                throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
            }
            if (errorHandlerModule == null) {
                // No setter exists for this module, so every component gets a new default
                // instance.
                this.errorHandlerModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBillingActivityComponent(this);
        }

        public Builder screenModule(ScreenModule screenModule) {
            // checkNotNull rejects null right away, so the null checks in build only catch a
            // setter that was never called.
            this.screenModule = Preconditions.checkNotNull(screenModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
