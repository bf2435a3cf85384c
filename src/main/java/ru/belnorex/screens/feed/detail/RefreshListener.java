/*
 * Pull-to-refresh listener that forwards each refresh gesture to the presenter's refresh, which
 * runs the full load of the post and its first comment page again.
 */
package ru.belnorex.screens.feed.detail;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DetailPresenter presenter;

    private RefreshListener(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(final DetailPresenter presenter) {
        return new RefreshListener(presenter);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
