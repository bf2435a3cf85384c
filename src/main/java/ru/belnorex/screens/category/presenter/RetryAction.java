package ru.belnorex.screens.category.presenter;

import ru.belnorex.screens.utils.PaginatedAdapter;

/**
 * Load-more listener for the paginated adapter; each load-more request loads the next page of
 * search results.
 */
final class RetryAction implements PaginatedAdapter.LoadMoreListener {
  private final CategoryFragment presenter;

  private RetryAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static PaginatedAdapter.LoadMoreListener create(CategoryFragment presenter) {
    return new RetryAction(presenter);
  }

  @Override public void loadMore() {
    presenter.loadMoreResults();
  }
}
