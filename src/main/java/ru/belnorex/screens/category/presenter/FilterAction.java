package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

/**
 * Hands each emitted value to onChannelQuery; values must be String or null.
 */
final class FilterAction implements Action1 {
  private final CategoryFragment presenter;

  private FilterAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CategoryFragment presenter) {
    return new FilterAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onChannelQuery((String) o);
  }
}
