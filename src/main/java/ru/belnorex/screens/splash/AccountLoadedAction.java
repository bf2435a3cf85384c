package ru.belnorex.screens.splash;

import rx.functions.Action0;

/**
 * Passed to loadAccount as the third callback. It navigates through onLoadSuccess.
 */
final class AccountLoadedAction implements Action0{
    private final SplashPresenter presenter;

    private AccountLoadedAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action0 create(SplashPresenter presenter) {
      return new AccountLoadedAction(presenter);
    }

    @Override
    public void call() {
      presenter.onLoadSuccess();
  }
}
