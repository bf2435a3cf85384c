/*
 * Holds the fragment so the adapter's request reaches FeedPresenter.loadMore. With 40 items
 * loaded, that request asks for offset 40, with a cursor taken from the first item's posted time.
 */
package ru.belnorex.screens.feed.list;

import ru.belnorex.screens.utils.PaginatedAdapter.LoadMoreListener;

/**
 * Forwards the adapter's load-more request to the fragment's loadMore.
 */
final class RetryListener implements LoadMoreListener {

  private final FeedFragment fragment;

  private RetryListener(FeedFragment fragment) {
    this.fragment = fragment;
  }

  public static LoadMoreListener create(FeedFragment fragment) {
    return new RetryListener(fragment);
  }

  @Override
  public void loadMore() {
    fragment.loadMore();
  }
}
