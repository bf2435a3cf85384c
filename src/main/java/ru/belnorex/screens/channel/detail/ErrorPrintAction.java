/*
 * Shared stateless Action1 that prints a received Throwable's stack trace; any other argument type
 * throws ClassCastException.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {
    private static final ErrorPrintAction INSTANCE = new ErrorPrintAction();

    private ErrorPrintAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
