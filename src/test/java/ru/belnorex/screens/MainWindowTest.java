package ru.belnorex.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.belnorex.R;
import ru.belnorex.screens.category.presenter.CategoryFragment;
import ru.belnorex.screens.feed.host.FeedHostFragment;
import ru.belnorex.screens.home.HomeFragment;
import ru.belnorex.screens.home2.ProfileFragment;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.utils.MainFragmentHost;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class MainWindowTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    static MainFragmentHost host(MainActivityView main) {
        return main.findViewById(R.id.activity_main_fragment_container);
    }

    /** Each tab shows its own page, and a page's fragment is kept when another tab is chosen. */
    @Test
    public void theFourTabsShowTheirPagesAndBackCloses() {
        MainActivityView main = Robolectric.buildActivity(MainActivityView.class, SplashTest.chooseInterests()).setup().get();
        int[] tabs = {R.id.tab_home, R.id.tab_feed, R.id.tab_search, R.id.tab_profile};
        Class<?>[] pages = {HomeFragment.class, FeedHostFragment.class, CategoryFragment.class, ProfileFragment.class};
        assertTrue(host(main).getFragment(2) instanceof CategoryFragment);
        Fragment search = host(main).getFragment(2);
        for (int i = 0; i < 4; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int k = 0; k < 4; k++) {
                Fragment page = host(main).getFragment(k);
                if (k == i) {
                    assertTrue(pages[k].isInstance(page));
                    assertTrue(page.isVisible());
                } else if (page != null) {
                    assertFalse(page.isVisible());
                }
            }
        }
        assertSame(search, host(main).getFragment(2));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** With a subscription Next opens the Feed tab; tapping Feed again brings a scrolled feed back to the top. */
    @Test
    public void reselectingFeedScrollsTheFeedToTheTop() {
        PopularActivityView popular = PopularTest.openPopular();
        PopularTest.button(popular, 0).performClick();
        String unsubscribe = popular.getString(R.string.unsubscribe);
        StandInRule.waitUntil(() -> unsubscribe.equals(PopularTest.button(popular, 0).getText().toString()));
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        MainActivityView main = Robolectric.buildActivity(MainActivityView.class, SplashTest.nextStarted()).setup().get();
        assertTrue(main.findViewById(R.id.tab_feed).isSelected());
        View feedPage = host(main).getFragment(1).getView();
        StandInRule.waitUntil(() -> {
            RecyclerView list = feedPage.findViewById(R.id.fragment_feed_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 10;
        });
        RecyclerView list = feedPage.findViewById(R.id.fragment_feed_list);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        list.scrollToPosition(10);
        StandInRule.waitUntil(() -> layout.findFirstVisibleItemPosition() > 0);
        main.findViewById(R.id.tab_feed).performClick();
        StandInRule.waitUntil(() -> layout.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void theSelectedTabSurvivesARecreate() {
        ActivityController<MainActivityView> controller =
                Robolectric.buildActivity(MainActivityView.class, SplashTest.chooseInterests()).setup();
        controller.get().findViewById(R.id.tab_profile).performClick();
        controller.recreate();
        MainActivityView main = controller.get();
        assertTrue(main.findViewById(R.id.tab_profile).isSelected());
        assertTrue(host(main).getFragment(3).isVisible());
        assertFalse(host(main).getFragment(2).isVisible());
    }
}
