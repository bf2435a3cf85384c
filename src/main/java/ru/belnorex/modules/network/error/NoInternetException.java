/*
 * Network failure that wraps the exception showing the connection could not be made.
 */
package ru.belnorex.modules.network.error;

public class NoInternetException extends NetworkException {

    public NoInternetException(Throwable cause) {
        super(cause);
    }

}
