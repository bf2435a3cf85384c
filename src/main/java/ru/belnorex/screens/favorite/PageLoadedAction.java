/*
 * An Rx callback that casts each emitted page to a DataList of feed items and passes it to
 * onItemsLoaded. The element type is unchecked, so a wrong type fails only when items are read.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;

final class PageLoadedAction implements Action1 {
  private final FavoritePresenter presenter;

  private PageLoadedAction(FavoritePresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(FavoritePresenter presenter) {  
    return new PageLoadedAction(presenter);
  }

  @Override
  public void call(Object data) {
    presenter.onItemsLoaded((DataList<FeedItem>) data);
  }
}
