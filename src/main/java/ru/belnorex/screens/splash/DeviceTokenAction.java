/*
 * Success callback for fetchDeviceToken: casts the emitted item to Token and passes it to
 * onDeviceTokenLoaded, which continues with the stored-credentials step.
 */
package ru.belnorex.screens.splash;

import ru.belnorex.model.Token;
import rx.functions.Action1;

final class DeviceTokenAction implements Action1{
    private final SplashPresenter presenter;

    private DeviceTokenAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new DeviceTokenAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onDeviceTokenLoaded((Token)o);
  }
}
