/*
 * Pager adapter for the profile screen's two pages: favorites at 0 and subscriptions at 1. Each
 * page is created on first request and then kept in an array.
 */
package ru.belnorex.screens.home2;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentPagerAdapter;

import ru.belnorex.screens.favorite.FavoriteFragment;
import ru.belnorex.screens.subscriptions.SubscriptionsFragment;

public class ProfilePagerAdapter extends FragmentPagerAdapter {

    /**
     * The array length, two, is the page count; getItem fills each slot lazily.
     */
    private final Fragment[] fragments = new Fragment[]{null, null};

    public ProfilePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a page on first request and keeps it, so later calls for that position return
        // the same fragment.
        if (fragments[position] == null) {
            fragments[position] = createFragment(position);
        }
        return fragments[position];
    }

    private Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new FavoriteFragment();
            case 1:
                return new SubscriptionsFragment();
            // A position outside 0..1 already fails at the array index in getItem, so this branch
            // is not reached from there.
            default:
                return null;
        }
    }
}
