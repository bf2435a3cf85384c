/*
 * One shared instance, handed out by get and used as the error callback of the feed update stream;
 * it casts the value to Throwable and prints its stack trace.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;

final class PrintStackTraceAction implements Action1 {
    private static final PrintStackTraceAction INSTANCE = new PrintStackTraceAction();

    private PrintStackTraceAction() {
    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }

}
