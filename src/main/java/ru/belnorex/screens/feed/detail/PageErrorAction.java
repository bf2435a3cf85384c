/*
 * Error callback for one comment page load: it keeps the requested page position and passes it
 * with the error to onPageFailed, and loadPage creates a new one for each call.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final DetailPresenter presenter;
    private final int page;

    private PageErrorAction(final DetailPresenter presenter, final int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(final DetailPresenter presenter, final int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override
    public void call(final Object t) {
        presenter.onPageFailed(page, (Throwable) t);
    }
}
