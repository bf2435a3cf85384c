/*
 * Error callback for sendPersonName's proposeChannel request: it casts the failure to Throwable
 * and hands it to onPersonNameError, which recomputes the empty or content state.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class PersonNameErrorAction implements Action1 {
  private final SearchPresenter presenter;

  private PersonNameErrorAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new PersonNameErrorAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onPersonNameError((Throwable) o);
  }
}
