/*
 * Dependency-injection component for the profile screen. It builds a ProfilePresenter from
 * app-wide services and a fragment module, then sets it on a ProfileFragment.
 * ProfileComponentBuilder.build checks the required inputs; the constructor then runs initialize,
 * which creates every provider once, each after the providers it depends on. Scheduler, analytics
 * and the auth repository are fetched from the AppComponent on each request. The activity
 * provider, snackbar helper, both error handlers and the presenter are wrapped in DoubleCheck, so
 * each is created once per component and then reused.
 */
package ru.belnorex.screens.home2;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.fragment.FragmentModule;
import ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory;
import ru.belnorex.modules.auth.AuthRepository;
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

public final class DaggerProfileComponent
        implements ProfileComponent {
    /**
     * The providers are fields so that later ones can be built from earlier ones; initialize is
     * the only place that assigns them.
     */
    private Provider<SchedulerProvider>        schedulerProvider;
    private Provider<Analytics>                analyticsProvider;
    private Provider<AuthRepository>           authRepositoryProvider;
    private Provider<ActivityProvider>         activityProvider;
    private Provider<ScreenNavigator>          navigatorProvider;
    private Provider<SnackbarHelper>           snackbarHelperProvider;
    private Provider<DefaultErrorHandler>      defaultErrorHandlerProvider;
    private Provider<ErrorHandler>             errorHandlerProvider;
    private Provider<ProfilePresenter>         presenterProvider;
    private MembersInjector<ProfileFragment> membersInjector;

    /**
     * Private: instances come only from ProfileComponentBuilder.build, which has already checked
     * the inputs.
     */
    private DaggerProfileComponent(
            final ProfileComponentBuilder builder) {
        // The assert runs only when assertions are enabled; otherwise a null builder fails inside
        // initialize.
        assert builder != null;
        initialize(builder);
    }

    public static ProfileComponentBuilder builder() {
        return new ProfileComponentBuilder();
    }

    private void initialize(final ProfileComponentBuilder builder){
        // These three factories call the AppComponent on every get without caching. A null result
        // becomes a NullPointerException carrying the given message.
        this.schedulerProvider =
                new Factory<SchedulerProvider>() {
                    // Each factory keeps its own reference to the builder's AppComponent as it was
                    // when initialize ran.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public SchedulerProvider get() {
                        return Preconditions
                                        .checkNotNull(
                                                appComponent.getSchedulerProvider(),
                                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.analyticsProvider =
                new Factory<Analytics>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Analytics get() {
                        return Preconditions
                                        .checkNotNull(
                                                appComponent.getAnalytics(),
                                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.authRepositoryProvider =
                new Factory<AuthRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AuthRepository get() {
                        return Preconditions
                                        .checkNotNull(
                                                appComponent.getAuthRepository(),
                                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The activity provider comes from the fragment module's factory and is cached. Every
        // provider assigned after it depends on it, either directly or through another provider.
        this.activityProvider = DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));
        // Unlike its neighbours, this provider is not wrapped in DoubleCheck, so the component
        // does not memoize it.
        this.navigatorProvider = NavigatorFactory.create(activityProvider);
        this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));
        // MembersInjectors.noOp() runs no field injection on the created handler, so all of its
        // inputs must come through the factory arguments.
        this.defaultErrorHandlerProvider = DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.noOp(), snackbarHelperProvider));
        // The error-handler module picks the ErrorHandler to expose from the default handler.
        // build supplies a fresh module when none was set.
        this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
        // The presenter is cached per component, so two fragments injected by the same component
        // share one presenter. Every provider passed here must already be assigned, because the
        // factory captures the field values as they are at this point.
        this.presenterProvider = DoubleCheck.provider(PresenterFactory.create(MembersInjectors.noOp(), schedulerProvider, analyticsProvider, authRepositoryProvider, navigatorProvider, errorHandlerProvider));
        // Set last because it needs the presenter provider.
        this.membersInjector = ProfileMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(ProfileFragment profileFragment) {
        this.membersInjector.injectMembers(profileFragment);
    }

    /**
     * Collects the fragment module and the AppComponent before the component exists. Each setter
     * rejects null at once and returns the builder for chaining.
     */
    public static final class ProfileComponentBuilder {
        private FragmentModule fragmentModule;
        private ErrorHandlerModule errorHandlerModule;
        private AppComponent appComponent;

        private ProfileComponentBuilder() {
        }

        /**
         * fragmentModule and appComponent must be set. The error-handler module falls back to a fresh
         * default.
         */
        public ProfileComponent build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(
                        FragmentModule.class.getCanonicalName() + " must be set");
            }
            // The default is stored in the builder itself, so a second build call reuses the same
            // module instance.
            if (errorHandlerModule == null) {
                this.errorHandlerModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(
                        AppComponent.class.getCanonicalName() + " must be set");
            }
            // Each build call creates a new component with its own cached instances.
            return new DaggerProfileComponent(this);
        }

        public ProfileComponentBuilder fragmentModule(FragmentModule fragmentModule) {
            // Dagger's checkNotNull throws NullPointerException on null, so a missing module fails
            // at the setter rather than in build.
            this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        public ProfileComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
