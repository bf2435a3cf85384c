/*
 * Connects the swipe-to-refresh gesture to the fragment's onRefreshRequested, which reloads page
 * 0; the spinner is stopped later by hideRefreshing, called from the presenter's onPageRefreshed.
 */
package ru.belnorex.screens.subscriptions;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final SubscriptionsFragment fragment;

    private RefreshListener(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(SubscriptionsFragment fragment) {
        return new RefreshListener(fragment);
    }

    @Override public void onRefresh() {
        fragment.onRefreshRequested();
    }
}
