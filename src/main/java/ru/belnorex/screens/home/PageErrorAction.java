/*
 * Failure callback for one next-page load. The stored start position lets the presenter show an
 * error footer only when the page began at the list end.
 */
package ru.belnorex.screens.home;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {

  private final HomePresenter presenter;
private final int page;

  private PageErrorAction(HomePresenter presenter, int page) {
    this.presenter = presenter;
  this.page = page;
  }

  public static Action1 create(HomePresenter presenter, int page) {
    return new PageErrorAction(presenter, page);
  }
    
  @Override public void call(Object throwable) {
    presenter.onPageError(page, (Throwable) throwable);
  }
}
