/*
 * Shared error callback that only prints the stack trace; FeedPresenter attaches it to the
 * category id update stream.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class PageErrorPrintAction implements Action1 {

  private static final PageErrorPrintAction instance = new PageErrorPrintAction();

  private PageErrorPrintAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
