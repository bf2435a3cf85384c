/*
 * Screen tests for the category detail window, reached by tapping a category header on Home after
 * openHome has subscribed to the first Popular rows. The first test checks the header, the channel
 * rows with their subscribe state and counts, that pull-to-refresh asks for the first page again,
 * that tapping a row opens the channel by id, and that close finishes the window. The second test
 * toggles a subscription: a failed request leaves the row as it was, a successful one flips the
 * button and count, and the change shows on Home, in channel detail and back in the category list.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.belnorex.screens.HomeTest.holder;
import static ru.belnorex.screens.HomeTest.list;
import static ru.belnorex.screens.HomeTest.row;
import static ru.belnorex.screens.HomeTest.texts;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.launch;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belnorex.R;
import ru.belnorex.screens.category.detail.DetailCategoryActivityView;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailTest {

    /**
     * Its server's requestLog holds the "METHOD path" lines counted below.
     */
    @Rule public StandInRule standIn = new StandInRule();

    /**
     * Casts the found view to TextView; a row without that id fails with NullPointerException on
     * getText.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryHeaderOpensCategoryWithChannelsRefreshRowAndClose() {
        // Two subscriptions: channels 101 and 102, so Morning Courier shows unsubscribe below
        // while Insider Brief does not.
        MainActivityView main = HomeTest.openHome(2);
        row(list(main, R.id.fragment_home_recycler_view), R.id.list_home_header_title, "News").performClick();
        Intent intent = nextStarted();
        assertEquals(DetailCategoryActivityView.class.getName(), intent.getComponent().getClassName());
        DetailCategoryActivityView category = launch(intent);
        RecyclerView list = list(category, R.id.activity_detail_category_list);

        // Position 0 is the category header, above the channel rows.
        View header = holder(list, 0).itemView;
        assertEquals("News", text(header, R.id.list_category_header_title_tv));
        assertNotNull(((ImageView) header.findViewById(R.id.list_category_header_cover_iv)).getDrawable());
        // Header title, seven channel names, then "" for the last row, which has neither view.
        assertEquals(Arrays.asList("News", "Morning Courier", "City Desk", "Insider Brief", "Harbour Watch", "Cloud Ledger",
                "Goal Line", "Data Garden", ""), texts(list, R.id.list_category_header_title_tv, R.id.list_channel_item_name_tv));
        View courier = row(list, R.id.list_channel_item_name_tv, "Morning Courier");
        assertEquals(category.getString(R.string.unsubscribe), text(courier, R.id.list_channel_item_button));
        assertEquals("1521", text(courier, R.id.list_channel_item_subscribes_count_tv));
        View insider = row(list, R.id.list_channel_item_name_tv, "Insider Brief");
        assertEquals(category.getString(R.string.subscribe), text(insider, R.id.list_channel_item_button));
        assertEquals("2100", text(insider, R.id.list_channel_item_subscribes_count_tv));

        String page = "GET /api/v2.1/persons?Skip=0&Categories=1";
        // Counted before the pull so the check holds however many loads already happened.
        long loads = count(standIn.server.requestLog(), page);
        pullToRefresh(category.findViewById(R.id.activity_detail_category_swipe_refresh));
        assertTrue(count(standIn.server.requestLog(), page) > loads);

        row(list, R.id.list_channel_item_name_tv, "Insider Brief").performClick();
        Intent channel = nextStarted();
        assertEquals(DetailChannelActivityView.class.getName(), channel.getComponent().getClassName());
        // The channel id travels in the "id" extra; -1 would mean it is missing.
        assertEquals(109L, channel.getLongExtra("id", -1));

        category.findViewById(R.id.activity_detail_category_close_btn).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void subscribingOnCategoryAndChannelUpdatesButtonCountOtherScreensAndServer() {
        MainActivityView main = HomeTest.openHome(2);
        row(list(main, R.id.fragment_home_recycler_view), R.id.list_home_header_title, "News").performClick();
        DetailCategoryActivityView category = launch(nextStarted());
        RecyclerView list = list(category, R.id.activity_detail_category_list);
        String subscribe = category.getString(R.string.subscribe);
        String unsubscribe = category.getString(R.string.unsubscribe);

        // a failed request leaves the row as it was and takes the loading layer away
        ChannelDetailTest.failNext(standIn, "/api/v2.0/subscriptions/member/subscribe/111");
        row(list, R.id.list_channel_item_name_tv, "Harbour Watch").findViewById(R.id.list_channel_item_button).performClick();
        View placeholder = category.findViewById(R.id.activity_detail_category_placeholder);
        // Read right after the tap, while the request is still out, the loading layer is up.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        StandInRule.waitUntil(() -> placeholder.getVisibility() == View.GONE);
        assertEquals(subscribe, text(row(list, R.id.list_channel_item_name_tv, "Harbour Watch"), R.id.list_channel_item_button));
        assertEquals("250", text(row(list, R.id.list_channel_item_name_tv, "Harbour Watch"), R.id.list_channel_item_subscribes_count_tv));

        // The second tap goes through: button turns to unsubscribe and count 250 becomes 251.
        row(list, R.id.list_channel_item_name_tv, "Harbour Watch").findViewById(R.id.list_channel_item_button).performClick();
        StandInRule.waitUntil(() -> unsubscribe.equals(text(row(list, R.id.list_channel_item_name_tv, "Harbour Watch"), R.id.list_channel_item_button)));
        assertEquals("251", text(row(list, R.id.list_channel_item_name_tv, "Harbour Watch"), R.id.list_channel_item_subscribes_count_tv));
        // Home reloads the server's list, which now has the channel
        StandInRule.waitUntil(() -> HomeTest.home(main).contains("Harbour Watch"));

        row(list, R.id.list_channel_item_name_tv, "Harbour Watch").performClick();
        DetailChannelActivityView channel = launch(nextStarted());
        RecyclerView posts = list(channel, R.id.activity_detail_channel_list);
        View header = holder(posts, 0).itemView;
        // Channel detail opens with the state just set on the category screen.
        assertEquals(unsubscribe, text(header, R.id.list_channel_header_button));
        assertEquals("251", text(header, R.id.list_channel_header_subscribes_count_tv));
        // Unsubscribing in channel detail returns it to subscribe and 250.
        header.findViewById(R.id.list_channel_header_button).performClick();
        StandInRule.waitUntil(() -> subscribe.equals(text(holder(posts, 0).itemView, R.id.list_channel_header_button)));
        assertEquals("250", text(holder(posts, 0).itemView, R.id.list_channel_header_subscribes_count_tv));

        // The category list, still open underneath, picks up the change made in channel detail.
        View row = row(list, R.id.list_channel_item_name_tv, "Harbour Watch");
        assertEquals(subscribe, text(row, R.id.list_channel_item_button));
        assertEquals("250", text(row, R.id.list_channel_item_subscribes_count_tv));
        // Home reloads from the server and no longer lists the channel.
        StandInRule.waitUntil(() -> !HomeTest.home(main).contains("Harbour Watch"));
    }
}
