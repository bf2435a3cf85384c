/*
 * Rx callback that casts each subscription update and passes it to onSubscriptionChanged. The
 * update's contents go unused there; it only triggers reload(false).
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

final class SubscriptionUpdateAction implements Action1 {

  private final FeedPresenter presenter;

  private SubscriptionUpdateAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new SubscriptionUpdateAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onSubscriptionChanged((SubscribeUpdate) o);
  }
}
