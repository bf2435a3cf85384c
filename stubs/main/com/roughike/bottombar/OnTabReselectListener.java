package com.roughike.bottombar;

/**
 * Stand-in for the BottomBar library's callback for a tap on the tab that is already selected
 * (the library is not served here).
 */
public interface OnTabReselectListener {
  void onTabReSelected(int tabId);
}
