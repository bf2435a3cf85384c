/*
 * Shared stateless error callback that prints the Throwable's stack trace; FeedPresenter attaches
 * it to the item update stream.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class LoadErrorPrintAction implements Action1 {

  private static final LoadErrorPrintAction instance = new LoadErrorPrintAction();

  private LoadErrorPrintAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
