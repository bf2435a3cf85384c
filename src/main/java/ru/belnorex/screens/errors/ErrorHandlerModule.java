/*
 * Module method that uses DefaultErrorHandler wherever an ErrorHandler is requested.
 */
package ru.belnorex.screens.errors;

public class ErrorHandlerModule {

    ErrorHandler provideErrorHandler(DefaultErrorHandler defaultErrorHandler) {
        return defaultErrorHandler;
    }

}
