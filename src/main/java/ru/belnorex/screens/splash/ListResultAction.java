/*
 * Success callback for the billing SKU lookup: casts the item to a string list for onItemsLoaded,
 * which may store one entry as the device id.
 */
package ru.belnorex.screens.splash;

import java.util.List;

import rx.functions.Action1;

final class ListResultAction implements Action1{
    private final SplashPresenter presenter;

    private ListResultAction(SplashPresenter presenter){
      this.presenter = presenter;
    }
    
    public static Action1 create(SplashPresenter presenter) {
      return new ListResultAction(presenter);
    }

    @Override
    public void call(Object o) {
      presenter.onItemsLoaded((List<String>) o);
  }
}
