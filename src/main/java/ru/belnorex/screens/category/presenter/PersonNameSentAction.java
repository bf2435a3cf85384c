/*
 * Success callback for sendPersonName: it casts the emitted value to BaseResponse and calls
 * onPersonNameSent, which clears the search input, shows content and posts a success message.
 */
package ru.belnorex.screens.category.presenter;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

final class PersonNameSentAction implements Action1 {
  private final SearchPresenter presenter;

  private PersonNameSentAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new PersonNameSentAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onPersonNameSent((BaseResponse) o);
  }
}
