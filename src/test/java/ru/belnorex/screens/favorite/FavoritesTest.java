package ru.belnorex.screens.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.belnorex.R;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.screens.ChannelDetailTest;
import ru.belnorex.screens.feed.detail.DetailFeedItemActivityView;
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

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** The text of every row the adapter holds (the footer as ""), bound into fresh holders. */
    static List<String> rows(RecyclerView list) {
        // Each bound row is mapped to its content text; a row without that view, such as the
        // footer, gives "" so that positions still line up with adapter positions.
        return boundRows(list, row -> {
            TextView text = row.findViewById(R.id.list_feed_content_text);
            return text == null ? "" : text.getText().toString();
        });
    }

    /**
     * Reads the resource id that the mark button's drawable was created from, through its
     * Robolectric shadow, so a test can compare it with ic_mark_active or ic_mark.
     */
    static int markIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.list_feed_mark_btn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouritesPagedNewestFirstUnlikeRefreshReloadAndOpen() {
        PopularActivityView popular = signIn();
        FeedRepository posts = app().getComponent().getPostsRepository();
        // Likes twenty posts, from 10120 down to 10101, and then post 1, which makes 21 likes. The
        // first page then holds 20 of them plus the footer (21 items): post 1 at 0, Morning
        // Courier #1 to #19 at 1 to 19, with #20 left for the second page.
        for (long id = 10120; id >= 10101; id--) {
            // Blocking on each like makes every request finish before the next one starts, so the
            // server sees the likes in a fixed order.
            posts.toggleLike(id).toBlocking().first();
        }
        posts.toggleLike(1).toBlocking().first();
        MainActivityView main = openProfile(popular);
        RecyclerView list = main.findViewById(R.id.fragment_favorite_recycler_view);

        // Newest first, 20 to a page and the footer row.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 21);
        List<String> rows = rows(list);
        assertEquals("Harbour at dawn.", rows.get(0));
        assertTrue(rows.get(1).endsWith("(Morning Courier #1)"));
        assertTrue(rows.get(19).endsWith("(Morning Courier #19)"));

        // Position 20 is the footer. Bringing it into view loads the second page, which adds #20
        // and gives 20 + 1 rows + footer = 22.
        list.scrollToPosition(20);
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 22);
        assertTrue(rows(list).get(20).endsWith("(Morning Courier #20)"));
        // Back to the top, so that shownRow can find position 0 laid out.
        list.scrollToPosition(0);

        // Un-liking a post here clears its mark; the row stays until the list reloads.
        View first = shownRow(list, 0);
        // Every post in this list is liked, so the first row starts with the active mark.
        assertEquals(R.drawable.ic_mark_active, markIcon(first));
        first.findViewById(R.id.list_feed_mark_btn).performClick();
        // The row is looked up again on each poll because the holder can be rebound when the like
        // state changes.
        StandInRule.waitUntil(() -> markIcon(shownRow(list, 0)) == R.drawable.ic_mark);
        assertEquals("Harbour at dawn.", rows(list).get(0));

        // A pull to refresh reloads from the start: the un-liked post is gone.
        pullToRefresh(main.findViewById(R.id.fragment_favorite_swipe_refresh));
        // Post 1 was un-liked, so after the reload the first row is Morning Courier #1.
        assertTrue(rows(list).get(0).endsWith("(Morning Courier #1)"));
        assertFalse(rows(list).contains("Harbour at dawn."));

        // A post liked elsewhere that the list does not hold reloads it.
        posts.toggleLike(3).toBlocking().first();
        // Post 3 was not in the list, so liking it makes the list reload, and the test expects it
        // to come back at the top.
        StandInRule.waitUntil(() -> rows(list).get(0).equals("One second from the bridge camera."));

        // Tapping a post opens the post screen for it.
        while (nextStarted() != null) {
        }
        // The loop above drains the intents already started, so the nextStarted call below returns
        // the one this tap starts.
        shownRow(list, 0).findViewById(R.id.list_feed_content_text).performClick();
        Intent open = nextStarted();
        assertEquals(DetailFeedItemActivityView.class.getName(), open.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of matching.
        assertEquals(3L, open.getLongExtra("extra_id", -1));
    }

    @Test
    public void aLikeWhileTheFirstPageLoadsReloadsItAndLaterLikesStillDo() {
        PopularActivityView popular = signIn();
        CountDownLatch release = new CountDownLatch(1);
        AtomicBoolean held = ChannelDetailTest.holdNext(standIn, "/api/v2.0/likes/post/feed", release);
        MainActivityView main = openProfile(popular);
        StandInRule.waitUntil(held::get);
        app().getComponent().getPostsRepository().toggleLike(1).toBlocking().first();
        // Runs everything queued on the main looper, so the app handles the like before the held
        // response is released.
        shadowOf(Looper.getMainLooper()).idle();
        release.countDown();
        RecyclerView list = main.findViewById(R.id.fragment_favorite_recycler_view);
        // One row (post 1) plus the footer, which shows that the like made during the load was not
        // lost.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Harbour at dawn.", rows(list).get(0));
        app().getComponent().getPostsRepository().toggleLike(3).toBlocking().first();
        // A second like after that load still adds a row: 2 rows plus the footer = 3.
        StandInRule.waitUntil(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void likesFollowBetweenFavouritesAndFeed() {
        PopularActivityView popular = signIn();
        // Subscribing to channel 101 gives the Feed tab posts to show, and post 1 is liked so the
        // favourites start with one row plus the footer.
        app().getComponent().getFeedRepository().subscribeChannel(101).toBlocking().first();
        app().getComponent().getPostsRepository().toggleLike(1).toBlocking().first();
        MainActivityView main = openProfile(popular);
        RecyclerView favorites = main.findViewById(R.id.fragment_favorite_recycler_view);
        StandInRule.waitUntil(() -> favorites.getAdapter().getItemCount() == 2);

        main.findViewById(R.id.tab_feed).performClick();
        // The Feed list view is created only when its tab is first shown, so the poll checks that
        // it exists before reading its adapter.
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_feed_list) != null
                && ((RecyclerView) main.findViewById(R.id.fragment_feed_list)).getAdapter().getItemCount() > 2);
        RecyclerView feed = main.findViewById(R.id.fragment_feed_list);
        assertEquals("Harbour at dawn.", rows(feed).get(0));
        assertEquals(R.drawable.ic_mark_active, markIcon(shownRow(feed, 0)));
        // Liking a post in the Feed reloads the favourites, which did not hold it.
        feed.scrollToPosition(1);
        // Likes the Feed's second post, which the favourites do not yet hold.
        shownRow(feed, 1).findViewById(R.id.list_feed_mark_btn).performClick();
        StandInRule.waitUntil(() -> favorites.getAdapter().getItemCount() == 3);
        // The test expects the newly liked post at position 1, behind "Harbour at dawn.".
        assertEquals("The new ferry, on a loop.", rows(favorites).get(1));

        // Un-liking in the favourites shows in the Feed.
        main.findViewById(R.id.tab_profile).performClick();
        shownRow(favorites, 0).findViewById(R.id.list_feed_mark_btn).performClick();
        StandInRule.waitUntil(() -> markIcon(shownRow(favorites, 0)) == R.drawable.ic_mark);
        main.findViewById(R.id.tab_feed).performClick();
        feed.scrollToPosition(0);
        // The Feed row for post 1 must show the inactive mark after it was un-liked from the
        // favourites.
        StandInRule.waitUntil(() -> markIcon(shownRow(feed, 0)) == R.drawable.ic_mark);
    }
}
