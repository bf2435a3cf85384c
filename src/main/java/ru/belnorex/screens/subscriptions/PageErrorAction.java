/*
 * Error callback for one page request, carrying the offset captured when the load began so the
 * presenter's onPageError can tell a failed next page from a failed reload.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final SubscriptionsPresenter presenter;
    private final int page;

    private PageErrorAction(SubscriptionsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(SubscriptionsPresenter presenter, int page) {
        return new PageErrorAction(presenter, page);
    }

    @Override public void call(Object object) {
        presenter.onPageError(page, (Throwable) object);
    }
}
