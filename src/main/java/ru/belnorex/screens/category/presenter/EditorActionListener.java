/*
 * Shared editor-action listener that hands every keyboard action to
 * CategoryFragment.isSearchAction. It returns that boolean, which tells the TextView whether the
 * action was consumed.
 */
package ru.belnorex.screens.category.presenter;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
  private static final EditorActionListener instance = new EditorActionListener();

  private EditorActionListener () {}

  public static TextView.OnEditorActionListener getInstance() {
    return instance;
  }

  @Override public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return CategoryFragment.isSearchAction(view, actionId, event);
  }
}
