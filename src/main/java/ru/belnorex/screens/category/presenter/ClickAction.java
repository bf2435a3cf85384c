package ru.belnorex.screens.category.presenter;

import android.view.View;

/**
 * Click listener that passes the clicked view unchanged to the fragment's onClearClick.
 */
final class ClickAction implements View.OnClickListener {
  private final CategoryFragment presenter;

  private ClickAction(CategoryFragment presenter) {
    this.presenter = presenter;
  }

  public static View.OnClickListener create(CategoryFragment presenter) {
    return new ClickAction(presenter);
  }

  @Override public void onClick(View view) {
    presenter.onClearClick(view);
  }
}
