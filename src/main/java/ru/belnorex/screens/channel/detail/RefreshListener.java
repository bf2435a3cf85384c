/*
 * Swipe-to-refresh listener that forwards each pull to the activity's onRefresh, which makes the
 * presenter reload the channel and page 0.
 */
package ru.belnorex.screens.channel.detail;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final DetailChannelActivityView view;

    private RefreshListener(DetailChannelActivityView view) {
        this.view = view;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DetailChannelActivityView view) {
        return new RefreshListener(view);
    }

    @Override
    public void onRefresh() {
        view.onRefresh();
    }
}
