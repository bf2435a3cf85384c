/*
 * Success callback for the splash delay timer: casts the emitted value to Boolean and calls
 * onDelayedSuccess with the captured screen number, which proceeds to that screen.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class DelayedSuccessAction implements Action1{
    private final SplashPresenter presenter;
    private final int state;

    private DelayedSuccessAction(SplashPresenter presenter, int state){
      this.presenter = presenter;
      this.state = state;
    }
    
    public static Action1 create(SplashPresenter presenter, int state) {
      return new DelayedSuccessAction(presenter, state);
    }

    @Override
    public void call(Object o) {
      presenter.onDelayedSuccess(state, (Boolean) o);
  }
}
