/*
 * Error callback for toggleSubscription: it casts the failure to Throwable and calls
 * onToggleError, which moves the view from light loading back to content.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class ToggleErrorAction implements Action1 {
  private final SearchPresenter presenter;

  private ToggleErrorAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new ToggleErrorAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onToggleError((Throwable) o);
  }
}
