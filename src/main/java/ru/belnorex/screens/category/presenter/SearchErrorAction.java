/*
 * Error callback built in performSearch: it casts the failure to Throwable and passes it to
 * onSearchError, which keeps existing results visible or shows the full error.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class SearchErrorAction implements Action1 {
  private final SearchPresenter presenter;

  private SearchErrorAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new SearchErrorAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onSearchError((Throwable) o);
  }
}
