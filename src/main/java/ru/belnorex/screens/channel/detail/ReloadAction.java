/*
 * Action0 created for each loadMore request with its page offset. When called, it passes that
 * offset to onPageLoaded, so the footer state is recomputed against it.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action0;

final class ReloadAction implements Action0 {
    private final DetailChannelPresenter presenter;

    private final int page;

    private ReloadAction(DetailChannelPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action0 create(DetailChannelPresenter presenter, int page) {
        return new ReloadAction(presenter, page);
    }

    @Override
    public void call() {
        presenter.onPageLoaded(page);
    }
}
