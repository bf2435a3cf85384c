/*
 * Error callback for a channel refresh. It casts the emitted value to Throwable and forwards it to
 * the presenter's onRefreshError.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class ChannelLoadErrorAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private ChannelLoadErrorAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new ChannelLoadErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.onRefreshError((Throwable) o);
    }
}
