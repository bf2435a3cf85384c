/*
 * Unchecked base of the network failure types. ErrorHandler uses it to pick the one network
 * failure it handles out of a composite.
 */
package ru.belnorex.modules.network.error;

public abstract class NetworkException extends RuntimeException {

    public NetworkException() {
        super();
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }

}
