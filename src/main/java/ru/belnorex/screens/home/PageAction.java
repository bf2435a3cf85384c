/*
 * Completion callback for one next-page load. It keeps the page's start position so the presenter
 * can settle the footer for that page.
 */
package ru.belnorex.screens.home;

import rx.functions.Action0;

final class PageAction implements Action0 {

  private final HomePresenter presenter;
private final int page;

  private PageAction(HomePresenter presenter, int page) {
    this.presenter = presenter;
  this.page = page;
  }

  public static Action0 create(HomePresenter presenter, int page) {
    return new PageAction(presenter, page);
  }
    
  @Override public void call() {
    presenter.onPageLoaded(page);
  }
}
