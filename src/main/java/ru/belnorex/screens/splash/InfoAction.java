package ru.belnorex.screens.splash;

import ru.belnorex.model.Token;
import rx.functions.Action1;

/**
 * Called when an authorized user's token refresh succeeds. It moves on to pending purchases.
 */
final class InfoAction implements Action1{
    private final SplashPresenter presenter;

    private InfoAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new InfoAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onDataLoaded((Token) o);
  }
}
