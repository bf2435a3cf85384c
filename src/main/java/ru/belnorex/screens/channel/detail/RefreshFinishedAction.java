/*
 * No-argument completion callback: when the stream completes, it calls the presenter's
 * onRefreshFinished. Each presenter gets its own instance through create.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action0;

final class RefreshFinishedAction implements Action0 {
    private final DetailChannelPresenter presenter;

    private RefreshFinishedAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DetailChannelPresenter presenter) {
        return new RefreshFinishedAction(presenter);
    }

    @Override
    public void call() {
        this.presenter.onRefreshFinished();
    }
}
