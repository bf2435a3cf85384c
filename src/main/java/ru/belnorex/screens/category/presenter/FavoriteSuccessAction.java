package ru.belnorex.screens.category.presenter;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

/**
 * Success callback for a favorite toggle; onFavoriteSuccess returns the view to its content state.
 */
final class FavoriteSuccessAction implements Action1 {
  private final SearchPresenter presenter;

  private FavoriteSuccessAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new FavoriteSuccessAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onFavoriteSuccess((BaseResponse) o);
  }
}
