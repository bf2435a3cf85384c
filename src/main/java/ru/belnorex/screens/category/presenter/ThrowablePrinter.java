/*
 * Shared stateless Action1 that prints the given Throwable's stack trace to standard error; a
 * non-Throwable argument throws ClassCastException.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {
    private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

    private ThrowablePrinter() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object throwable) {
        ((Throwable) throwable).printStackTrace();
    }


}
