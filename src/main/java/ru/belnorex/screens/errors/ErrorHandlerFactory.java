/*
 * Dagger factory for the ErrorHandler binding. Each get() asks the provider for a
 * DefaultErrorHandler and passes it through ErrorHandlerModule.
 */
package ru.belnorex.screens.errors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ErrorHandlerFactory implements Factory<ErrorHandler> {
    private final ErrorHandlerModule module;

    private final Provider<DefaultErrorHandler> defaultHandlerProvider;

    public ErrorHandlerFactory(
            ErrorHandlerModule module,
            Provider<DefaultErrorHandler> defaultHandlerProvider) {
        assert module != null;
        this.module = module;
        assert defaultHandlerProvider != null;
        this.defaultHandlerProvider = defaultHandlerProvider;
    }

    @Override
    public ErrorHandler get() {
        return provideErrorHandler();
    }

    /**
     * Fails with a NullPointerException carrying this message if the module returns null.
     */
    public ErrorHandler provideErrorHandler() {
        return Preconditions.checkNotNull(
                module.provideErrorHandler(defaultHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that wraps the module and the provider in a new factory.
     */
    public static Factory<ErrorHandler> create(
            ErrorHandlerModule module,
            Provider<DefaultErrorHandler> defaultHandlerProvider) {
        return new ErrorHandlerFactory(module, defaultHandlerProvider);
    }
}
