/*
 * Shared error callback that prints the stack trace; FeedPresenter attaches it to
 * subscriptionsRepository updates, whose events otherwise trigger reload(false).
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class ReloadErrorPrintAction implements Action1 {

  private static final ReloadErrorPrintAction instance = new ReloadErrorPrintAction();

  private ReloadErrorPrintAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
