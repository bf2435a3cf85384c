/*
 * Swipe-to-refresh callback: each pull calls the view's reload, which resets the footer and
 * requests page 0; the presenter stops the spinner later through hideRefreshing in onPageStart.
 */
package ru.belnorex.screens.popular;

import android.support.v4.widget.SwipeRefreshLayout;

final class PopularRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final PopularActivityView view;

    private PopularRefreshListener(PopularActivityView view) {
        this.view = view;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(PopularActivityView view) {
        return new PopularRefreshListener(view);
    }

    @Override
    public void onRefresh() {
        view.reload();
    }

}
