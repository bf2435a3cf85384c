package ru.belnorex.screens.subscriptions;

import rx.functions.Action0;

/**
 * Runs when a page load completes and calls onPageRefreshed with that load's offset.
 */
final class PageRetryAction implements Action0 {
    private final SubscriptionsPresenter presenter;
    private final int page;

    private PageRetryAction(SubscriptionsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action0 create(SubscriptionsPresenter presenter, int page) {
        return new PageRetryAction(presenter, page);
    }

    @Override public void call() {
        presenter.onPageRefreshed(page);
    }
}
