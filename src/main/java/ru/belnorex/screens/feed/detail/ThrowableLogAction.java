package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

/**
 * Error handler for the profile fetch. profile stays null, so the next loadData tries again.
 */
final class ThrowableLogAction implements Action1 {
    private static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

    private ThrowableLogAction() {
    }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(final Object t) {
        ((Throwable) t).printStackTrace();
    }
}
