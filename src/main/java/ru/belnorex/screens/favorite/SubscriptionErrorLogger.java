/*
 * A shared, stateless error callback that prints the received Throwable's stack trace. The
 * presenter uses it for the repository's item-update stream.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

final class SubscriptionErrorLogger implements Action1 {
  private static final SubscriptionErrorLogger INSTANCE = new SubscriptionErrorLogger();

  private SubscriptionErrorLogger() {  
  }

  public static Action1 instance() {  
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
