/*
 * Shared no-op success callback, used where a request's result is not needed and only its errors
 * are handled.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

final class IgnoreAction implements Action1 {
    private static final IgnoreAction INSTANCE = new IgnoreAction();

    private IgnoreAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object t) {
        //do nothing
    }
}
