/*
 * One shared, stateless error callback that prints the received Throwable's stack trace; the
 * presenter uses it for failures on the repository's update stream.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
        // Empty
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override public void call(Object object) {
        ((Throwable) object).printStackTrace();
    }
}
