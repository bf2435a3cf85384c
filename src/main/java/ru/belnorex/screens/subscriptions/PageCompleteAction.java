/*
 * Completion callback for one page request: it captures the page offset when the request is built
 * and passes it to the presenter's onPageRefreshed once the stream finishes.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action0;

final class PageCompleteAction implements Action0 {
    private final SubscriptionsPresenter presenter;
    private final int page;

    private PageCompleteAction(SubscriptionsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action0 create(SubscriptionsPresenter presenter, int page) {
        return new PageCompleteAction(presenter, page);
    }

    @Override public void call() {
        presenter.onPageRefreshed(page);
    }
}
