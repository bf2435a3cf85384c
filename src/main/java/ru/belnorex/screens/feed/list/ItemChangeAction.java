/*
 * Rx callback that casts each emitted object to FeedItem and passes it to
 * FeedPresenter.replaceItem; openItem attaches it to the navigator's result stream.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.model.FeedItem;

final class ItemChangeAction implements Action1 {

  private final FeedPresenter presenter;

  private ItemChangeAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new ItemChangeAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.replaceItem((FeedItem) o);
  }
}
