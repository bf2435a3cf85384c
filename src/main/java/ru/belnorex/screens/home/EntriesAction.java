/*
 * Passes each loaded page of channel entries from an Rx subscription to the presenter, which
 * merges it into its cached list.
 */
package ru.belnorex.screens.home;

import ru.belnorex.data.DataList;

import rx.functions.Action1;

final class EntriesAction implements Action1 {

  private final HomePresenter presenter;

  private EntriesAction(HomePresenter presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(HomePresenter presenter) {
    return new EntriesAction(presenter);
  }
    
  @Override public void call(Object result) {
    presenter.onEntriesLoaded((DataList) result);
  }
}
