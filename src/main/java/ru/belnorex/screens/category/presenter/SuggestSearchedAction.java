/*
 * Action0 that calls suggestSearchedChannel on the CategoryFragment it was created with, every
 * time it runs, and holds no other state.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

final class SuggestSearchedAction implements Action0 {
  private final CategoryFragment presenter;

  private SuggestSearchedAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new SuggestSearchedAction(presenter);
  }

  @Override public void call() {
    presenter.suggestSearchedChannel();
  }
}
