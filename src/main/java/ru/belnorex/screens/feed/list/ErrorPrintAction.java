/*
 * Single shared error callback that prints the Throwable's stack trace; openItem uses it for
 * failures from the navigator.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class ErrorPrintAction implements Action1 {

  private static final ErrorPrintAction instance = new ErrorPrintAction();

  private ErrorPrintAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
    ((Throwable) o).printStackTrace();
  }
}
