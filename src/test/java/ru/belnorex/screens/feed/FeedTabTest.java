/*
 * Robolectric tests of the Feed tab: the main and per-category pages, paging, refresh, likes,
 * share and link targets, tab reselection and a second start from the launcher. mainWindow signs
 * in through the splash, subscribes on Popular to the channels of the given rows, waits until the
 * server has logged one subscribe request per row, taps Next and returns the main window's
 * controller; openMain unwraps it. feedList and pageList reach a page's list through fragment
 * tags, and row scrolls a position into view before returning its bound view. text and imageUrl
 * return null for views that are not VISIBLE, so tests can assert that a part of a row is hidden.
 */
package ru.belnorex.screens.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.launch;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ru.belnorex.R;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.feed.detail.DetailFeedItemActivityView;
import ru.belnorex.screens.feed.list.FeedFragment;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class FeedTabTest {

    @Rule public StandInRule standIn = new StandInRule();

    /**
     * Signs in through the splash, subscribes on Popular to the channels of the given rows
     * (row 0 is channel 101), taps Next and opens the main window it starts, on the Feed tab.
     */
    static MainActivityView openMain(StandInRule standIn, int... rows) {
        // Tests that must drive the window's lifecycle use mainWindow and keep the controller
        // instead.
        return mainWindow(standIn, rows).get();
    }

    static ActivityController<MainActivityView> mainWindow(StandInRule standIn, int... rows) {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        StandInRule.waitUntil(() -> splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.activity_splash_button).performClick();
        PopularActivityView popular = Robolectric.buildActivity(PopularActivityView.class, nextStarted()).setup().get();
        RecyclerView list = popular.findViewById(R.id.activity_popular_channels_list);
        // Each given row is scrolled into view and its subscribe button clicked.
        for (int row : rows) {
            row(list, row).findViewById(R.id.list_channel_item_button).performClick();
        }
        // The count of "/subscribe/" requests must equal the number of rows, which with no rows is
        // 0 at once.
        StandInRule.waitUntil(() -> standIn.server.requestLog().stream().filter(s -> s.contains("/subscribe/")).count() == rows.length);
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        ActivityController<MainActivityView> main = Robolectric.buildActivity(MainActivityView.class, nextStarted()).setup();
        // The main window opened after Popular starts on the Feed tab.
        assertTrue(main.get().findViewById(R.id.tab_feed).isSelected());
        return main;
    }

    /** The list of the feed page whose pager item id is given (-2 the main page, else the category id), once it shows posts. */
    static RecyclerView feedList(Activity main, long itemId) {
        // pageList is looked up again on each check because the page fragment and its view are
        // created later; it is then looked up once more to return the list.
        StandInRule.waitUntil(() -> {
            RecyclerView list = pageList(main, itemId);
            return list != null && list.getAdapter().getItemCount() > 0;
        });
        return pageList(main, itemId);
    }

    private static RecyclerView pageList(Activity main, long itemId) {
        // The host fragment is found by tag in the activity's fragment manager, and its child
        // fragment manager holds the pager pages.
        Fragment host = main.getFragmentManager().findFragmentByTag("main_fragment_host_page_1");
        FeedFragment page = host == null ? null : (FeedFragment) host.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_feed_host_view_pager + ":" + itemId);
        // null while the page fragment or its view does not exist yet.
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.fragment_feed_list);
    }

    /** Scrolls the list to the row and returns its view. */
    static View row(RecyclerView list, int position) {
        // The adapter must hold more than position items, for example at least 16 for position 15,
        // before the scroll is asked for.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        // Layout after scrollToPosition happens later, so the test waits for the holder at that
        // position to be bound.
        StandInRule.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // GONE and INVISIBLE both give null, so a test can tell a hidden part from an empty text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    static int markIcon(View row) {
        ImageView mark = row.findViewById(R.id.list_feed_mark_btn);
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedTabShowsMainAndCategoryPagesPagedRefreshedAndReloadedOnSubscriptionChange() {
        // Rows 0 and 2 are subscribed, giving a Main tab and one tab for each of their two
        // categories.
        MainActivityView main = openMain(standIn, 0, 2);
        TabLayout tabs = main.findViewById(R.id.fragment_feed_host_tabs);
        StandInRule.waitUntil(() -> tabs.getTabCount() == 3);
        assertEquals("Main", tabs.getTabAt(0).getText());
        assertEquals("News", tabs.getTabAt(1).getText());
        assertEquals("Technology", tabs.getTabAt(2).getText());

        // Main page: posts of both channels, newest first, 20 and the footer.
        RecyclerView list = feedList(main, -2);
        // 21 items are 20 posts and the footer.
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("Harbour at dawn.", text(row(list, 0), R.id.list_feed_content_text));
        assertEquals(1L, list.getAdapter().getItemId(0));
        assertEquals(7L, list.getAdapter().getItemId(6));
        assertEquals(10301L, list.getAdapter().getItemId(8));

        // Scrolling down asks for the next page anchored at the newest post: 38 posts and the footer.
        row(list, 15);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 39);
        // The page request carries a lastSeen value with exactly three decimals, plus Skip=20.
        assertTrue(standIn.server.requestLog().stream().anyMatch(s -> s.matches("GET /api/v2.0/posts/member\\?lastSeen=\\d+\\.\\d{3}&Skip=20")));
        // 39 items are 38 posts and the footer.
        assertEquals(10125L, list.getAdapter().getItemId(37));

        // Pull to refresh loads the first page again in place of both.
        long firstPages = count(standIn.server.requestLog(), "GET /api/v2.0/posts/member?Skip=0");
        pullToRefresh((View) list.getParent());
        // After the refresh, only the first page and the footer are left.
        assertEquals(21, list.getAdapter().getItemCount());
        assertTrue(count(standIn.server.requestLog(), "GET /api/v2.0/posts/member?Skip=0") > firstPages);

        // A category page holds only its own category's posts.
        tabs.getTabAt(2).select();
        RecyclerView technology = feedList(main, 2);
        // Seven items are the Technology posts and the footer.
        assertEquals(7, technology.getAdapter().getItemCount());
        assertEquals("Byte Street", text(row(technology, 0), R.id.list_feed_name));

        // Unsubscribing from the only Technology channel (on its channel screen) drops that tab
        // and its posts from the main page.
        row(technology, 0).findViewById(R.id.list_feed_person_clickable).performClick();
        Intent channel = nextStarted();
        assertEquals(DetailChannelActivityView.class.getName(), channel.getComponent().getClassName());
        assertEquals(103L, channel.getLongExtra("id", 0));
        DetailChannelActivityView channelScreen = Robolectric.buildActivity(DetailChannelActivityView.class, channel).setup().get();
        RecyclerView header = channelScreen.findViewById(R.id.activity_detail_channel_list);
        // Row 0 of the channel list is its header, whose button unsubscribes.
        row(header, 0).findViewById(R.id.list_channel_header_button).performClick();
        // The already open Feed host loses the Technology tab without being recreated.
        StandInRule.waitUntil(() -> tabs.getTabCount() == 2);
        assertEquals("News", tabs.getTabAt(1).getText());
        assertTrue(standIn.server.requestLog().contains("DELETE /api/v2.0/subscriptions/member/unsubscribe/103"));
        // The main page reloads without channel 103, so another post takes position 8; the test
        // waits because the reload comes later.
        StandInRule.waitUntil(() -> list.getAdapter().getItemId(8) == 10102L);
    }

    static String imageUrl(View row, int id) {
        View view = row.findViewById(id);
        // String.valueOf turns a visible view with no tag into the text "null".
        return view.getVisibility() == View.VISIBLE ? String.valueOf(view.getTag(R.id.IMAGE_LOADER_TAG)) : null;
    }

    @Test
    public void rowShowsThePostFieldsAndItsMedia() {
        // Only row 0, channel 101, is subscribed.
        RecyclerView list = feedList(openMain(standIn, 0), -2);
        View photo = row(list, 0);
        assertEquals("Morning Courier", text(photo, R.id.list_feed_name));
        assertTrue(imageUrl(photo, R.id.list_feed_avatar).endsWith("/media/avatar.png"));
        // The time label is checked against three forms, so the test passes however old the post
        // is against the current clock; the text itself is the failure message.
        assertTrue(text(photo, R.id.list_feed_time), text(photo, R.id.list_feed_time)
                .matches("\\d+ minutes ago|yesterday at \\d\\d:\\d\\d|\\d+ \\w+, \\d\\d:\\d\\d"));
        assertEquals("Harbour at dawn.", text(photo, R.id.list_feed_content_text));
        assertTrue(imageUrl(photo, R.id.list_feed_content_image_view).endsWith("/media/photo.png"));
        assertEquals("3", text(photo, R.id.list_feed_comment_btn));
        // A photo row hides the document and web parts.
        assertEquals(null, text(photo, R.id.list_feed_document_part));
        assertEquals(null, text(photo, R.id.list_feed_content_web_title));

        // Rows 1 and 2 both show a preview image, and row 2 has one comment.
        assertTrue(imageUrl(row(list, 1), R.id.list_feed_content_image_view).endsWith("/media/preview.png"));
        View video = row(list, 2);
        assertTrue(imageUrl(video, R.id.list_feed_content_image_view).endsWith("/media/preview.png"));
        assertEquals("1", text(video, R.id.list_feed_comment_btn));

        View link = row(list, 4);
        // A link row hides the main image and shows the web card's title, subtitle, host and
        // image.
        assertEquals(null, imageUrl(link, R.id.list_feed_content_image_view));
        assertEquals("Harbour lights return", text(link, R.id.list_feed_content_web_title));
        assertEquals("The old lights are on again after the repairs.", text(link, R.id.list_feed_content_web_subtitle));
        assertEquals("127.0.0.1", text(link, R.id.list_feed_content_web_link));
        assertTrue(imageUrl(link, R.id.list_feed_content_web_image).endsWith("/media/photo.png"));
        // The comment button stays visible with empty text when there are no comments.
        assertEquals("", text(link, R.id.list_feed_comment_btn));

        View document = row(list, 5);
        assertEquals("report.pdf", text(document, R.id.list_feed_document_part));
        assertEquals("Quarterly harbour report", text(document, R.id.list_feed_content_text));
        assertEquals(null, imageUrl(document, R.id.list_feed_content_image_view));
        // Row 6 shows its file name in the document part too.
        assertEquals("silence.mp3", text(row(list, 6), R.id.list_feed_document_part));
    }

    @Test
    public void likeTogglesOnTheServerShowsAtOnceOnEveryPageAndRevertsOnFailure() throws Exception {
        MainActivityView main = openMain(standIn, 0, 2);
        RecyclerView list = feedList(main, -2);
        // Post 1 is also row 0 of the News page.
        RecyclerView news = feedList(main, 1);
        assertEquals(1L, news.getAdapter().getItemId(0));

        row(list, 0).findViewById(R.id.list_feed_mark_btn).performClick();
        // The mark turns active at once, before the server answers.
        assertEquals(R.drawable.ic_mark_active, markIcon(row(list, 0)));
        // The test waits until the button is clickable again before reading the log.
        StandInRule.waitUntil(() -> row(list, 0).findViewById(R.id.list_feed_mark_btn).isClickable());
        // Exactly one toggle request is sent for post 1.
        assertEquals(1, count(standIn.server.requestLog(), "POST /api/v2.0/likes/post/1/toggle"));
        assertEquals(R.drawable.ic_mark_active, markIcon(row(list, 0)));
        // The same post on the News page shows the like too.
        assertEquals(R.drawable.ic_mark_active, markIcon(row(news, 0)));

        // The server holds the like: a refresh shows it again.
        long loads = count(standIn.server.requestLog(), "GET /api/v2.0/posts/member?Skip=0");
        pullToRefresh((View) list.getParent());
        // A larger count of first-page loads proves that the refresh reloaded from the server.
        assertTrue(count(standIn.server.requestLog(), "GET /api/v2.0/posts/member?Skip=0") > loads);
        assertEquals(R.drawable.ic_mark_active, markIcon(row(list, 0)));

        // With the server gone each toggle shows at once and then goes back.
        standIn.server.shutdown();
        View liked = row(list, 0);
        View second = row(list, 1);
        // Both buttons are tapped, liking the second post and un-liking the first, while no server
        // is running.
        second.findViewById(R.id.list_feed_mark_btn).performClick();
        liked.findViewById(R.id.list_feed_mark_btn).performClick();
        // The like shows at once, even though the request will fail.
        assertEquals(R.drawable.ic_mark_active, markIcon(second));
        StandInRule.waitUntil(() -> row(list, 1).findViewById(R.id.list_feed_mark_btn).isClickable()
                && row(list, 0).findViewById(R.id.list_feed_mark_btn).isClickable());
        // Both toggles fail: the second post goes back to unliked and the first stays liked.
        assertEquals(R.drawable.ic_mark, markIcon(row(list, 1)));
        assertEquals(R.drawable.ic_mark_active, markIcon(row(list, 0)));
    }

    @Test
    public void shareChannelNameAndLinkOpenTheirTargets() {
        RecyclerView list = feedList(openMain(standIn, 0), -2);
        row(list, 0).findViewById(R.id.list_feed_share_btn).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Look at this post: https://belnorex.ru/post/id1", share.getStringExtra(Intent.EXTRA_TEXT));

        row(list, 0).findViewById(R.id.list_feed_person_clickable).performClick();
        Intent channel = nextStarted();
        assertEquals(DetailChannelActivityView.class.getName(), channel.getComponent().getClassName());
        // Tapping the poster opens channel 101's screen.
        assertEquals(101L, channel.getLongExtra("id", 0));

        // Row 4 is the link post; its card opens the article as a Custom Tabs view intent, which
        // carries the session extra.
        row(list, 4).findViewById(R.id.list_feed_article_clickable).performClick();
        Intent tab = nextStarted();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.getDataString().endsWith("/media/article.html"));
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    static int firstShown(RecyclerView list) {
        // 0 means the list is scrolled to the top.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void reselectingTheFeedTabScrollsOnlyTheShownPageToTheTop() {
        MainActivityView main = openMain(standIn, 0);
        TabLayout tabs = main.findViewById(R.id.fragment_feed_host_tabs);
        RecyclerView list = feedList(main, -2);
        RecyclerView news = feedList(main, 1);
        // Both pages are scrolled down to row 12 before the bottom Feed tab is tapped again.
        row(list, 12);
        tabs.getTabAt(1).select();
        row(news, 12);
        main.findViewById(R.id.tab_feed).performClick();
        // Reselecting scrolls only the News page, the one shown, back to the top.
        StandInRule.waitUntil(() -> firstShown(news) == 0);
        assertTrue(firstShown(list) > 0);
        tabs.getTabAt(0).select();
        main.findViewById(R.id.tab_feed).performClick();
        // With Main shown, reselecting scrolls the Main page back to the top.
        StandInRule.waitUntil(() -> firstShown(list) == 0);
    }

    /** Rows belong to their own page and window: after Back and a new start from the launcher, the new window's rows show and open its posts. */
    @Test
    public void afterBackANewStartFromTheLauncherShowsTheFeedAndOpensPosts() {
        // The controller is kept so that the window can be driven through pause, stop and destroy.
        ActivityController<MainActivityView> first = mainWindow(standIn, 0, 2);
        RecyclerView scrolled = feedList(first.get(), -2);
        // Row by row, as a finger scrolls, so rows leave the screen for the recycled pool.
        for (int i = 0; i < 20; i++) {
            row(scrolled, i);
        }
        first.get().onBackPressed();
        assertTrue(first.get().isFinishing());
        // The destroyed window's rows are left in the recycled pool, which the new window must not
        // use.
        first.pause().stop().destroy();

        Context app = RuntimeEnvironment.getApplication();
        // The splash is built from the package's launcher intent, as a start from the launcher
        // would be.
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Already signed in, the splash finishes by itself without a button click.
        StandInRule.waitUntil(splash::isFinishing);
        MainActivityView main = launch(nextStarted());
        main.findViewById(R.id.tab_feed).performClick();
        RecyclerView list = feedList(main, -2);
        // Row 8 belongs to channel 103, subscribed through row 2.
        assertEquals("Byte Street", text(row(list, 8), R.id.list_feed_name));
        assertEquals("Harbour at dawn.", text(row(list, 0), R.id.list_feed_content_text));
        row(list, 0).findViewById(R.id.list_feed_comment_btn).performClick();
        // The post screen is started for a result, so it is read with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult post = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(DetailFeedItemActivityView.class.getName(), post.intent.getComponent().getClassName());
        assertEquals(1L, post.intent.getLongExtra("extra_id", -1));
    }
}
