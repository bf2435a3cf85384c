/*
 * Drives the Home tab end to end against the server held by StandInRule. openHome signs in through
 * the splash, subscribes on the Popular screen and selects the main window's Home tab. The helpers
 * then read the RecyclerView row by row, scrolling each row into view and idling the main looper
 * so it gets bound. The tests check grouping under category headers, paging on scroll, pull to
 * refresh, the lock on premium channels, and recovery from a failed first load either by a pull or
 * by a subscription made elsewhere. Loading runs asynchronously, so most steps wait with
 * StandInRule.waitUntil.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.screens.home2.ProfileTest.app;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.launch;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;
import static ru.belnorex.testing.Screens.shows;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.belnorex.R;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule public StandInRule standIn = new StandInRule();

    /**
     * Signs in through splash, subscribes on Popular to its first rows (channels 101, 102, ... in
     * order), taps Next and selects the Home tab of the main window.
     */
    static MainActivityView openHome(int subscribeRows) {
        // The splash button becomes visible only once sign-in has finished, so the click waits for
        // it.
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        StandInRule.waitUntil(() -> splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.activity_splash_button).performClick();
        Activity popular = launch(nextStarted());
        RecyclerView list = popular.findViewById(R.id.activity_popular_channels_list);
        for (int p = 0; p < subscribeRows; p++) {
            // The lambda below can capture only an effectively final local, hence this copy of the
            // loop index.
            int row = p;
            holder(list, row).itemView.findViewById(R.id.list_channel_item_button).performClick();
            // one at a time, so the member's subscriptions keep the list's order
            StandInRule.waitUntil(() -> popular.getString(R.string.unsubscribe).equals(
                    ((TextView) holder(list, row).itemView.findViewById(R.id.list_channel_item_button)).getText().toString()));
        }
        // Next finishes Popular, and the main window is the next started activity, which launch
        // starts by hand.
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        MainActivityView main = (MainActivityView) launch(nextStarted());
        main.findViewById(R.id.tab_home).performClick();
        return main;
    }

    /** The list of the view with this id once it shows rows. */
    static RecyclerView list(Activity a, int id) {
        // Waiting for at least one row means callers never see an empty list that is still
        // loading.
        StandInRule.waitUntil(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() > 0);
        return a.findViewById(id);
    }

    /** The holder at this position, scrolled into view (waits for the row to arrive). */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        StandInRule.waitUntil(() -> {
            // A position beyond the current item count returns false, so the wait goes on until
            // paging delivers that row.
            if (list.getAdapter().getItemCount() <= position) {
                return false;
            }
            // Scrolling alone does not lay out the row; idling the main looper binds it, and only
            // then can findViewHolderForAdapterPosition return a holder.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The row showing this text in the view with id textId, scrolled into view. */
    static View row(RecyclerView list, int textId, String text) {
        // Each row is scrolled into view in adapter order. A miss ends in an AssertionError naming
        // the text instead of returning null.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            TextView t = holder(list, p).itemView.findViewById(textId);
            if (t != null && text.equals(t.getText().toString())) {
                return holder(list, p).itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Per row, the text of the first of these views it has ("" for rows without any). */
    static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            View row = holder(list, p).itemView;
            // Rows with none of the ids, such as the trailing row after the last channel, count as
            // "".
            String text = "";
            for (int id : ids) {
                if (row.findViewById(id) != null) {
                    text = ((TextView) row.findViewById(id)).getText().toString();
                    break;
                }
            }
            texts.add(text);
        }
        return texts;
    }

    static void scrollToEnd(RecyclerView list) {
        // Asking for the last position scrolls to the end of the list, which is what makes the
        // screen request the next page.
        holder(list, list.getAdapter().getItemCount() - 1);
    }

    static List<String> home(MainActivityView main) {
        // The header id comes first, so a header row yields its category name and a channel row
        // yields its title.
        return texts(list(main, R.id.fragment_home_recycler_view), R.id.list_home_header_title, R.id.list_home_item_title);
    }

    @Test
    public void homeGroupsSubscriptionsUnderCategoriesPagesRefreshesAndLocksPremium() {
        // 25 subscriptions are enough for Home to need a second page.
        MainActivityView main = openHome(25);
        RecyclerView list = list(main, R.id.fragment_home_recycler_view);
        String page1 = "GET /api/v2.0/subscriptions/sources-by-categories?Skip=0";
        // The page-1 request must be logged before the rows are read, so the list holds the loaded
        // first page.
        StandInRule.waitUntil(() -> standIn.server.requestLog().contains(page1));
        List<String> first = texts(list, R.id.list_home_header_title, R.id.list_home_item_title);
        // Row 0 is the News header, followed by its first four channels in subscription order.
        assertEquals(Arrays.asList("News", "Morning Courier", "City Desk", "Insider Brief", "Harbour Watch"),
                first.subList(0, 5));
        assertEquals("Technology", first.get(8));
        // scrolling to the end loads the second page, which starts a new category
        scrollToEnd(list);
        // 30 rows: 25 channels, 4 category headers and one trailing row, reached only after the
        // second page has loaded.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 4 + 1);
        List<String> all = home(main);
        // Sport, which opens the second page, comes after Culture, so the new page adds a category
        // instead of merging into an earlier one.
        assertTrue(all.indexOf("Sport") > all.indexOf("Culture"));
        assertEquals("Final Whistle", all.get(all.indexOf("Sport") + 1));

        // Insider Brief and Deep Dive Club show the lock, while Morning Courier does not.
        assertEquals(View.VISIBLE, row(list, R.id.list_home_item_title, "Insider Brief").findViewById(R.id.list_home_item_lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.list_home_item_title, "Deep Dive Club").findViewById(R.id.list_home_item_lock).getVisibility());
        assertEquals(View.GONE, row(list, R.id.list_home_item_title, "Morning Courier").findViewById(R.id.list_home_item_lock).getVisibility());

        // Counting page-1 requests before and after the pull shows that the refresh requested the
        // first page again.
        long loads = count(standIn.server.requestLog(), page1);
        pullToRefresh(main.findViewById(R.id.fragment_home_swipe_refresh));
        assertTrue(count(standIn.server.requestLog(), page1) > loads);
        // the refreshed first page replaced the list; scrolling to the end loads the second again
        scrollToEnd(list);
        // After the refresh, paging again reaches the same 30 rows, and their texts equal the list
        // from before.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 4 + 1);
        assertEquals(all, home(main));
    }

    MainActivityView failedFirstLoad() {
        // The failure is arranged before sign-in, so that the first Home load is the one that
        // fails.
        ChannelDetailTest.failNext(standIn, "/api/v2.0/subscriptions/sources-by-categories");
        MainActivityView main = openHome(1);
        // The placeholder may not exist yet when Home opens, so the wait checks for null before
        // reading its text.
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_home_placeholder) != null
                && shows(main.findViewById(R.id.fragment_home_placeholder), main.getString(R.string.placeholder_error)));
        return main;
    }

    @Test
    public void failedFirstLoadShowsErrorUntilPullLoadsIt() {
        MainActivityView main = failedFirstLoad();
        pullToRefresh(main.findViewById(R.id.fragment_home_swipe_refresh));
        // With one subscription, the list holds the News header, Morning Courier and the trailing
        // "" row, and the placeholder is hidden.
        assertEquals(Arrays.asList("News", "Morning Courier", ""), home(main));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_home_placeholder).getVisibility());
    }

    @Test
    public void aSubscriptionElsewhereAfterAFailedFirstLoadLoadsIt() {
        MainActivityView main = failedFirstLoad();
        // The subscription goes through the repository and not through the screen. Home still
        // reloads without a pull and hides its error placeholder.
        app().getComponent().getFeedRepository().subscribeChannel(102).toBlocking().first();
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_home_placeholder).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("News", "Morning Courier", "City Desk", ""), home(main));
    }
}
