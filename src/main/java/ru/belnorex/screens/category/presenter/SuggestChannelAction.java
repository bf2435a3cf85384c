package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

/**
 * Parameterless Rx callback; each call opens the suggest dialog on the fragment.
 */
final class SuggestChannelAction implements Action0 {
  private final CategoryFragment presenter;

  private SuggestChannelAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action0 create(CategoryFragment presenter) {
    return new SuggestChannelAction(presenter);
  }

  @Override public void call() {
    presenter.suggestChannel();
  }
}
