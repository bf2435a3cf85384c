/*
 * Turns each failure type into a snackbar message. HTTP errors are grouped by status code, and API
 * errors show the server's text when it is present. ErrorHandler.handle decides which of these
 * methods runs.
 */
package ru.belnorex.screens.errors;

import android.text.TextUtils;

import ru.belnorex.R;
import ru.belnorex.modules.network.error.ApiServiceException;
import ru.belnorex.modules.network.error.ConversionException;
import ru.belnorex.modules.network.error.HttpError;
import ru.belnorex.modules.network.error.NoInternetException;
import ru.belnorex.screens.snackbar.SnackbarHelper;

public class DefaultErrorHandler extends ErrorHandler {

    /**
     * All messages go to this helper; it is passed in the constructor.
     */
    private final SnackbarHelper view;

    public DefaultErrorHandler(SnackbarHelper view) {
        this.view = view;
    }

    @Override
    protected void handleApiServiceError(ApiServiceException error) {
        // A null or empty server message falls back to the generic unknown-error text.
        if (!TextUtils.isEmpty(error.getUserMessage())) {
            view.showMessage(error.getUserMessage());
        } else {
            view.showMessage(R.string.unknown_error);
        }
    }

    @Override
    protected void handleHttpError(HttpError error) {
        // 503 shows server_error, 402 shows nothing, and any other code below 500, such as 404,
        // shows unknown_error.
        if (error.getStatusCode() >= 500) {
            view.showMessage(R.string.server_error);
        } else if (error.getStatusCode() != 402) {
            // Status 402 shows no message
            view.showMessage(R.string.unknown_error);
        }
    }

    @Override
    protected void handleNoInternetError(NoInternetException error) {
        view.showMessage(R.string.internet_error);
    }

    @Override
    protected void handleConversionError(ConversionException error) {
        view.showMessage(R.string.unknown_error);
    }

    @Override
    protected void handleUnknownError(Throwable throwable) {
        view.showMessage(R.string.unknown_error);
    }

}
