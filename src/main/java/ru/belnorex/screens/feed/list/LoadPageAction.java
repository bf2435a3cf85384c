package ru.belnorex.screens.feed.list;

import rx.functions.Action0;

/**
 * Keeps the page index so onLoadCompleted can hide the refresh indicator and update the footer for
 * that page.
 */
final class LoadPageAction implements Action0 {

  private final FeedPresenter presenter;
  private final int page;

  private LoadPageAction(FeedPresenter presenter, int page) {
    this.presenter = presenter;
    this.page = page;
  }

  public static Action0 create(FeedPresenter presenter, int page) {
    return new LoadPageAction(presenter, page);
  }

  @Override
  public void call() {
    presenter.onLoadCompleted(page);
  }
}
