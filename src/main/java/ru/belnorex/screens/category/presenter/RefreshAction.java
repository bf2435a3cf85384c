package ru.belnorex.screens.category.presenter;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh listener; each pull gesture calls reloadSearch on the fragment and nothing
 * else.
 */
final class RefreshAction implements SwipeRefreshLayout.OnRefreshListener {
  private final CategoryFragment presenter;

  private RefreshAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(CategoryFragment presenter) {
    return new RefreshAction(presenter);
  }

  @Override public void onRefresh() {
    presenter.reloadSearch();
  }
}
