/*
 * Untyped Rx callback that casts each emitted value to CategoryItem and passes it to the
 * fragment's onItemClick; any other type fails with ClassCastException.
 */
package ru.belnorex.screens.category.presenter;

import ru.belnorex.model.CategoryItem;

import rx.functions.Action1;

final class ItemSelectAction implements Action1 {
  private final CategoryFragment presenter;

  private ItemSelectAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static Action1 create(CategoryFragment presenter) {
    return new ItemSelectAction(presenter);
  }

  @Override public void call(Object o) {
    presenter.onItemClick((CategoryItem) o);
  }
}
