/*
 * Shared stateless error callback that discards whatever error it receives.
 */
package ru.belnorex.screens.feed.host;

import rx.functions.Action1;

final class IgnoreErrorAction implements Action1 {
    private static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() { }

    public static Action1 getInstance() {
        return INSTANCE;
    }

    /**
     * Deliberately empty, so errors passed here have no effect.
     */
    public void call(Object error) {
    }
}
