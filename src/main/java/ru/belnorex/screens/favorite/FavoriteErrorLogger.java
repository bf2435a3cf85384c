/*
 * A shared, stateless error callback that prints the received Throwable's stack trace. A value
 * that is not a Throwable fails the cast.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

final class FavoriteErrorLogger implements Action1 {
  private static final FavoriteErrorLogger INSTANCE = new FavoriteErrorLogger();

  private FavoriteErrorLogger() {  
  }

  public static Action1 instance() {  
    return INSTANCE;
  }

  @Override
  public void call(Object error) {
    ((Throwable)error).printStackTrace();
  }
}
