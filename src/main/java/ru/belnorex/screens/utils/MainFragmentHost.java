/*
 * Switches between four tab pages kept in one container. init must run first: it stores the
 * FragmentManager, takes back any pages restored under their tags and shows the start page.
 * showFragment creates a page the first time it is shown, then shows it and hides every other
 * existing page in one transaction. getFragment returns null for a page that has not been shown or
 * restored yet.
 */
package ru.belnorex.screens.utils;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ru.belnorex.screens.category.presenter.CategoryFragment;
import ru.belnorex.screens.feed.host.FeedHostFragment;
import ru.belnorex.screens.home.HomeFragment;
import ru.belnorex.screens.home2.ProfileFragment;

/**
 * Container of the main screen's four tab pages (0 home, 1 feed, 2 search, 3 profile). Each page's
 * fragment is created once, added under this view's id and then only shown or hidden; after
 * recreation the fragments the FragmentManager restored are found again by tag.
 */
public class MainFragmentHost extends FrameLayout {

  private static final String TAG_PREFIX = "main_fragment_host_page_";
  private static final int PAGE_COUNT = 4;

  /**
   * Indexed by page number; an index outside 0..3 fails here with ArrayIndexOutOfBoundsException,
   * in both showFragment and getFragment.
   */
  private final Fragment[] fragments = new Fragment[PAGE_COUNT];
  private FragmentManager fragmentManager;

  public MainFragmentHost(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void init(FragmentManager fragmentManager, int startPosition) {
    this.fragmentManager = fragmentManager;
    for (int i = 0; i < PAGE_COUNT; i++) {
      // After recreation the FragmentManager brings back the fragments it had, so reusing them
      // here stops a second copy being added on top.
      fragments[i] = fragmentManager.findFragmentByTag(TAG_PREFIX + i);
    }
    showFragment(startPosition);
  }

  public void showFragment(int index) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    if (fragments[index] == null) {
      fragments[index] = createFragment(index);
      // The container is this view's own id, so the view needs an id for the page to be placed in
      // it.
      transaction.add(getId(), fragments[index], TAG_PREFIX + index);
    }
    for (int i = 0; i < PAGE_COUNT; i++) {
      if (fragments[i] == null) {
        // A page that was never opened has no fragment, so it has nothing to hide.
        continue;
      }
      if (i == index) {
        transaction.show(fragments[i]);
      } else {
        transaction.hide(fragments[i]);
      }
    }
    // commit runs later on the main thread, but fragments[index] is already set, so getFragment
    // returns the new page at once.
    transaction.commit();
  }

  public Fragment getFragment(int index) {
    return fragments[index];
  }

  private static Fragment createFragment(int index) {
    switch (index) {
      case 0:
        return new HomeFragment();
      case 1:
        return new FeedHostFragment();
      case 2:
        return new CategoryFragment();
      case 3:
        return new ProfileFragment();
      default:
        throw new IllegalArgumentException("No page " + index);
    }
  }
}
