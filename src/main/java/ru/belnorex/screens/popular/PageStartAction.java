/*
 * Zero-argument Rx callback bound to one page offset; requestPage passes it as the third argument
 * of subscribeWithErrorHandler, and it calls onPageStart with that offset.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action0;

final class PageStartAction implements Action0 {
    private final PopularPresenter presenter;

    private final int offset;

    private PageStartAction(PopularPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    public static Action0 create(PopularPresenter presenter, int offset) {
        return new PageStartAction(presenter, offset);
    }

    @Override
    public void call() {
        presenter.onPageStart(offset);
    }

}
