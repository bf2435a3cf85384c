/*
 * Bridges an Rx error callback to the presenter: each value is cast to Throwable and passed to
 * onLoadFailed, which finishes the screen after a failed account fetch.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final PopularPresenter presenter;

    private ErrorAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PopularPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadFailed((Throwable) o);
    }

}
