/*
 * Forwards each click unchanged to the wrapped PlaceholderView's onClick, passing along the
 * clicked view.
 */
package ru.belnorex.screens.utils;

import android.view.View;

final class PlaceholderClickListener implements View.OnClickListener {
  private final PlaceholderView view;

  private PlaceholderClickListener(PlaceholderView view) {
    this.view = view;
  }

  public static View.OnClickListener create(PlaceholderView view) {
    return new PlaceholderClickListener(view);
  }

  @Override
  public void onClick(View v) {
    view.onClick(v);
  }
}
