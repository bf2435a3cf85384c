package ru.belnorex.screens.errors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.belnorex.screens.snackbar.SnackbarHelper;

/**
 * Dagger factory making a new DefaultErrorHandler per get() with the SnackbarHelper from
 * viewProvider.
 */
public final class DefaultErrorHandlerFactory implements Factory<DefaultErrorHandler> {
    private final MembersInjector<DefaultErrorHandler> errorHandlerProvider;

    private final Provider<SnackbarHelper> viewProvider;

    public DefaultErrorHandlerFactory(
            MembersInjector<DefaultErrorHandler> errorHandlerProvider,
            Provider<SnackbarHelper> viewProvider) {
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public DefaultErrorHandler get() {
        return provideDefaultErrorHandler();
    }

    public DefaultErrorHandler provideDefaultErrorHandler() {
        // Members are injected after construction, so injected fields are still unset inside the
        // constructor.
        return MembersInjectors.injectMembers(
                errorHandlerProvider, new DefaultErrorHandler(viewProvider.get()));
    }

    public static Factory<DefaultErrorHandler> create(
            MembersInjector<DefaultErrorHandler> errorHandlerProvider,
            Provider<SnackbarHelper> viewProvider) {
        return new DefaultErrorHandlerFactory(errorHandlerProvider, viewProvider);
    }
}
