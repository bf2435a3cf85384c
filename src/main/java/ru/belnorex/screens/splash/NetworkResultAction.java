/*
 * Success callback for verifyPurchase: casts the response to BaseResponse and passes it to
 * onNetworkResult, which clears the pending purchase pair and then loads the account.
 */
package ru.belnorex.screens.splash;

import ru.belnorex.modules.network.response.BaseResponse;
import rx.functions.Action1;

final class NetworkResultAction implements Action1{
    private final SplashPresenter presenter;

    private NetworkResultAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new NetworkResultAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onNetworkResult((BaseResponse)o);
  }
}
