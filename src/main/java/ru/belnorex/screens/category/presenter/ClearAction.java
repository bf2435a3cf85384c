package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

/**
 * Parameterless Rx callback; each call opens the channel picker on the fragment.
 */
final class ClearAction implements Action0 {
  private final CategoryFragment presenter;

  private ClearAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new ClearAction(presenter);
  }

  @Override public void call() {
    presenter.openChannelPicker();
  }
}
