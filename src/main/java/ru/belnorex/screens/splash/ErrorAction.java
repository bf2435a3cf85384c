/*
 * Casts the failure to Throwable for onLoadFailure, which picks screen 1 or 2 from the premium
 * flag exactly as the success path does.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

/**
 * Error callback of loadAccount. It still navigates through onLoadFailure.
 */
final class ErrorAction implements Action1{
    private final SplashPresenter presenter;

    private ErrorAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new ErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onLoadFailure((Throwable) o);
  }
}
