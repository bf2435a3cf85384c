/*
 * Tests the onboarding list of featured channels reached from the splash's Continue button: paging
 * and pull to refresh, subscribing from a row, opening a channel, and the Next button. openPopular
 * is the shared entry point, and SplashTest.chooseInterests also starts from it. list and button
 * read back rows. serverSubscriptions asks standIn.server what it has stored for the app's own
 * token, so each test checks the server's state as well as the screen.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ru.belnorex.R;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PopularTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** Runs the first-run splash and presses Continue; returns the popular screen with its first page. */
    static PopularActivityView openPopular() {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        View button = splash.findViewById(R.id.activity_splash_button);
        // Waiting for Continue also waits for the sign-in requests that come before it, as
        // SplashTest.firstRunSignsInAndContinueOpensPopular shows.
        StandInRule.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // The clicked button's intent is taken from the started-activity queue, and the popular
        // screen is built from it so its extras carry through.
        Intent next = nextStarted();
        PopularActivityView popular = Robolectric.buildActivity(PopularActivityView.class, next).setup().get();
        RecyclerView list = popular.findViewById(R.id.activity_popular_channels_list);
        // setup only creates the views, and rows exist only after the first featured request has
        // filled the adapter.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return popular;
    }

    static RecyclerView list(PopularActivityView popular) {
        return popular.findViewById(R.id.activity_popular_channels_list);
    }

    /** Pages of 20 load as the list scrolls; a pull to refresh goes back to the first page, stops the spinner and pages again. */
    @Test
    public void featuredChannelsComeInPagesOfTwentyAndRefresh() {
        PopularActivityView popular = openPopular();
        RecyclerView list = list(popular);
        // The adapter holds the 20 channels of one page plus one more item, so 21 means exactly
        // one page. After scrolling it reaches 25 + 1, so the second page brought 5 channels.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 1);
        // Skip=20 shows that the second request is offset by the 20 channels already loaded.
        assertTrue(standIn.server.requestLog().contains("GET /api/v2.0/persons/featured?Skip=20"));

        list.scrollToPosition(0);
        // Row 0 must be laid out again after scrolling back, so the refresh gesture starts from
        // the top of the list.
        StandInRule.waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        pullToRefresh(popular.findViewById(R.id.activity_popular_channels_swipe_refresh));
        // Right after the refresh the count is back to one page, so the old pages were dropped
        // rather than kept in front of the new one.
        assertEquals(20 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(20);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 25 + 1);
    }

    /** The ids the server holds as the signed-in member's subscriptions (GET subscriptions/list with the app's token). */
    static String serverSubscriptions(StandInRule standIn) throws Exception {
        // Reads the access token the app keeps under SP_KEY_TOKEN and sends it unchanged as the
        // Authorization header, so the query is made as the same member.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE)
                .getString("SP_KEY_TOKEN", "");
        Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(standIn.server.baseUrl() + "api/v2.0/subscriptions/list").header("Authorization", token).build()).execute();
        StringBuilder ids = new StringBuilder();
        // The reply's Data array holds one object per subscription, and each Id is joined with
        // spaces: one subscription to 102 gives "102", and none gives "".
        for (JsonElement e : new JsonParser().parse(r.body().string()).getAsJsonObject().getAsJsonArray("Data")) {
            ids.append(e.getAsJsonObject().get("Id").getAsLong()).append(' ');
        }
        return ids.toString().trim();
    }

    /** The subscribe button of the row at the position (rows are rebound into new holders on change). */
    static TextView button(PopularActivityView popular, int position) {
        return list(popular).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.list_channel_item_button);
    }

    @Test
    public void subscribeFlipsTheButtonAndChangesTheServerList() throws Exception {
        PopularActivityView popular = openPopular();
        String subscribe = popular.getString(R.string.subscribe);
        String unsubscribe = popular.getString(R.string.unsubscribe);
        // Position 1 maps to channel id 102 and position 2, tapped in the next test, to 103.
        assertEquals(subscribe, button(popular, 1).getText().toString());

        button(popular, 1).performClick();
        // The label change is waited for rather than asserted at once, and the server list is read
        // afterwards, so it must already hold exactly 102.
        StandInRule.waitUntil(() -> unsubscribe.equals(button(popular, 1).getText().toString()));
        assertEquals("102", serverSubscriptions(standIn));

        button(popular, 1).performClick();
        // A second click undoes the first: the label returns to subscribe and the server list is
        // empty again.
        StandInRule.waitUntil(() -> subscribe.equals(button(popular, 1).getText().toString()));
        assertEquals("", serverSubscriptions(standIn));
    }

    @Test
    public void tappingAChannelOpensItsScreen() {
        PopularActivityView popular = openPopular();
        list(popular).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = nextStarted();
        assertEquals(DetailChannelActivityView.class.getName(), next.getComponent().getClassName());
        // The channel id travels in the long extra "id", and the -1 default makes a missing extra
        // fail the check.
        assertEquals(103L, next.getLongExtra("id", -1));
    }

    /** Next without subscriptions opens the Search tab (the Feed case: FeedTabTest.openMain). */
    @Test
    public void nextWithoutSubscriptionsOpensTheSearchTab() {
        PopularActivityView popular = openPopular();
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        // Next finishes the popular screen; the main window is then built from the queued intent
        // so the tab chosen from its extras can be checked.
        StandInRule.waitUntil(popular::isFinishing);
        MainActivityView main = Robolectric.buildActivity(MainActivityView.class, nextStarted()).setup().get();
        assertTrue(main.findViewById(R.id.tab_search).isSelected());
    }
}
