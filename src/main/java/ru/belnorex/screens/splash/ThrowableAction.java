/*
 * Error callback for the billing SKU lookup: forwards the throwable to onLoadError, which calls
 * loadData so startup goes on without billing data.
 */
package ru.belnorex.screens.splash;

import rx.functions.Action1;

final class ThrowableAction implements Action1{
    private final SplashPresenter presenter;

    private ThrowableAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new ThrowableAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onLoadError((Throwable) o);
  }
}
