/*
 * Failure reported inside a parsed response body, holding the error code and the first message
 * line. Lombok generates the getters that the error handlers read.
 */
package ru.belnorex.modules.network.error;

import lombok.Data;

@Data
public class ApiServiceException extends NetworkException {

    private final int errorCode;
    private final String userMessage;

    public ApiServiceException(int code, String msg) {
        errorCode = code;
        userMessage = msg;
    }

}
