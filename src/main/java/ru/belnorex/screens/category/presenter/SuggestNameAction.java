package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

/**
 * Hands each emitted value to onChannelQuery; values must be String or null.
 */
final class SuggestNameAction implements Action1 {
  private final CategoryFragment presenter;

  private SuggestNameAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CategoryFragment presenter) {
    return new SuggestNameAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onChannelQuery((String) o);
  }
}
