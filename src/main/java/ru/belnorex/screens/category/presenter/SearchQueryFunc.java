/*
 * switchMap function for performSearch: it fixes the offset and query at creation. For each
 * emitted value, it returns the Observable from requestSearch, passing the emitted value as the
 * third argument.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Func1;

final class SearchQueryFunc implements Func1 {
  private final SearchPresenter presenter;
  private final int offset;
  private final CharSequence query;

  private SearchQueryFunc(SearchPresenter presenter, int offset, CharSequence query) {
    this.presenter = presenter;
    this.offset = offset;
    this.query = query;
  }

  public static Func1 create(SearchPresenter presenter, int offset, CharSequence query) {
    return new SearchQueryFunc(presenter, offset, query);
  }

  @Override public Object call(Object o) {
    return presenter.requestSearch(offset, query, (CharSequence) o);
  }
}
