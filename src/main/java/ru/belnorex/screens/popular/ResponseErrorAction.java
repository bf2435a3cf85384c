/*
 * Error callback for a subscribe or unsubscribe request; the Throwable goes to onToggleError,
 * which restores the content view and does nothing more.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;

final class ResponseErrorAction implements Action1 {
    private final PopularPresenter presenter;

    private ResponseErrorAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PopularPresenter presenter) {
        return new ResponseErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onToggleError((Throwable) o);
    }

}
