/*
 * Stateless singleton Action1 that prints a Throwable's stack trace to standard error, exactly as
 * ThrowablePrinter does.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }

}
