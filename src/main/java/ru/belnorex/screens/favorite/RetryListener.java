/*
 * Routes the adapter's load-more request to the fragment's onRetry, which asks the presenter to
 * load the page given by the current marked-item count.
 */
package ru.belnorex.screens.favorite;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class RetryListener implements PaginatedAdapter.LoadMoreListener {
  private final FavoriteFragment fragment;

  private RetryListener(FavoriteFragment fragment) {  
    this.fragment = fragment;
  }

  public static PaginatedAdapter.LoadMoreListener create(FavoriteFragment fragment) {  
    return new RetryListener(fragment);
  }

  @Override
  public void loadMore() {
    fragment.onRetry();
  }
}
