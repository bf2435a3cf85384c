/*
 * Action0 that calls stopRefresh on the CategoryFragment it was created with; performSearch passes
 * it to subscribeWithErrorHandler next to the result and error callbacks.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

final class HideProgressAction implements Action0 {
  private final CategoryFragment presenter;

  private HideProgressAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new HideProgressAction(presenter);
  }

  @Override public void call() {
    presenter.stopRefresh();
  }
}
