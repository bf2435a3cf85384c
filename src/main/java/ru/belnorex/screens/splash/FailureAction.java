/*
 * Error callback for fetchDeviceToken: forwards the throwable to onSplashFailed, so a failed
 * device token clears the device id and closes the splash.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class FailureAction implements Action1{
    private final SplashPresenter presenter;

    private FailureAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new FailureAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onSplashFailed((Throwable)o);
  }
}
