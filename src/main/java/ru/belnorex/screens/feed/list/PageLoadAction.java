/*
 * Rx callback that casts each emitted list to DataList and passes it to onPageLoaded, which either
 * adopts it or merges it into the presenter's items.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

import ru.belnorex.data.DataList;

final class PageLoadAction implements Action1 {

  private final FeedPresenter presenter;

  private PageLoadAction(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(FeedPresenter presenter) {
    return new PageLoadAction(presenter);
  }

  @Override
  public void call(Object o) {
    presenter.onPageLoaded((DataList) o);
  }
}
