/*
 * Stateless error callback returned as one shared instance. It prints the stack trace of each
 * emitted Throwable; a value of another type fails the cast.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class StackTracePrintAction implements Action1 {
    private static final StackTracePrintAction INSTANCE = new StackTracePrintAction();

    private StackTracePrintAction() {
    }

    public static Action1 instance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
