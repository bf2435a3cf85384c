/*
 * Shared, stateless error callback that prints the emitted Throwable's stack trace. A value that
 * is not a Throwable fails the cast.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
