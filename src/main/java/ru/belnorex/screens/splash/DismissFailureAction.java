/*
 * Error callback for refreshToken: passes the throwable to onSplashFailed, which clears the stored
 * device id and finishes the splash after a delay.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class DismissFailureAction implements Action1{
    private final SplashPresenter presenter;

    private DismissFailureAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new DismissFailureAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onSplashFailed((Throwable) o);
  }
}
