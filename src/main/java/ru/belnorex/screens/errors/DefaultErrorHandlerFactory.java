/*
 * Dagger factory for DefaultErrorHandler. Each get() takes a SnackbarHelper from its provider,
 * constructs the handler with it, and then runs members injection on the new object.
 */
package ru.belnorex.screens.errors;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.belnorex.screens.snackbar.SnackbarHelper;

public final class DefaultErrorHandlerFactory implements Factory<DefaultErrorHandler> {
    private final MembersInjector<DefaultErrorHandler> membersInjector;

    private final Provider<SnackbarHelper> viewProvider;

    public DefaultErrorHandlerFactory(
            MembersInjector<DefaultErrorHandler> membersInjector,
            Provider<SnackbarHelper> viewProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null provider
        // fails later, in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public DefaultErrorHandler get() {
        return provideDefaultErrorHandler();
    }

    /**
     * A new handler is built on every call, with whatever SnackbarHelper the provider returns at
     * that moment.
     */
    public DefaultErrorHandler provideDefaultErrorHandler() {
        return MembersInjectors.injectMembers(
                membersInjector, new DefaultErrorHandler(viewProvider.get()));
    }

    /**
     * Static entry point that wraps the two dependencies in a new factory.
     */
    public static Factory<DefaultErrorHandler> create(
            MembersInjector<DefaultErrorHandler> membersInjector,
            Provider<SnackbarHelper> viewProvider) {
        return new DefaultErrorHandlerFactory(membersInjector, viewProvider);
    }
}
