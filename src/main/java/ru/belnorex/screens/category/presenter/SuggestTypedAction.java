/*
 * Action0 that calls suggestTypedChannel on the CategoryFragment it was created with, every time
 * it runs, and holds no other state.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

final class SuggestTypedAction implements Action0 {
  private final CategoryFragment presenter;

  private SuggestTypedAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new SuggestTypedAction(presenter);
  }

  @Override public void call() {
    presenter.suggestTypedChannel();
  }
}
