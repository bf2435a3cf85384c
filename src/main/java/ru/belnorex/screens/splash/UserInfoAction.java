/*
 * Profile callback of loadAccount: casts the item to UserProfile and passes it to onUserInfo,
 * which records the premium flag used to choose the screen.
 */
package ru.belnorex.screens.splash;

import ru.belnorex.model.UserProfile;
import rx.functions.Action1;

final class UserInfoAction implements Action1{
    private final SplashPresenter presenter;

    private UserInfoAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new UserInfoAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onUserInfo((UserProfile) o);
  }
}
