/*
 * Network failure that carries an HTTP status code; DefaultErrorHandler chooses its message from
 * that code.
 */
package ru.belnorex.modules.network.error;

public class HttpError extends NetworkException {

    private int statusCode;

    public HttpError(Throwable cause, String message, int code) {
        super(message, cause);
        statusCode = code;
    }

    public int getStatusCode() {
        return statusCode;
    }

}
