/*
 * Routes a first-page load failure to the presenter, which shows either an error screen or an
 * error footer.
 */
package ru.belnorex.screens.home;

import rx.functions.Action1;

final class ErrorAction implements Action1 {

  private final HomePresenter presenter;

  private ErrorAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(HomePresenter presenter) {
    return new ErrorAction(presenter);
  }
    
  @Override public void call(Object throwable) {
    presenter.onLoadError((Throwable) throwable);
  }
}
