/*
 * Hides the detail view's refresh indicator each time it is called. It keeps the view it was
 * created with, so it must not outlive that view.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action0;

final class DetailViewRefreshAction implements Action0 {
    private final DetailFeedItemActivityView view;

    private DetailViewRefreshAction(DetailFeedItemActivityView view) {
        this.view = view;
    }

    public static Action0 create(DetailFeedItemActivityView view) {
        return new DetailViewRefreshAction(view);
    }

    @Override
    public void call() {
        view.hideRefreshing();
    }
}
