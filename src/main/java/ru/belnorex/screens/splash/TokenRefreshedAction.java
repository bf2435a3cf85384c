/*
 * Success callback for refreshTokenIfExpired: casts the item to Token and calls onTokenRefreshed,
 * which moves on to checking stored purchase credentials.
 */
package ru.belnorex.screens.splash;

import ru.belnorex.model.Token;
import rx.functions.Action1;

final class TokenRefreshedAction implements Action1{
    private final SplashPresenter presenter;

    private TokenRefreshedAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new TokenRefreshedAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onTokenRefreshed((Token) o);
  }
}
