/*
 * Drives the main window, built from the intent that SplashTest.chooseInterests returns, and
 * checks which page fragment each bottom tab shows and that the chosen tab survives a recreate.
 * host reads the fragment container as a MainFragmentHost, whose getFragment(index) is read in the
 * order home, feed, search, profile. The search page already exists at index 2 before any tab is
 * clicked.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;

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
        // Kept so the end of the test can prove that cycling through all four tabs reused this
        // instance rather than making a new search page.
        Fragment search = host(main).getFragment(2);
        for (int i = 0; i < 4; i++) {
            main.findViewById(tabs[i]).performClick();
            // Idling the main looper runs whatever the click queued, so fragment state is settled
            // before visibility is read.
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
        // The profile tab is the last one selected, and back then finishes the activity instead of
        // switching tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theSelectedTabSurvivesARecreate() {
        ActivityController<MainActivityView> controller =
                Robolectric.buildActivity(MainActivityView.class, SplashTest.chooseInterests()).setup();
        controller.get().findViewById(R.id.tab_profile).performClick();
        // recreate destroys the activity and rebuilds it from saved state, so the rebuilt instance
        // must restore the profile tab and not fall back to search.
        controller.recreate();
        MainActivityView main = controller.get();
        assertTrue(main.findViewById(R.id.tab_profile).isSelected());
        assertTrue(host(main).getFragment(3).isVisible());
        assertFalse(host(main).getFragment(2).isVisible());
    }
}
