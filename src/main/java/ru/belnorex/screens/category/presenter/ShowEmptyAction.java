package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

/**
 * Parameterless Rx callback; each call opens the category picker on the fragment.
 */
final class ShowEmptyAction implements Action0 {
  private final CategoryFragment presenter;

  private ShowEmptyAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new ShowEmptyAction(presenter);
  }

  @Override public void call() {
    presenter.openCategoryPicker();
  }
}
