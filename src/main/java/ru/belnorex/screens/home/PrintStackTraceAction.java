/*
 * Error handler for the repository update stream: it prints each error's stack trace and does
 * nothing else. One shared instance serves every subscription.
 */
package ru.belnorex.screens.home;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {

    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 create() {
        return INSTANCE;
    }

    @Override
    public void call(Object e) {
        ((Throwable) e).printStackTrace();
    }
}
