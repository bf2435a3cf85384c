/*
 * Retry action for the loading row that calls the activity's loadMore, which asks the presenter
 * for the next page or a fresh load.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action0;

final class LoadMoreAction implements Action0 {
    private final DetailFeedItemActivityView view;

    private LoadMoreAction(final DetailFeedItemActivityView view) {
        this.view = view;
    }

    public static Action0 create(final DetailFeedItemActivityView view) {
        return new LoadMoreAction(view);
    }

    @Override
    public void call() {
        view.loadMore();
    }
}
