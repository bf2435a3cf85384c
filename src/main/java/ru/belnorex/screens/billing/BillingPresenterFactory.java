/*
 * Builds BillingPresenter instances for Dagger: each get() reads every provider once, passes the
 * values to the constructor in its parameter order, and then runs the members injector on the new
 * object. It does no caching itself; DaggerBillingActivityComponent wraps it in DoubleCheck so
 * that one presenter serves one component.
 */
package ru.belnorex.screens.billing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillingPresenterFactory implements Factory<BillingPresenter> {
    /**
     * Applied after construction; the component supplies a no-op injector, so the constructor
     * arguments are the only dependencies.
     */
    private final MembersInjector<BillingPresenter> membersInjector;
    private final Provider<ru.belnorex.modules.scheduling.SchedulerProvider> schedulerProvider;
    private final Provider<ru.belnorex.modules.metrics.Analytics> analyticsProvider;
    private final Provider<ru.belnorex.screens.snackbar.SnackbarHelper> snackbarHelperProvider;
    private final Provider<ru.belnorex.screens.utils.ScreenNavigator> navigatorProvider;
    private final Provider<ru.belnorex.modules.auth.AuthRepository> authRepositoryProvider;
    private final Provider<ru.belnorex.modules.feed.FeedRepository> feedRepositoryProvider;
    private final Provider<ru.belnorex.screens.errors.ErrorHandler> errorHandlerProvider;

    public BillingPresenterFactory(MembersInjector<BillingPresenter> membersInjector, Provider<ru.belnorex.modules.scheduling.SchedulerProvider> schedulerProvider, Provider<ru.belnorex.modules.metrics.Analytics> analyticsProvider, Provider<ru.belnorex.screens.snackbar.SnackbarHelper> snackbarHelperProvider, Provider<ru.belnorex.screens.utils.ScreenNavigator> navigatorProvider, Provider<ru.belnorex.modules.auth.AuthRepository> authRepositoryProvider, Provider<ru.belnorex.modules.feed.FeedRepository> feedRepositoryProvider, Provider<ru.belnorex.screens.errors.ErrorHandler> errorHandlerProvider) {
        // These asserts only run with assertions enabled; without them, a null provider surfaces
        // as a NullPointerException on the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert snackbarHelperProvider != null;
        this.snackbarHelperProvider = snackbarHelperProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert authRepositoryProvider != null;
        this.authRepositoryProvider = authRepositoryProvider;
        assert feedRepositoryProvider != null;
        this.feedRepositoryProvider = feedRepositoryProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public BillingPresenter get() {
        // Returns a fresh presenter on every call.
        return createPresenter();
    }

    public BillingPresenter createPresenter() {
        // Order must match the BillingPresenter constructor: scheduler, analytics, snackbar
        // helper, navigator, auth repository, feed repository, error handler. Each type differs,
        // so the compiler rejects a swapped slot.
        return MembersInjectors.injectMembers(membersInjector, new BillingPresenter(schedulerProvider.get(), analyticsProvider.get(), snackbarHelperProvider.get(), navigatorProvider.get(), authRepositoryProvider.get(), feedRepositoryProvider.get(), errorHandlerProvider.get()));
    }

    /**
     * Static entry point the component uses; equivalent to the constructor.
     */
    public static Factory<BillingPresenter> create(MembersInjector<BillingPresenter> membersInjector, Provider<ru.belnorex.modules.scheduling.SchedulerProvider> schedulerProvider, Provider<ru.belnorex.modules.metrics.Analytics> analyticsProvider, Provider<ru.belnorex.screens.snackbar.SnackbarHelper> snackbarHelperProvider, Provider<ru.belnorex.screens.utils.ScreenNavigator> navigatorProvider, Provider<ru.belnorex.modules.auth.AuthRepository> authRepositoryProvider, Provider<ru.belnorex.modules.feed.FeedRepository> feedRepositoryProvider, Provider<ru.belnorex.screens.errors.ErrorHandler> errorHandlerProvider) {
        return new BillingPresenterFactory(membersInjector, schedulerProvider, analyticsProvider, snackbarHelperProvider, navigatorProvider, authRepositoryProvider, feedRepositoryProvider, errorHandlerProvider);
    }
}
