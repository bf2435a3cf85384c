/*
 * Bridges the swipe-refresh gesture to the fragment's package-private onRefresh, which reloads
 * page 0. It holds a strong reference to the fragment.
 */
package ru.belnorex.screens.favorite;

import android.support.v4.widget.SwipeRefreshLayout;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final FavoriteFragment fragment;

  private RefreshListener(FavoriteFragment fragment) {  
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FavoriteFragment fragment) {  
    return new RefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.onRefresh();
  }
}
