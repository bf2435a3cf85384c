/*
 * Shared stateless error callback that prints a received Throwable's stack trace.
 */
package ru.belnorex.screens.feed.host;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() { }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Assumes the argument is a Throwable. Anything else throws ClassCastException.
     */
    public void call(Object error) {
        ((Throwable)error).printStackTrace();
    }
}
