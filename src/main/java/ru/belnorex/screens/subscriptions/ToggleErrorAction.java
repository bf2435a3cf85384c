/*
 * Error callback for a subscribe or unsubscribe request; it casts the value to Throwable and calls
 * onToggleError, which only restores the content view.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

final class ToggleErrorAction implements Action1 {
    private final SubscriptionsPresenter presenter;

    private ToggleErrorAction(SubscriptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SubscriptionsPresenter presenter) {
        return new ToggleErrorAction(presenter);
    }

    @Override public void call(Object object) {
        presenter.onToggleError((Throwable) object);
    }
}
