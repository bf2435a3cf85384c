package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

/**
 * Hands each emitted value to onPersonQuery; values must be String or null.
 */
final class QueryAction implements Action1 {
  private final CategoryFragment presenter;

  private QueryAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CategoryFragment presenter) {
    return new QueryAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onPersonQuery((String) o);
  }
}
