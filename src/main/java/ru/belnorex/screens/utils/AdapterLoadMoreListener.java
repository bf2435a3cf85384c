/*
 * Adapts a PaginatedAdapter to LoadMoreListener, so each loadMore call runs the adapter's retry,
 * which first puts the footer back to READY.
 */
package ru.belnorex.screens.utils;

final class AdapterLoadMoreListener implements PaginatedAdapter.LoadMoreListener {
  private final PaginatedAdapter adapter;

  private AdapterLoadMoreListener(PaginatedAdapter adapter) {
    this.adapter = adapter;
  }

  public static PaginatedAdapter.LoadMoreListener create(PaginatedAdapter adapter) {
    return new AdapterLoadMoreListener(adapter);
  }

  @Override
  public void loadMore() {
    adapter.retry();
  }
}
