package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for support-v13's FragmentPagerAdapter (not served here): a PagerAdapter whose pages
 * are platform fragments. A page's fragment is kept in the FragmentManager under the tag
 * "android:switcher:" + containerId + ":" + getItemId(position); leaving pages are only detached,
 * so a page that comes back reuses its fragment.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

  private final FragmentManager fragmentManager;
  private FragmentTransaction currentTransaction;
  private Fragment currentPrimaryItem;

  public FragmentPagerAdapter(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }

  /**
   * Creates the fragment of a page that the FragmentManager does not hold yet.
   */
  public abstract Fragment getItem(int position);

  /**
   * The id that names a page's fragment; by default its position.
   */
  public long getItemId(int position) {
    return position;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }
    String name = makeFragmentName(container.getId(), getItemId(position));
    Fragment fragment = fragmentManager.findFragmentByTag(name);
    if (fragment != null) {
      currentTransaction.attach(fragment);
    } else {
      fragment = getItem(position);
      currentTransaction.add(container.getId(), fragment, name);
    }
    if (fragment != currentPrimaryItem) {
      fragment.setMenuVisibility(false);
      fragment.setUserVisibleHint(false);
    }
    return fragment;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    if (currentTransaction == null) {
      currentTransaction = fragmentManager.beginTransaction();
    }
    currentTransaction.detach((Fragment) object);
  }

  @Override public void setPrimaryItem(ViewGroup container, int position, Object object) {
    Fragment fragment = (Fragment) object;
    if (fragment != currentPrimaryItem) {
      if (currentPrimaryItem != null) {
        currentPrimaryItem.setMenuVisibility(false);
        currentPrimaryItem.setUserVisibleHint(false);
      }
      if (fragment != null) {
        fragment.setMenuVisibility(true);
        fragment.setUserVisibleHint(true);
      }
      currentPrimaryItem = fragment;
    }
  }

  @Override public void finishUpdate(ViewGroup container) {
    if (currentTransaction != null) {
      currentTransaction.commitNowAllowingStateLoss();
      currentTransaction = null;
    }
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }

  private static String makeFragmentName(int containerId, long itemId) {
    return "android:switcher:" + containerId + ":" + itemId;
  }
}
