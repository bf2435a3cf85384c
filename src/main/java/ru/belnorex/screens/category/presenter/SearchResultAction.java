/*
 * Result callback that keeps the page offset it was created with and passes it, along with the
 * emitted value cast to DataList, to onSearchResult, which replaces or merges results based on
 * that offset.
 */
package ru.belnorex.screens.category.presenter;

import ru.belnorex.data.DataList;

import rx.functions.Action1;

final class SearchResultAction implements Action1 {
  private final SearchPresenter presenter;
  private final int offset;

  private SearchResultAction(SearchPresenter presenter, int offset) {
    this.presenter = presenter;
    this.offset = offset;
  }

  public static Action1 create(SearchPresenter presenter, int offset) {
    return new SearchResultAction(presenter, offset);
  }

  @Override public void call(Object o) {
    presenter.onSearchResult(offset, (DataList) o);
  }
}
