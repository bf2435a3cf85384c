/*
 * Screen tests for channel detail plus two helpers that script the backend for one request.
 * failNext and holdNext pull the MockWebServer and its current dispatcher out of StandInRule by
 * reflection and wrap that dispatcher, so only the first request whose path matches is failed or
 * held and every other request is answered as before. The first test covers the header, the
 * Telegram link with and without the Telegram app installed, post paging and refresh, and the
 * billing prompt for a premium channel; the last test covers the footer retry after a failed next
 * page.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.screens.CategoryDetailTest.text;
import static ru.belnorex.screens.HomeTest.holder;
import static ru.belnorex.screens.HomeTest.list;
import static ru.belnorex.screens.HomeTest.row;
import static ru.belnorex.screens.HomeTest.scrollToEnd;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.launch;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ru.belnorex.R;
import ru.belnorex.screens.billing.BillingInfoDialog;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class ChannelDetailTest {

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void channelShowsHeaderTelegramLinkPagedPostsAndPaywallForPremium() {
        // Nine subscriptions reach channel 109, Insider Brief, which the end of this test opens
        // from Home.
        MainActivityView main = HomeTest.openHome(9);
        RecyclerView home = list(main, R.id.fragment_home_recycler_view);
        row(home, R.id.list_home_item_title, "Morning Courier").performClick();
        DetailChannelActivityView channel = launch(nextStarted());
        RecyclerView list = list(channel, R.id.activity_detail_channel_list);

        View header = holder(list, 0).itemView;
        assertEquals("Morning Courier", text(header, R.id.list_channel_header_title_tv));
        assertEquals("The day's news before breakfast.", text(header, R.id.list_channel_header_description));
        assertEquals("1521", text(header, R.id.list_channel_header_subscribes_count_tv));
        assertEquals(channel.getString(R.string.unsubscribe), text(header, R.id.list_channel_header_button));
        assertNotNull(((ImageView) header.findViewById(R.id.list_channel_header_cover_iv)).getDrawable());
        // With no Telegram app installed, the view intent has no package and can open in any
        // handler.
        header.findViewById(R.id.list_channel_header_open_in_telegram_button).performClick();
        Intent telegram = nextStarted();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        assertEquals("http://telegram.me/morning_courier", telegram.getDataString());
        assertNull(telegram.getPackage());
        PackageInfo app = new PackageInfo();
        app.packageName = "org.telegram.messenger";
        // Once the package is registered with the shadow package manager, the same tap targets
        // that app.
        shadowOf(channel.getPackageManager()).installPackage(app);
        header.findViewById(R.id.list_channel_header_open_in_telegram_button).performClick();
        assertEquals("org.telegram.messenger", nextStarted().getPackage());

        assertEquals("Harbour at dawn.", text(holder(list, 1).itemView, R.id.list_feed_content_text));
        // 1 header + 20 posts of the first page + 1 footer.
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());
        scrollToEnd(list);
        // The second page adds 12 posts: 1 + 32 + 1 = 34 rows.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 32 + 1);
        String first = "GET /api/v2.0/posts/person/101?Skip=0";
        long loads = count(standIn.server.requestLog(), first);
        pullToRefresh(channel.findViewById(R.id.activity_detail_channel_refresh));
        assertTrue(count(standIn.server.requestLog(), first) > loads);
        // the refreshed first page replaced the list; scrolling to the end loads the second again
        scrollToEnd(list);
        // The refreshed first page replaced the list, so the second page has to load again.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 32 + 1);

        channel.findViewById(R.id.activity_detail_channel_close_btn).performClick();
        // Back on Home, opening a premium channel leads to the billing dialog.
        row(home, R.id.list_home_item_title, "Insider Brief").performClick();
        launch(nextStarted());
        // The dialog starts asynchronously, so nextStarted is polled until it reports
        // BillingInfoDialog.
        StandInRule.waitUntil(() -> {
            Intent paywall = nextStarted();
            return paywall != null && paywall.getComponent().getClassName().equals(BillingInfoDialog.class.getName());
        });
    }

    /** Answers the next request whose path starts with this prefix with a server error (500). */
    public static void failNext(StandInRule standIn, String pathPrefix) {
        // Wraps whatever dispatcher is installed, so calls stack: each new wrapper passes on to
        // the one before it.
        MockWebServer server = ReflectionHelpers.getField(standIn.server, "server");
        Dispatcher dispatcher = ReflectionHelpers.getField(server, "dispatcher");
        AtomicBoolean failed = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // compareAndSet lets exactly one matching request fail; later matches go to the
                // original dispatcher.
                if (request.getPath().startsWith(pathPrefix) && failed.compareAndSet(false, true)) {
                    return new MockResponse().setResponseCode(500);
                }
                return dispatcher.dispatch(request);
            }
        });
    }

    /**
     * Keeps the answer to the next request whose path starts with this prefix until release is
     * counted down; the flag tells when that request has come.
     */
    public static AtomicBoolean holdNext(StandInRule standIn, String pathPrefix, CountDownLatch release) {
        // Same wrapping as failNext, but the matching request is delayed instead of failed.
        MockWebServer server = ReflectionHelpers.getField(standIn.server, "server");
        Dispatcher dispatcher = ReflectionHelpers.getField(server, "dispatcher");
        // Set before the wait starts, so a test can see the request has arrived while its answer
        // is still held.
        AtomicBoolean held = new AtomicBoolean();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith(pathPrefix) && held.compareAndSet(false, true)) {
                    // Blocks that server thread; if release is not counted down within 30 seconds
                    // the wait ends and the request is answered anyway.
                    release.await(30, TimeUnit.SECONDS);
                }
                return dispatcher.dispatch(request);
            }
        });
        return held;
    }

    @Test
    public void failedNextPageShowsFooterRetryThatLoadsIt() {
        // One subscription is enough for Morning Courier to be on Home.
        MainActivityView main = HomeTest.openHome(1);
        row(list(main, R.id.fragment_home_recycler_view), R.id.list_home_item_title, "Morning Courier").performClick();
        DetailChannelActivityView channel = launch(nextStarted());
        RecyclerView list = list(channel, R.id.activity_detail_channel_list);
        // Next pages are asked for with lastSeen=, while the first page uses Skip=0, so only the
        // next page fails.
        failNext(standIn, "/api/v2.0/posts/person/101?lastSeen=");
        scrollToEnd(list);
        // Position 21 is the footer after header + 20 posts; its retry text shows after the
        // failure.
        StandInRule.waitUntil(() -> holder(list, 21).itemView.findViewById(R.id.footer_title).getVisibility() == View.VISIBLE);
        assertEquals(1 + 20 + 1, list.getAdapter().getItemCount());

        long pages = standIn.server.requestLog().stream().filter(r -> r.startsWith("GET /api/v2.0/posts/person/101?lastSeen=")).count();
        holder(list, 21).itemView.findViewById(R.id.footer_title).performClick();
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 32 + 1);
        // After the retry loaded 12 more posts the footer sits at 33 and hides its retry text.
        assertEquals(View.INVISIBLE, holder(list, 33).itemView.findViewById(R.id.footer_title).getVisibility());
        // the tap asked for the failed page once
        assertEquals(pages + 1, standIn.server.requestLog().stream().filter(r -> r.startsWith("GET /api/v2.0/posts/person/101?lastSeen=")).count());
    }
}
