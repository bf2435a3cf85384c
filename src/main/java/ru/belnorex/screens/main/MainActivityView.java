/*
 * Hosts the main screen, where a bottom tab bar switches among four pages held by a
 * MainFragmentHost container. The starting page comes from saved state first, then from the launch
 * extra, and otherwise 0. That index is selected on the bar and passed to the host's init. Each
 * later tab selection updates selectedPosition so onSaveInstanceState can restore it after the
 * activity is recreated. Reselecting the feed tab scrolls that page back to its top.
 */
package ru.belnorex.screens.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import ru.belnorex.R;
import ru.belnorex.activity.BaseActivity;
import ru.belnorex.screens.feed.host.FeedHostFragment;
import ru.belnorex.screens.utils.MainFragmentHost;

public class MainActivityView extends BaseActivity {

  /**
   * Intent extra key written by start and read in initViews only when the saved state holds no
   * position.
   */
  private static final String EXTRA_START_POSITION = "EXTRA_START_POSITION";
  /**
   * Bundle key for the current page index; onSaveInstanceState writes it and initViews prefers it
   * over the intent extra.
   */
  private static final String SELECTED_POSITION = "selected_position";

  private MainFragmentHost fragmentHost;
  /**
   * Index of the page shown, 0 to 3 as mapped in onTabSelected.
   */
  private int selectedPosition;

  public static void start(Context context, int pageIndex) {
    Intent intent = new Intent(context, MainActivityView.class);
    intent.putExtra(EXTRA_START_POSITION, pageIndex);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_layout);

    initViews(savedInstanceState);
  }

  /**
   * Finishes the activity outright instead of delegating to the default back handling.
   */
  @Override public void onBackPressed() {
    finish();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(SELECTED_POSITION, selectedPosition);
  }

  private void initViews(Bundle savedInstanceState) {
    fragmentHost = (MainFragmentHost) findViewById(R.id.activity_main_fragment_container);
    BottomBar bottomBar = (BottomBar) findViewById(R.id.activity_main_bottom_bar);

    selectedPosition = 0;
    // Saved state wins over the launch extra, so recreation keeps the page the user switched to:
    // launched with 2, switched to the profile tab, recreated, gives 3.
    if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_POSITION)) {
      selectedPosition = savedInstanceState.getInt(SELECTED_POSITION, 0);
    } else if (getIntent() != null && getIntent().hasExtra(EXTRA_START_POSITION)) {
      selectedPosition = getIntent().getIntExtra(EXTRA_START_POSITION, 0);
    }

    bottomBar.selectTabAtPosition(selectedPosition);
    // Passing false keeps the listener from firing for the tab just selected, so the first page is
    // shown only by fragmentHost.init below.
    bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelected(int tabId) {
        MainActivityView.this.onTabSelected(tabId);
      }
    }, false);
    bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
      @Override public void onTabReSelected(int tabId) {
        onTabReselected(tabId);
      }
    });

    // The host receives the resolved index so it opens on the same page the bar shows.
    fragmentHost.init(getFragmentManager(), selectedPosition);
  }

  /**
   * Maps tab ids to host page indexes; any other id is ignored and the page stays unchanged.
   */
  void onTabSelected(int tabId) {
    switch (tabId) {
      case R.id.tab_home:
        showFragment(0);
        break;
      case R.id.tab_feed:
        showFragment(1);
        break;
      case R.id.tab_search:
        showFragment(2);
        break;
      case R.id.tab_profile:
        showFragment(3);
        break;
    }
  }

  /**
   * Only the feed tab reacts; page 1 of the host is cast to FeedHostFragment, so index 1 must hold
   * that fragment.
   */
  void onTabReselected(int tabId) {
    if (tabId == R.id.tab_feed) {
      FeedHostFragment hostFragment = (FeedHostFragment) fragmentHost.getFragment(1);
      hostFragment.scrollToTop();
    }
  }

  /**
   * The index is recorded before the switch so a following onSaveInstanceState stores the page now
   * shown.
   */
  private void showFragment(int index) {
    selectedPosition = index;
    fragmentHost.showFragment(index);
  }
}
