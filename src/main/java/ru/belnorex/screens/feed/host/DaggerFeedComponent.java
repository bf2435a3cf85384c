/*
 * Provides the dependency graph for the feed host screen and fills in a FeedHostFragment's
 * presenter. Builder collects an AppComponent, a FragmentModule and an optional
 * ErrorHandlerModule. build() checks them and runs initialize(), which chains providers: four read
 * services from AppComponent, and the rest are Dagger DoubleCheck wrappers that each create one
 * object per component. The providers feed FeedPresenterFactory, whose presenter ends up in the
 * fragment through inject().
 */
package ru.belnorex.screens.feed.host;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.fragment.FragmentModule;
import ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.errors.DefaultErrorHandler;
import ru.belnorex.screens.errors.DefaultErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.errors.ErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandlerModule;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.snackbar.SnackbarHelperFactory;

/**
 * Each field is set once in initialize() and is read only through Provider.get(), so objects are
 * created lazily on first use.
 */
public final class DaggerFeedComponent implements FeedInjector {
    private Provider<SchedulerProvider> schedulerProviderProvider;
    private Provider<Analytics> analyticsProvider;
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<ru.belnorex.modules.feed.repository.FeedRepository> postsRepositoryProvider;
    private Provider<ActivityProvider> activityProviderProvider;
    private Provider<SnackbarHelper> snackbarHelperProvider;
    private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
    private Provider<ErrorHandler> errorHandlerProvider;
    private Provider<FeedPresenter> feedPresenterProvider;
    private MembersInjector<FeedHostFragment> feedHostFragmentMembersInjector;

    private DaggerFeedComponent(Builder builder) {
        // This check runs only when JVM assertions are enabled, and build() always passes its own
        // builder.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are assigned in dependency order, because each factory captures the providers it
     * receives here. Moving a line above the provider it consumes would hand a null provider to
     * that factory.
     */
    private void initialize(final Builder builder) {
        // Each get() asks appComponent again and caches nothing here. A null result throws a
        // NullPointerException carrying the message below.
        schedulerProviderProvider = new Factory<SchedulerProvider>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SchedulerProvider get() {
                return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
            }
        };
        analyticsProvider = new Factory<Analytics>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public Analytics get() {
                return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        feedRepositoryProvider = new Factory<FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public FeedRepository get() {
                return Preconditions.checkNotNull(appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // This is a different FeedRepository type from another package, read through
        // getPostsRepository(). The presenter receives it as its postsRepository argument.
        postsRepositoryProvider = new Factory<ru.belnorex.modules.feed.repository.FeedRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ru.belnorex.modules.feed.repository.FeedRepository get() {
                return Preconditions.checkNotNull(appComponent.getPostsRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // DoubleCheck.provider memoizes. The first get() creates the value and later calls return
        // the same instance, so the component holds one ActivityProvider and everything built from
        // it shares it.
        activityProviderProvider = dagger.internal.DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));
        snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProviderProvider));
        // The noOp members injector means the handler gets only its constructor arguments and no
        // field injection.
        defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), snackbarHelperProvider));
        errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
        // The constructor arguments are listed in FeedPresenter's parameter order. Memoizing means
        // repeated inject() calls on this component give fragments the same presenter.
        feedPresenterProvider = dagger.internal.DoubleCheck.provider(FeedPresenterFactory.create(MembersInjectors.<FeedPresenter>noOp(), schedulerProviderProvider,
                analyticsProvider, feedRepositoryProvider, postsRepositoryProvider, errorHandlerProvider));
        feedHostFragmentMembersInjector = FeedHostFragmentMembersInjector.create(feedPresenterProvider);
    }

    @Override
    public void inject(FeedHostFragment fragment) {
        // Delegates to the members injector, which assigns the fragment's presenter field from the
        // memoized provider.
        feedHostFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private FragmentModule fragmentModule;
        private ErrorHandlerModule errorHandlerModule;
        private AppComponent appComponent;

        private Builder() {}

        /**
         * FragmentModule and AppComponent are required and missing either throws
         * IllegalStateException. ErrorHandlerModule is optional.
         */
        public FeedInjector build() {
            if (fragmentModule == null) {
                throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
            }
            if (errorHandlerModule == null) {
                // No setter exists for this module, so it is always a fresh default instance.
                errorHandlerModule = new ErrorHandlerModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedComponent(this);
        }

        /**
         * A null argument throws at once rather than at build().
         */
        public Builder setFragmentModule(FragmentModule module) {
            fragmentModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setAppComponent(AppComponent component) {
            // Like setFragmentModule, this rejects null right away.
            appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
