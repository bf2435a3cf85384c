package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

/**
 * Error callback for a favorite toggle; the view returns to content state either way.
 */
final class FavoriteErrorAction implements Action1 {
  private final SearchPresenter presenter;

  private FavoriteErrorAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new FavoriteErrorAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onFavoriteError((Throwable) o);
  }
}
