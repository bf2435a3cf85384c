/*
 * Error callback that casts the emitted value to Throwable and passes it to the presenter's
 * onUnexpectedError.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private ThrowableAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new ThrowableAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.onUnexpectedError((Throwable) o);
    }
}
