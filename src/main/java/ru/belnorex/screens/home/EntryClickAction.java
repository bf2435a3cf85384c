/*
 * Relays a clicked channel entry from a row view holder to the adapter, which hands it on to its
 * listener when one is set.
 */
package ru.belnorex.screens.home;

import ru.belnorex.model.ChannelItem;

import rx.functions.Action1;

final class EntryClickAction implements Action1 {

  private final HomeAdapter adapter;

  private EntryClickAction(HomeAdapter adapter) {
    this.adapter = adapter;
  }

  public static Action1 create(HomeAdapter adapter) {
    return new EntryClickAction(adapter);
  }
    
  @Override public void call(Object item) {
    adapter.onEntryClicked((ChannelItem) item);
  }
}
