/*
 * Error callback for purchase verification: forwards the throwable to onDataFailed, which leaves
 * the pending purchase stored and still loads the account.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class FallbackAction implements Action1{
    private final SplashPresenter presenter;

    private FallbackAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new FallbackAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onDataFailed((Throwable) o);
  }
}
