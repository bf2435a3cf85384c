/*
 * Completion callback for one page load. It reports the page index captured at creation to
 * onLoadCompleted, which stops refreshing and updates the footer.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action0;

final class LoadPageAction implements Action0 {
  private final FavoritePresenter presenter;

  private final int page;

  private LoadPageAction(FavoritePresenter presenter, int page) {  
    this.presenter = presenter;
    this.page = page;
  }

  public static Action0 create(FavoritePresenter presenter, int page) {  
    return new LoadPageAction(presenter, page);
  }

  @Override
  public void call() {
    presenter.onLoadCompleted(page);
  }
}
