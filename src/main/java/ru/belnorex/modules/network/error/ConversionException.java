/*
 * Thrown when a response body cannot be mapped; keeps the description and the parser's exception.
 */
package ru.belnorex.modules.network.error;

public class ConversionException extends NetworkException {

    public ConversionException(String message, Throwable cause) {
        super(message, cause);
    }

}
