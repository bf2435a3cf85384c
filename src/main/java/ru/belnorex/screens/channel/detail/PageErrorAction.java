/*
 * Error callback for one loadMore request. It keeps the page offset the request used and reports
 * it, with the Throwable, to onPageError, which decides whether the footer shows an error.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private final int page;

    private PageErrorAction(DetailChannelPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(DetailChannelPresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override
    public void call(Object o) {
        presenter.onPageError(page, (Throwable) o);
    }
}
