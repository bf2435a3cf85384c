/*
 * Error callback bound to one FeedItem when created. When toggleLike fails, the presenter
 * therefore knows which item to restore, and the Throwable is passed along with it.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.model.FeedItem;

final class ItemErrorAction implements Action1 {

  private final FeedPresenter presenter;
  private final FeedItem item;

  private ItemErrorAction(FeedPresenter presenter, FeedItem item) {
    this.presenter = presenter;
    this.item = item;
  }

  public static Action1 create(FeedPresenter presenter, FeedItem item) {
    return new ItemErrorAction(presenter, item);
  }

  @Override
  public void call(Object o) {
    presenter.onItemError(item, (Throwable) o);
  }
}
