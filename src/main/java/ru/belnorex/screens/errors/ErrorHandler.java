/*
 * Sorts a failure by its runtime type and passes it to one of the abstract handling methods that
 * subclasses implement. A composite failure from Rx is split up first. At most one network failure
 * and one other failure from it reach the handlers, so the user sees one message of each kind at
 * most.
 */
package ru.belnorex.screens.errors;

import ru.belnorex.modules.network.error.ApiServiceException;
import ru.belnorex.modules.network.error.ConversionException;
import ru.belnorex.modules.network.error.HttpError;
import ru.belnorex.modules.network.error.NetworkException;
import ru.belnorex.modules.network.error.NoInternetException;

import rx.exceptions.CompositeException;

public abstract class ErrorHandler {

    /**
     * Composite is checked first because it wraps the other types. The failure classes do not
     * extend one another, so the order of the remaining checks does not change the result. A null
     * throwable reaches handleUnknownError.
     */
    public void handle(Throwable throwable) {
        if (throwable instanceof CompositeException) {
            handleCompositeException((CompositeException) throwable);
        } else if (throwable instanceof ConversionException) {
            handleConversionError((ConversionException) throwable);
        } else if (throwable instanceof HttpError) {
            handleHttpError((HttpError) throwable);
        } else if (throwable instanceof NoInternetException) {
            handleNoInternetError((NoInternetException) throwable);
        } else if (throwable instanceof ApiServiceException){
            handleApiServiceError((ApiServiceException) throwable);
        } else {
            handleUnknownError(throwable);
        }

        // The trace is printed after dispatch. For a composite, the network failure it contains is
        // also printed by the nested handle call.
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    // Handles only the first network error and the first other error of the composite
    private void handleCompositeException(CompositeException compositeException) {
        // The first match of each kind wins and later ones are ignored. A nested
        // CompositeException is not a NetworkException, so it counts as the other error.
        NetworkException networkException = null;
        Throwable otherError = null;

        for (Throwable throwable : compositeException.getExceptions()) {
            if (throwable instanceof NetworkException) {
                if (networkException == null) {
                    networkException = (NetworkException) throwable;
                }
            }
            else if (otherError == null) {
                otherError = throwable;
            }
        }

        if (networkException != null) {
            // The network failure goes back through handle so it reaches its specific method. For
            // example, a composite of IOException, HttpError 503 and NoInternetException sends the
            // 503 to handleHttpError, drops NoInternetException, and passes IOException to
            // handleUnknownError.
            handle(networkException);
        }

        if (otherError != null) {
            // The other error skips handle, so it is not split up or printed by itself.
            handleUnknownError(otherError);
        }
    }

    protected abstract void handleHttpError(HttpError networkException);

    protected abstract void handleApiServiceError(ApiServiceException networkException);

    protected abstract void handleNoInternetError(NoInternetException networkException);

    protected abstract void handleUnknownError(Throwable throwable);

    protected abstract void handleConversionError(ConversionException networkException);

}
