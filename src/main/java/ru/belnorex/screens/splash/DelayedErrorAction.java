/*
 * Error callback for the splash delay timer: casts the throwable and calls onDelayedError with the
 * screen number captured at creation, so navigation still goes to that screen.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class DelayedErrorAction implements Action1{
    private final SplashPresenter presenter;
    private final int state;

    private DelayedErrorAction(SplashPresenter presenter, int state){
      this.presenter = presenter;
      this.state = state;
    }
    
    public static Action1 create(SplashPresenter presenter, int state) {
      return new DelayedErrorAction(presenter, state);
    }

    @Override
    public void call(Object o) {
      presenter.onDelayedError(state, (Throwable) o);
  }
}
