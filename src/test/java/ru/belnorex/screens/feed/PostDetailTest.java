/*
 * Robolectric tests of the post screen opened from the first feed row, checked through its row
 * list, its comment field and the request log of the rule's server. openPost taps the row's text,
 * reads back the intent the main window started for result, builds DetailFeedItemActivityView from
 * it and waits for rows. rows and send are the shared lookups for the list and the comment input.
 * In every list the post sits at position 0, a load-more or retry row at 1, and comments from 2
 * on, so each row count is two more than the comments shown. Request counts are totals since the
 * test began, so loops and snapshots compare against running numbers.
 */
package ru.belnorex.screens.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.screens.feed.FeedTabTest.feedList;
import static ru.belnorex.screens.feed.FeedTabTest.markIcon;
import static ru.belnorex.screens.feed.FeedTabTest.openMain;
import static ru.belnorex.screens.feed.FeedTabTest.row;
import static ru.belnorex.screens.feed.FeedTabTest.text;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.belnorex.R;
import ru.belnorex.screens.ChannelDetailTest;
import ru.belnorex.screens.feed.detail.DetailFeedItemActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * The rule's server log is where the tests count requests, by method and path, as in "POST
     * /api/v2.0/comments/member-posts".
     */
    @Rule public StandInRule standIn = new StandInRule();

    /** Taps the post of the row and opens the post screen the main window asked for (request 101), once it shows the post. */
    static DetailFeedItemActivityView openPost(MainActivityView main, RecyclerView list, int position) {
        row(list, position).findViewById(R.id.list_feed_content_text).performClick();
        // The tap on the content text is expected to start the post screen for result, which is
        // what this reads back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);
        // setup() runs create, start and resume, so the screen begins loading as soon as it is
        // built.
        DetailFeedItemActivityView post = Robolectric.buildActivity(DetailFeedItemActivityView.class, request.intent).setup().get();
        RecyclerView rows = post.findViewById(R.id.activity_detail_feed_item_list);
        // More than one row means the post and the row at position 1; in the offline test that is
        // all there is, 2 rows.
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        return post;
    }

    static RecyclerView rows(Activity post) {
        return post.findViewById(R.id.activity_detail_feed_item_list);
    }

    /**
     * Text is set as given, blanks and surrounding spaces included, so trimming and the empty
     * check are left to the screen.
     */
    static void send(Activity post, String text) {
        ((EditText) post.findViewById(R.id.activity_detail_feed_item_input_comment)).setText(text);
        post.findViewById(R.id.activity_detail_feed_item_send).performClick();
    }

    @Test
    public void postScreenShowsCommentsTakesNewOnesAndHandsTheChangedPostBack() {
        MainActivityView main = openMain(standIn, 0);
        RecyclerView list = feedList(main, -2);
        DetailFeedItemActivityView post = openPost(main, list, 0);
        RecyclerView rows = rows(post);
        // Five rows: the post, the loading row and three comments, matching the count of 3 the
        // feed row shows before any comment is added.
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("Harbour at dawn.", text(row(rows, 0), R.id.list_feed_content_text));
        // The loading row is present but hidden, since the three comments are all there are.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.list_comment_loading_button).getVisibility());
        assertEquals("Lovely colours.", text(row(rows, 2), R.id.list_comment_content));
        assertEquals("Near the old pier.", text(row(rows, 4), R.id.list_comment_content));
        assertEquals("Calm Owl", text(row(rows, 4), R.id.list_comment_name));
        // The avatar's loader tag is set asynchronously, so the test waits for it before checking
        // the address it ends with.
        StandInRule.waitUntil(() -> post.findViewById(R.id.activity_detail_feed_item_self_avatar).getTag(R.id.IMAGE_LOADER_TAG) != null);
        assertTrue(String.valueOf(post.findViewById(R.id.activity_detail_feed_item_self_avatar).getTag(R.id.IMAGE_LOADER_TAG)).endsWith("/media/user.png"));

        // A blank comment is not sent; a comment goes to the bottom and raises the count.
        send(post, "   ");
        // The blank send comes first; the single POST counted below shows it was dropped and only
        // this one went out, trimmed.
        send(post, " Lovely indeed ");
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(1, count(standIn.server.requestLog(), "POST /api/v2.0/comments/member-posts"));
        assertEquals("Lovely indeed", text(row(rows, 5), R.id.list_comment_content));
        // The post row's comment count goes from 3 to 4 along with the new row.
        assertEquals("4", text(row(rows, 0), R.id.list_feed_comment_btn));
        assertEquals("", ((EditText) post.findViewById(R.id.activity_detail_feed_item_input_comment)).getText().toString());

        // Like here, pull to refresh, then close: the list row takes the changed post.
        row(rows, 0).findViewById(R.id.list_feed_mark_btn).performClick();
        StandInRule.waitUntil(() -> count(standIn.server.requestLog(), "POST /api/v2.0/likes/post/1/toggle") == 1);
        // The mark is clickable again only once the toggle has finished, which this wait uses as
        // the end of the like.
        StandInRule.waitUntil(() -> row(rows, 0).findViewById(R.id.list_feed_mark_btn).isClickable());
        // Loads are counted before the pull, so the next assertion holds only if the refresh
        // fetched the post again.
        long loads = count(standIn.server.requestLog(), "GET /api/v2.0/posts/by-id/1");
        pullToRefresh(post.findViewById(R.id.activity_detail_feed_item_refresh));
        assertTrue(count(standIn.server.requestLog(), "GET /api/v2.0/posts/by-id/1") > loads);
        assertEquals(R.drawable.ic_mark_active, markIcon(row(rows, 0)));
        // The main list still shows 3: it takes the changed post only from the result when this
        // screen closes.
        assertEquals("3", text(row(list, 0), R.id.list_feed_comment_btn));
        post.findViewById(R.id.activity_detail_feed_item_close_btn).performClick();
        assertTrue(post.isFinishing());
        // Robolectric does not deliver a finished activity's result by itself, so the code and
        // intent are handed to the main window by hand.
        ShadowActivity closed = shadowOf(post);
        assertEquals(Activity.RESULT_OK, closed.getResultCode());
        shadowOf(main).receiveResult(post.getIntent(), closed.getResultCode(), closed.getResultIntent());
        StandInRule.waitUntil(() -> "4".equals(text(row(list, 0), R.id.list_feed_comment_btn)));
        assertEquals(R.drawable.ic_mark_active, markIcon(row(list, 0)));
    }

    @Test
    public void aCommentSentBeforeThePostHasLoadedIsClearedAndShown() {
        MainActivityView main = openMain(standIn, 0);
        RecyclerView list = feedList(main, -2);
        CountDownLatch release = new CountDownLatch(1);
        // holdNext gets the post's by-id path and the latch; the test waits on the returned flag
        // before typing and counts the latch down only once the input has cleared.
        AtomicBoolean held = ChannelDetailTest.holdNext(standIn, "/api/v2.0/posts/by-id/1", release);
        row(list, 0).findViewById(R.id.list_feed_content_text).performClick();
        Activity post = Robolectric.buildActivity(DetailFeedItemActivityView.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        StandInRule.waitUntil(held::get);
        send(post, "First!");
        EditText input = post.findViewById(R.id.activity_detail_feed_item_input_comment);
        // The input empties while the post load is still held, so the send is taken before any
        // comment is shown.
        StandInRule.waitUntil(() -> input.getText().length() == 0);
        release.countDown();
        RecyclerView rows = rows(post);
        // Six rows after release: post, loading row, the three comments and "First!" last.
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals("First!", text(row(rows, 5), R.id.list_comment_content));
        assertEquals(1, count(standIn.server.requestLog(), "POST /api/v2.0/comments/member-posts"));
    }

    @Test
    public void earlierCommentsLoadWhenTheServerCountsMoreAndStayWhenCommenting() {
        MainActivityView main = openMain(standIn, 0);
        RecyclerView list = feedList(main, -2);
        DetailFeedItemActivityView post = openPost(main, list, 0);
        View input = post.findViewById(R.id.activity_detail_feed_item_input_comment);
        // Each send waits for the input to be enabled and the POST total to reach i, so at most
        // one comment is in flight; sent is a final copy of i for the lambda.
        for (int i = 1; i <= 18; i++) {
            long sent = i;
            send(post, "Comment " + i);
            StandInRule.waitUntil(() -> input.isEnabled() && count(standIn.server.requestLog(), "POST /api/v2.0/comments/member-posts") == sent);
        }
        post.finish();

        // 21 comments: the newest 20 come first, the oldest one on demand.
        DetailFeedItemActivityView again = openPost(main, list, 0);
        RecyclerView rows = rows(again);
        // 22 rows: post, loading row and the newest 20 of 21 comments, so row 2 is the
        // second-oldest comment and row 21 is "Comment 18".
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() == 22);
        assertEquals("Where was this taken?", text(row(rows, 2), R.id.list_comment_content));
        assertEquals("Comment 18", text(row(rows, 21), R.id.list_comment_content));
        View more = row(rows, 1).findViewById(R.id.list_comment_loading_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The one older comment goes in at position 2, making 23 rows, and the button hides once
        // all 21 are shown.
        more.performClick();
        StandInRule.waitUntil(() -> rows.getAdapter().getItemCount() == 23);
        assertEquals("Lovely colours.", text(row(rows, 2), R.id.list_comment_content));
        assertEquals("Comment 18", text(row(rows, 22), R.id.list_comment_content));
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.list_comment_loading_button).getVisibility());

        // Own comments are added below without dropping the earlier ones.
        View againInput = again.findViewById(R.id.activity_detail_feed_item_input_comment);
        for (int i = 19; i <= 20; i++) {
            long sent = i;
            send(again, "Comment " + i);
            StandInRule.waitUntil(() -> againInput.isEnabled() && count(standIn.server.requestLog(), "POST /api/v2.0/comments/member-posts") == sent);
        }
        // 25 rows: 23 plus the two new comments at the end, with the oldest still at position 2.
        assertEquals(25, rows.getAdapter().getItemCount());
        assertEquals("Lovely colours.", text(row(rows, 2), R.id.list_comment_content));
        assertEquals("Comment 20", text(row(rows, 24), R.id.list_comment_content));
    }

    @Test
    public void withoutTheServerThePostFromTheListStaysWithARetryAndAFailedCommentIsKept() throws Exception {
        MainActivityView main = openMain(standIn, 0);
        RecyclerView list = feedList(main, -2);
        // The server stops before the post screen opens, so each request the screen makes fails.
        standIn.server.shutdown();
        DetailFeedItemActivityView post = openPost(main, list, 0);
        RecyclerView rows = rows(post);
        View retry = row(rows, 1).findViewById(R.id.list_comment_loading_button);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("Harbour at dawn.", text(row(rows, 0), R.id.list_feed_content_text));
        // Only the post from the feed list and the retry row are there; no comments were loaded.
        assertEquals(2, rows.getAdapter().getItemCount());

        EditText input = post.findViewById(R.id.activity_detail_feed_item_input_comment);
        send(post, "Still here");
        // The input is disabled while the send is under way, then enabled again with its text kept
        // once the send fails.
        assertFalse(input.isEnabled());
        StandInRule.waitUntil(input::isEnabled);
        assertEquals("Still here", input.getText().toString());
    }
}
