package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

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
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        StandInRule.waitUntil(() -> splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.activity_splash_button).performClick();
        Activity popular = launch(next());
        RecyclerView list = popular.findViewById(R.id.activity_popular_channels_list);
        for (int p = 0; p < subscribeRows; p++) {
            int row = p;
            holder(list, row).itemView.findViewById(R.id.list_channel_item_button).performClick();
            // one at a time, so the member's subscriptions keep the list's order
            StandInRule.waitUntil(() -> popular.getString(R.string.unsubscribe).equals(
                    ((TextView) holder(list, row).itemView.findViewById(R.id.list_channel_item_button)).getText().toString()));
        }
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        MainActivityView main = (MainActivityView) launch(next());
        main.findViewById(R.id.tab_home).performClick();
        return main;
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <A extends Activity> A launch(Intent intent) {
        try {
            return (A) Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The list of the view with this id once it shows rows. */
    static RecyclerView list(Activity a, int id) {
        StandInRule.waitUntil(() -> a.findViewById(id) != null && ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount() > 0);
        return a.findViewById(id);
    }

    /** The holder at this position, scrolled into view (waits for the row to arrive). */
    static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        StandInRule.waitUntil(() -> {
            if (list.getAdapter().getItemCount() <= position) {
                return false;
            }
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The row showing this text in the view with id textId, scrolled into view. */
    static View row(RecyclerView list, int textId, String text) {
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
        holder(list, list.getAdapter().getItemCount() - 1);
    }

    /** Pulls the list to refresh, as the swipe gesture does. */
    static void pull(SwipeRefreshLayout layout) {
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        StandInRule.waitUntil(() -> !layout.isRefreshing());
    }

    static long count(List<String> log, String request) {
        return log.stream().filter(request::equals).count();
    }

    static List<String> home(MainActivityView main) {
        return texts(list(main, R.id.fragment_home_recycler_view), R.id.list_home_header_title, R.id.list_home_item_title);
    }

    @Test
    public void homeGroupsSubscriptionsUnderCategoriesPagesRefreshesAndLocksPremium() {
        MainActivityView main = openHome(25);
        RecyclerView list = list(main, R.id.fragment_home_recycler_view);
        String page1 = "GET /api/v2.0/subscriptions/sources-by-categories?Skip=0";
        StandInRule.waitUntil(() -> standIn.server.requestLog().contains(page1));
        List<String> first = texts(list, R.id.list_home_header_title, R.id.list_home_item_title);
        assertEquals(Arrays.asList("News", "Morning Courier", "City Desk", "Insider Brief", "Harbour Watch"),
                first.subList(0, 5));
        assertEquals("Technology", first.get(8));
        // scrolling to the end loads the second page, which starts a new category
        scrollToEnd(list);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 4 + 1);
        List<String> all = home(main);
        assertTrue(all.indexOf("Sport") > all.indexOf("Culture"));
        assertEquals("Final Whistle", all.get(all.indexOf("Sport") + 1));

        assertEquals(View.VISIBLE, row(list, R.id.list_home_item_title, "Insider Brief").findViewById(R.id.list_home_item_lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.list_home_item_title, "Deep Dive Club").findViewById(R.id.list_home_item_lock).getVisibility());
        assertEquals(View.GONE, row(list, R.id.list_home_item_title, "Morning Courier").findViewById(R.id.list_home_item_lock).getVisibility());

        long loads = count(standIn.server.requestLog(), page1);
        pull(main.findViewById(R.id.fragment_home_swipe_refresh));
        assertTrue(count(standIn.server.requestLog(), page1) > loads);
        // the refreshed first page replaced the list; scrolling to the end loads the second again
        scrollToEnd(list);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 4 + 1);
        assertEquals(all, home(main));
    }

    /** Whether this visible view, or a visible one inside it, shows the text. */
    static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void failedFirstLoadShowsErrorUntilPullLoadsIt() {
        ChannelDetailTest.failNext(standIn, "/api/v2.0/subscriptions/sources-by-categories");
        MainActivityView main = openHome(1);
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_home_placeholder) != null
                && shows(main.findViewById(R.id.fragment_home_placeholder), main.getString(R.string.placeholder_error)));
        pull(main.findViewById(R.id.fragment_home_swipe_refresh));
        assertEquals(Arrays.asList("News", "Morning Courier", ""), home(main));
        assertEquals(View.GONE, main.findViewById(R.id.fragment_home_placeholder).getVisibility());
    }
}
