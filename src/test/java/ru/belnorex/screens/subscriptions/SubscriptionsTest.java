/*
 * Robolectric tests for the subscriptions list that the profile screen opens. Each test signs in
 * and subscribes through the feed repository, then opens the profile and taps the subscriptions
 * button, which shows a paged RecyclerView. The helper rows() reads that RecyclerView back as
 * strings. The first test covers paging, the header, billing navigation, unsubscribing and
 * reloading. The second makes the first list request fail through StandInRule and expects an error
 * placeholder with no uncaught exception, then a pull to refresh that loads the list. Asynchronous
 * work is awaited with StandInRule.waitUntil.
 */
package ru.belnorex.screens.subscriptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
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
import org.robolectric.RobolectricTestRunner;
import ru.belnorex.R;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.screens.ChannelDetailTest;
import ru.belnorex.screens.billing.BillingActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.testing.StandInRule;
import static ru.belnorex.screens.home2.ProfileTest.app;
import static ru.belnorex.screens.home2.ProfileTest.openProfile;
import static ru.belnorex.screens.home2.ProfileTest.shownRow;
import static ru.belnorex.screens.home2.ProfileTest.signIn;
import static ru.belnorex.testing.Screens.boundRows;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;
import static ru.belnorex.testing.Screens.shows;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** Each row bound into a fresh holder: "header", a channel name (+ " locked"), or "" (footer). */
    static List<String> rows(RecyclerView list) {
        // The header check runs first, so a header view reads "header" even if it also holds a
        // name view. Every row that has a name view must also contain the lock view, or the lookup
        // would fail.
        return boundRows(list, v -> {
            TextView name = v.findViewById(R.id.list_channel_item_name_tv);
            return v.findViewById(R.id.list_subscription_header_button) != null ? "header"
                    : name == null ? ""
                    : name.getText() + (v.findViewById(R.id.list_home_item_lock).getVisibility() == View.VISIBLE ? " locked" : "");
        });
    }

    static RecyclerView openSubscriptions(MainActivityView main) {
        main.findViewById(R.id.fragment_profile_subscribes_btn).performClick();
        RecyclerView list = main.findViewById(R.id.fragment_subscriptions_recycler_view);
        // The adapter fills asynchronously, so reading rows before the count is above zero would
        // find an empty list.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void subscribedChannelsPagedWithLockHeaderAndUpdates() {
        PopularActivityView popular = signIn();
        FeedRepository social = app().getComponent().getFeedRepository();
        // Subscribes to 22 channels, ids 101 to 122. Idling the main looper after each call
        // delivers its result before the next subscription.
        for (long id = 101; id <= 122; id++) {
            social.subscribeChannel(id).toBlocking().first();
            shadowOf(Looper.getMainLooper()).idle();
        }
        MainActivityView main = openProfile(popular);
        RecyclerView list = openSubscriptions(main);

        // The header (a channel is locked), the first 20 channels and the footer.
        List<String> rows = rows(list);
        // 22 rows is one header, the first 20 of the 22 channels and the footer.
        assertEquals(22, rows.size());
        assertEquals("header", rows.get(0));
        assertEquals("Morning Courier", rows.get(1));
        assertEquals("Insider Brief locked", rows.get(9));
        assertEquals("Deep Dive Club locked", rows.get(10));
        list.scrollToPosition(21);
        // Scrolling to the footer at 21 loads the next page, giving 1 + 22 + 1 = 24 rows, so index
        // 22 holds the last channel.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 24);
        assertEquals("River Post", rows(list).get(22));

        // The header's button opens the billing screen.
        list.scrollToPosition(0);
        // Drains activities started earlier, so that the nextStarted call below returns the one
        // launched by the header click.
        while (nextStarted() != null) {
        }
        shownRow(list, 0).findViewById(R.id.list_subscription_header_button).performClick();
        assertEquals(BillingActivityView.class.getName(), nextStarted().getComponent().getClassName());

        // Unsubscribing removes the row.
        shownRow(list, 1).findViewById(R.id.list_channel_item_button).performClick();
        // Removing one channel row takes the count from 24 to 23, and the next channel moves up to
        // index 1.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 23);
        assertFalse(rows(list).contains("Morning Courier"));
        assertEquals("City Desk", rows(list).get(1));

        // Subscribing elsewhere reloads the list from the first page; the pages after it load again.
        social.subscribeChannel(101).toBlocking().first();
        // After the reload only the first page is shown again, so the count falls back to 22 from
        // 23.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertEquals("City Desk", rows(list).get(1));
        list.scrollToPosition(21);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 24);
    }

    @Test
    public void failedFirstLoadShowsErrorWithoutACrashUntilPullLoadsIt() {
        PopularActivityView popular = signIn();
        app().getComponent().getFeedRepository().subscribeChannel(101).toBlocking().first();
        // Only the next request to the subscriptions list path fails, so the later pull to refresh
        // succeeds.
        ChannelDetailTest.failNext(standIn, "/api/v2.0/subscriptions/list");
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        // Uncaught exceptions are collected here instead of ending the test.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        MainActivityView main;
        try {
            main = openProfile(popular);
            main.findViewById(R.id.fragment_profile_subscribes_btn).performClick();
            StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_subscriptions_placeholder) != null
                    && shows(main.findViewById(R.id.fragment_subscriptions_placeholder), main.getString(R.string.placeholder_error)));
        } finally {
            // Restores the previous handler even when an assertion fails, so later code does not
            // inherit the collecting one.
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list prints any collected exceptions if the check fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
        pullToRefresh(main.findViewById(R.id.fragment_subscriptions_swipe_refresh));
        RecyclerView list = main.findViewById(R.id.fragment_subscriptions_recycler_view);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // With one unlocked-looking single subscription there is no header row, only the channel
        // and the empty footer string.
        assertEquals(Arrays.asList("Morning Courier", ""), rows(list));
    }
}
