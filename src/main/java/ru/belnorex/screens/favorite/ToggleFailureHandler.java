/*
 * Error callback for one like toggle. It keeps the feed item it was created for and, on failure,
 * passes that item and the error cast to Throwable to onToggleError, which restores the row's
 * marked state.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

import ru.belnorex.model.FeedItem;

final class ToggleFailureHandler implements Action1 {
  private final FavoritePresenter presenter;

  private final FeedItem item;

  private ToggleFailureHandler(FavoritePresenter presenter, FeedItem item) {  
    this.presenter = presenter;
    this.item = item;
  }

  public static Action1 create(FavoritePresenter presenter, FeedItem item) {  
    return new ToggleFailureHandler(presenter, item);
  }

  @Override
  public void call(Object throwable) {
    presenter.onToggleError(item, (Throwable) throwable);
  }
}
