/*
 * Rx callback that forwards each emitted category id to FeedPresenter.onCategoryChanged. The cast
 * throws ClassCastException if the stream emits anything other than a Long.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class CategoryIdAction implements Action1 {

  private final FeedPresenter presenter;

  private CategoryIdAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new CategoryIdAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onCategoryChanged((Long) o);
  }
}
