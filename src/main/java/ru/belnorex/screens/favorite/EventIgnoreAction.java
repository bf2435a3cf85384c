/*
 * A shared, stateless Rx callback that accepts any emitted value and ignores it, used where a
 * result is not needed.
 */
package ru.belnorex.screens.favorite;

import rx.functions.Action1;

final class EventIgnoreAction implements Action1 {
  private static final EventIgnoreAction INSTANCE = new EventIgnoreAction();

  private EventIgnoreAction() {  
  }

  public static Action1 instance() {  
    return INSTANCE;
  }

  @Override
  public void call(Object likePost) {
  }
}
