/*
 * Shared error callback for the item update stream that only prints the error's stack trace, so
 * the screen shows no error for it.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

final class StackTraceLogAction implements Action1 {
    private static final StackTraceLogAction INSTANCE = new StackTraceLogAction();

    private StackTraceLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object t) {
        ((Throwable) t).printStackTrace();
    }
}
