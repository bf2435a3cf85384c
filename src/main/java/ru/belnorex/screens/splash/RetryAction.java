package ru.belnorex.screens.splash;

import rx.functions.Action0;

/**
 * Passed to loadSettings as the third callback. It navigates through onLoadSuccess.
 */
final class RetryAction implements Action0{
    private final SplashPresenter presenter;

    private RetryAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action0 create(SplashPresenter presenter) {
      return new RetryAction(presenter);
    }

    @Override
    public void call() {
      presenter.onLoadSuccess();
  }
}
