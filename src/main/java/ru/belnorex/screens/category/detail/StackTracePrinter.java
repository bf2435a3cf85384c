/*
 * One shared, stateless instance that prints a Throwable's stack trace; the presenter uses it as
 * the error action for the repository's update stream.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action1;

final class StackTracePrinter implements Action1 {
    private static final StackTracePrinter INSTANCE = new StackTracePrinter();

    private StackTracePrinter() {

    }

    public static Action1 get() {
        return INSTANCE;
    }

    @Override
    public void call(Object o) {
        ((Throwable) o).printStackTrace();
    }
}
