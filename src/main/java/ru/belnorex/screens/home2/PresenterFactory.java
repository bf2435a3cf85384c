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

/**
 * Builds a new ProfilePresenter on every get() and keeps no instance. Any reuse has to come from
 * whatever provider wraps this factory.
 */
public final class PresenterFactory implements Factory<ProfilePresenter> {
    private final MembersInjector<ProfilePresenter> membersInjector;

    private final Provider<SchedulerProvider> modelProvider;

    private final Provider<Analytics> repositoryProvider;

    private final Provider<AuthRepository> interactorProvider;

    private final Provider<ScreenNavigator> errorFormatterProvider;

    private final Provider<ErrorHandler> navigatorProvider;

    public PresenterFactory(MembersInjector<ProfilePresenter> membersInjector,
                            Provider<SchedulerProvider> modelProvider, Provider<Analytics> repositoryProvider,
                            Provider<AuthRepository> interactorProvider, Provider<ScreenNavigator> errorFormatterProvider,
                            Provider<ErrorHandler> navigatorProvider) {
        // These asserts run only when assertions are enabled. Without them, a null provider shows
        // up later as a NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
        assert errorFormatterProvider != null;
        this.errorFormatterProvider = errorFormatterProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public ProfilePresenter get() {
        return createPresenter();
    }

    /**
     * Members are injected only after the constructor returns. Fields set by membersInjector are
     * therefore not yet available inside the ProfilePresenter constructor.
     */
    public ProfilePresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new ProfilePresenter(
                        modelProvider.get(),
                        repositoryProvider.get(),
                        interactorProvider.get(),
                        errorFormatterProvider.get(),
                        navigatorProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor, so callers need not call new.
     */
    public static Factory<ProfilePresenter> create(
            MembersInjector<ProfilePresenter> membersInjector,
            Provider<SchedulerProvider> modelProvider, Provider<Analytics> repositoryProvider,
            Provider<AuthRepository> interactorProvider, Provider<ScreenNavigator> errorFormatterProvider,
            Provider<ErrorHandler> navigatorProvider) {
        return new PresenterFactory(membersInjector, modelProvider, repositoryProvider,
                interactorProvider, errorFormatterProvider, navigatorProvider);
    }
}
