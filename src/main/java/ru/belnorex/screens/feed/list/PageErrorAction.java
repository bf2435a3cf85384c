/*
 * Error callback that keeps the offset it was made for, so onPageError can compare that offset
 * with the current item count.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {

  private final FeedPresenter presenter;
  private final int page;

  private PageErrorAction(FeedPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action1 create(FeedPresenter presenter, int page) {
    return new PageErrorAction(presenter, page);
  }

  @Override
  public void call(Object o) {
    presenter.onPageError(page, (Throwable) o);
  }
}
