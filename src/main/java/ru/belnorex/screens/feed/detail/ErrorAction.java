/*
 * Error callback for sending a comment: it casts the error to Throwable and passes it to
 * onSendFailed, which shows the content again and enables input.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final DetailPresenter presenter;

    private ErrorAction(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final DetailPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override
    public void call(final Object t) {
        presenter.onSendFailed((Throwable) t);
    }
}
