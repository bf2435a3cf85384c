/*
 * An Rx callback that casts each emitted value to FeedItem and passes it to replaceItem, which
 * overwrites the listed row with the same id.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

import ru.belnorex.model.FeedItem;

final class ReplaceItemAction implements Action1 {
  private final FavoritePresenter presenter;

  private ReplaceItemAction(FavoritePresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(FavoritePresenter presenter) {  
    return new ReplaceItemAction(presenter);
  }

  @Override
  public void call(Object item) {
    presenter.replaceItem((FeedItem) item);
  }
}
