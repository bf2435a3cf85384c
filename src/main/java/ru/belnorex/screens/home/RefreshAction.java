/*
 * Swipe-to-refresh listener that passes the gesture to the fragment, which asks the presenter to
 * drop any running load and reload the first page.
 */
package ru.belnorex.screens.home;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {

    private final HomeFragment fragment;

    private RefreshAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(HomeFragment fragment) {
        return new RefreshAction(fragment);
    }

    @Override
    public void onRefresh() {
        fragment.refreshPresenter();
    }
}
