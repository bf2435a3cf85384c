package ru.belnorex.screens.category.presenter;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

import rx.functions.Action1;

/**
 * Delivers each SubscribeUpdate from the repository's update stream to the presenter's update
 * handler.
 */
final class SubscribeUpdateAction implements Action1 {
  private final SearchPresenter presenter;

  private SubscribeUpdateAction(SearchPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(SearchPresenter presenter) {
    return new SubscribeUpdateAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onSubscribeUpdate((SubscribeUpdate) o);
  }
}
