/*
 * Shared callback that ignores every value; toggleLike uses it because a successful toggle needs
 * no handling there.
 */
package ru.belnorex.screens.feed.list;

import rx.functions.Action1;

final class NoOpAction implements Action1 {

  private static final NoOpAction instance = new NoOpAction();

  private NoOpAction() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public void call(Object o) {
  }
}
