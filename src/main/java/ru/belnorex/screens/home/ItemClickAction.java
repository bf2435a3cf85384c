/*
 * Relays a clicked category header from its view holder to the adapter, which hands it on to its
 * listener when one is set.
 */
package ru.belnorex.screens.home;

import rx.functions.Action1;

import ru.belnorex.model.CategoryItem;

final class ItemClickAction implements Action1 {

  private final HomeAdapter adapter;

  private ItemClickAction(HomeAdapter adapter) {
    this.adapter = adapter;
  }

  public static Action1 create(HomeAdapter adapter) {
    return new ItemClickAction(adapter);
  }
    
  @Override public void call(Object item) {
    adapter.onItemClicked((CategoryItem) item);
  }
}
