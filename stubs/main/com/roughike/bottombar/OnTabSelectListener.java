package com.roughike.bottombar;

/**
 * Stand-in for the BottomBar library's tab-select callback (the library is not served here).
 */
public interface OnTabSelectListener {
  void onTabSelected(int tabId);
}
