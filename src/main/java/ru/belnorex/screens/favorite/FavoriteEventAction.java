/*
 * An Rx callback bound to one presenter that casts each emitted value to LikePost and forwards it
 * to onFavoriteEvent. Any other type fails the cast.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

import ru.belnorex.model.LikePost;

final class FavoriteEventAction implements Action1 {
  private final FavoritePresenter presenter;

  private FavoriteEventAction(FavoritePresenter presenter) {  
    this.presenter = presenter;
  }

  public static Action1 create(FavoritePresenter presenter) {  
    return new FavoriteEventAction(presenter);
  }

  @Override
  public void call(Object favorite) {
    presenter.onFavoriteEvent((LikePost) favorite);
  }
}
