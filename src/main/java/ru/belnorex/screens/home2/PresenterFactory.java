/*
 * Builds ProfilePresenter instances for injection: each request pulls one value from each of the
 * five providers, passes them to the constructor, then runs the members injector on the new object
 * before returning it. Nothing is cached here, so every get() call yields a separate presenter,
 * and any sharing has to come from a wrapping provider. create is the static entry point and only
 * forwards its arguments to the constructor.
 */
package ru.belnorex.screens.home2;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class PresenterFactory implements Factory<ProfilePresenter> {
    private final MembersInjector<ProfilePresenter> membersInjector;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<Analytics> analyticsProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<ScreenNavigator> navigatorProvider;

    private final Provider<ErrorHandler> errorHandlerProvider;

    public PresenterFactory(MembersInjector<ProfilePresenter> membersInjector,
                            Provider<SchedulerProvider> schedulerProvider, Provider<Analytics> analyticsProvider,
                            Provider<AuthRepository> authRepositoryProvider, Provider<ScreenNavigator> navigatorProvider,
                            Provider<ErrorHandler> errorHandlerProvider) {
        // These null checks run only when the JVM has assertions enabled; otherwise a null
        // provider is stored and fails later inside createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert authRepositoryProvider != null;
        this.authRepositoryProvider = authRepositoryProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public ProfilePresenter get() {
        return createPresenter();
    }

    /**
     * Constructor arguments are resolved first, then MembersInjectors.injectMembers applies field
     * and method injection to the instance and returns that same instance, so injected members are
     * not yet set while the constructor runs.
     */
    public ProfilePresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new ProfilePresenter(
                        schedulerProvider.get(),
                        analyticsProvider.get(),
                        authRepositoryProvider.get(),
                        navigatorProvider.get(),
                        errorHandlerProvider.get()));
    }

    public static Factory<ProfilePresenter> create(
            MembersInjector<ProfilePresenter> membersInjector,
            Provider<SchedulerProvider> schedulerProvider, Provider<Analytics> analyticsProvider,
            Provider<AuthRepository> authRepositoryProvider, Provider<ScreenNavigator> navigatorProvider,
            Provider<ErrorHandler> errorHandlerProvider) {
        return new PresenterFactory(membersInjector, schedulerProvider, analyticsProvider,
                authRepositoryProvider, navigatorProvider, errorHandlerProvider);
    }
}
