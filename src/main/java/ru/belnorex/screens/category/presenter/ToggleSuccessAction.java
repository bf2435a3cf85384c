package ru.belnorex.screens.category.presenter;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

/**
 * Success callback for a subscription toggle; onToggleSuccess returns the view to its content state.
 */
final class ToggleSuccessAction implements Action1 {
  private final SearchPresenter presenter;

  private ToggleSuccessAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new ToggleSuccessAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onToggleSuccess((BaseResponse) o);
  }
}
