/*
 * Error callback for one page load. It keeps the page index it was created with and passes it,
 * together with the error cast to Throwable, to onLoadError.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
  private final FavoritePresenter presenter;

  private final int page;

  private LoadErrorAction(FavoritePresenter presenter, int page) {  
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1 create(FavoritePresenter presenter, int page) {  
    return new LoadErrorAction(presenter, page);
  }

  @Override
  public void call(Object error) {
    presenter.onLoadError(page, (Throwable) error);
  }
}
