/*
 * Rx callback that casts each emission from repository.itemUpdates() to LikePost and hands it to
 * FeedPresenter.onItemEvent, which sets that post's mark.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.model.LikePost;

final class ItemUpdateAction implements Action1 {

  private final FeedPresenter presenter;

  private ItemUpdateAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new ItemUpdateAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onItemEvent((LikePost) o);
  }
}
