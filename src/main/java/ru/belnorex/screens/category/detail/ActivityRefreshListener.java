/*
 * Forwards a swipe-to-refresh gesture to the detail activity's refresh method, which asks the
 * presenter to reload the category and its first channel page from scratch.
 */
package ru.belnorex.screens.category.detail;

import android.support.v4.widget.SwipeRefreshLayout;

final class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final DetailCategoryActivityView activity;

    private ActivityRefreshListener(DetailCategoryActivityView activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(DetailCategoryActivityView activity) {
        return new ActivityRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }

}
