/*
 * Connects the swipe gesture to FeedFragment.onSwipeRefresh, which calls reload(true). Any running
 * page load is therefore cancelled before loading restarts from offset 0.
 */
package ru.belnorex.screens.feed.list;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private final FeedFragment fragment;

  private RefreshListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FeedFragment fragment) {
    return new RefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onSwipeRefresh();
  }
}
