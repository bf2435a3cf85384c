/*
 * Pages the feed: position 0 is a fixed main page, and each later position n shows the category at
 * feeds[n-1]. The title of page 0 is read once from resources in the constructor.
 */
package ru.belnorex.screens.feed.host;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;

import java.util.List;

import ru.belnorex.R;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.screens.feed.list.FeedFragment;

public class FeedPagerAdapter extends FragmentPagerAdapter {
    private List<CategoryItem> feeds;

    private String title;

    public FeedPagerAdapter(FragmentManager fm, Context ctx) {
        super(fm);
        title = ctx.getResources().getString(R.string.main_feed_title);
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 creates a FeedFragment with id -1. Position 3, for example, uses
        // feeds.get(2).getId().
        return FeedFragment.newInstance(position == 0 ? -1 : feeds.get(position-1).getId());
    }

    @Override
    public long getItemId(int position) {
        // Page 0 gets the fixed item id -2. Other pages use their category id.
        return position == 0 ? -2 : feeds.get(position-1).getId();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes every notifyDataSetChanged() rebuild all pages, so a
        // reordered list does not keep stale fragments.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Gives 1 while feeds is null, so only position 0 is asked for. The feeds.get calls are
        // then never reached before setFeeds().
        return 1 + (feeds == null ? 0 : feeds.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? title : feeds.get(position-1).getName();
    }

    public void setFeeds(List<CategoryItem> feeds) {
        this.feeds = feeds;
        notifyDataSetChanged();
    }
}
