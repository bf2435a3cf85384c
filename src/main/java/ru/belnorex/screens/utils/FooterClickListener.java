/*
 * Click handler for the footer's title view that forwards each click to a LoadMoreListener; in
 * PaginatedAdapter that listener calls retry.
 */
package ru.belnorex.screens.utils;

import android.view.View;

final class FooterClickListener implements View.OnClickListener {
  private final PaginatedAdapter.LoadMoreListener listener;

  private FooterClickListener(PaginatedAdapter.LoadMoreListener listener) {
    this.listener = listener;
  }

  public static View.OnClickListener create(PaginatedAdapter.LoadMoreListener listener) {
    return new FooterClickListener(listener);
  }

  @Override
  public void onClick(View v) {
    // With a null listener the click does nothing.
    if (this.listener != null) this.listener.loadMore();
  }
}
