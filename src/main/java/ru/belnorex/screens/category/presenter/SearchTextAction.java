package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

/**
 * Hands each emitted search text to onNameEntered; values must be String or null.
 */
final class SearchTextAction implements Action1 {
  private final CategoryFragment presenter;

  private SearchTextAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CategoryFragment presenter) {
    return new SearchTextAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onNameEntered((String) o);
  }
}
