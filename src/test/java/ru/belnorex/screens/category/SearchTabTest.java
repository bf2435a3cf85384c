/*
 * Robolectric tests for the Search tab of the main window: the category grid, paged search
 * results, the suggest-a-channel dialog and subscribing from a result row. Each test starts with
 * openSearch, which walks splash, Popular and the main window, building each activity from the
 * intent the one before it started, as read through nextStarted. The grid and search helpers wait
 * until a list holds an expected adapter count with rows laid out, so the assertions after them
 * read bound views. Dialog helpers take the dialog shown last and find its text field by walking
 * its views. Server effects are checked through standIn.server's request log and proposals list.
 */
package ru.belnorex.screens.category;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.pullToRefresh;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ru.belnorex.R;
import ru.belnorex.screens.category.detail.DetailCategoryActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.screens.utils.PlaceholderView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {

    @Rule public StandInRule standIn = new StandInRule();

    /** Signs in through splash, taps Next on Popular without subscribing and opens the main window (Search tab). */
    static MainActivityView openSearch() {
        // The sign-in button is clicked only once it has turned visible, after the splash has
        // finished its start-up work.
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        StandInRule.waitUntil(() -> splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.activity_splash_button).performClick();
        // The intent the splash click started is used to build Popular, so the activity gets the
        // same extras the app gave it.
        PopularActivityView popular = Robolectric.buildActivity(PopularActivityView.class, nextStarted()).setup().get();
        RecyclerView list = popular.findViewById(R.id.activity_popular_channels_list);
        // Next is tapped with no channel subscribed, but only after the channel list has loaded.
        StandInRule.waitUntil(() -> list.getChildCount() > 0);
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        // Main is built only after Popular is finishing, because the intent for the main window is
        // read right after that.
        StandInRule.waitUntil(popular::isFinishing);
        return Robolectric.buildActivity(MainActivityView.class, nextStarted()).setup().get();
    }

    static RecyclerView grid(Activity main) {
        RecyclerView grid = main.findViewById(R.id.fragment_search_category_recycler);
        // Five items are expected, with the "+ Suggest a channel" cell at position 4;
        // getChildCount() > 0 makes sure at least one cell is laid out before the caller reads
        // children.
        StandInRule.waitUntil(() -> grid.getAdapter().getItemCount() == 5 && grid.getChildCount() > 0);
        return grid;
    }

    static String text(View row, int id) {
        // The view found by id is cast to TextView, so the id must belong to a TextView inside the
        // row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Types into the search box and waits until the results list shows the given number of adapter rows (header, channels, footer). */
    static RecyclerView search(Activity main, String query, int rows) {
        ((EditText) main.findViewById(R.id.fragment_search_category_input)).setText(query);
        RecyclerView channels = main.findViewById(R.id.fragment_search_category_recycler_channels);
        // The count checks adapter rows, including the header and footer, and more than two
        // attached children means the header and at least one more row are laid out, so
        // getChildAt(1) is safe. For "Byte" with 3 rows that is the header, one channel and the
        // footer.
        StandInRule.waitUntil(() -> channels.getVisibility() == View.VISIBLE && channels.getAdapter().getItemCount() == rows
                && channels.getChildCount() > 2);
        return channels;
    }

    static AlertDialog latestDialog() {
        // ShadowDialog keeps the most recently shown dialog; the cast assumes the app shows
        // support AlertDialogs.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static EditText dialogInput(AlertDialog dialog) {
        // The search starts at the dialog window's decor view, so it finds the field wherever the
        // dialog layout puts it.
        return firstEditText(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first, pre-order search that returns the first EditText met, or null when the tree has
     * none.
     */
    static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // The instanceof test in the loop condition makes a plain View skip the loop and return
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void gridShowsCategoriesAndOpensOne() {
        MainActivityView main = openSearch();
        RecyclerView grid = grid(main);
        // Categories are laid out two to a row.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Search\nchannels by category",
                ((TextView) main.findViewById(R.id.fragment_search_category_header_title)).getText().toString());
        assertEquals("News", text(grid.getChildAt(0), R.id.list_category_item_title));
        assertEquals("Technology", text(grid.getChildAt(1), R.id.list_category_item_title));
        // The add cell at position 4 may not be bound yet, so the grid is scrolled there and the
        // test waits for its holder.
        grid.scrollToPosition(4);
        StandInRule.waitUntil(() -> grid.findViewHolderForAdapterPosition(4) != null);
        assertEquals("+ Suggest a channel", ((TextView) grid.findViewHolderForAdapterPosition(4).itemView).getText().toString());
        // Scrolling back makes position 1 bound again before it is clicked.
        grid.scrollToPosition(0);
        StandInRule.waitUntil(() -> grid.findViewHolderForAdapterPosition(1) != null);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(DetailCategoryActivityView.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing id extra fail the check rather than pass.
        assertEquals(2L, open.getLongExtra("id", 0));
    }

    @Test
    public void searchShowsPagedResultsAndFallsBackToGrid() {
        MainActivityView main = openSearch();
        RecyclerView grid = grid(main);
        View clear = main.findViewById(R.id.fragment_search_category_clear_btn);
        EditText input = main.findViewById(R.id.fragment_search_category_input);
        // "e " matches 22 of the 25 channels: a first page of 20 under the header row
        RecyclerView channels = search(main, "e ", 22);
        // While a query is active, the grid is hidden and the clear button is shown.
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Row 0 of the results is the header; tapping it opens the suggest dialog filled with the
        // query as typed, including the trailing space.
        assertEquals("Did not find it? Suggest a channel", ((TextView) channels.getChildAt(0)).getText().toString());
        assertEquals("Morning Courier", text(channels.getChildAt(1), R.id.list_channel_item_name_tv));
        assertEquals("Subscribe", text(channels.getChildAt(1), R.id.list_channel_item_button));
        channels.getChildAt(0).performClick();
        assertEquals("e ", dialogInput(latestDialog()).getText().toString());
        latestDialog().dismiss();
        // pull to refresh repeats the search from the first page
        pullToRefresh(main.findViewById(R.id.fragment_search_category_swipe_refresh));
        // The count of 2 is the first search plus the refresh, both from Skip=0; the space in the
        // query is sent URL-encoded as %20.
        assertEquals(2, count(standIn.server.requestLog(), "GET /api/v2.1/persons?Skip=0&Search=e%20"));
        // scrolling to the end loads the next page
        channels.scrollToPosition(21);
        StandInRule.waitUntil(() -> channels.getAdapter().getItemCount() == 24);
        // The second page starts at Skip=20, the size of the first page.
        assertTrue(standIn.server.requestLog().contains("GET /api/v2.1/persons?Skip=20&Search=e%20"));

        input.setText("e");
        // With the text cut to one character, the grid comes back and the results list goes away.
        StandInRule.waitUntil(() -> grid.getVisibility() == View.VISIBLE && channels.getVisibility() == View.GONE);
        search(main, "Byte", 3);
        // Clearing empties the box and returns to the grid, and the clear button ends INVISIBLE
        // rather than GONE.
        clear.performClick();
        StandInRule.waitUntil(() -> grid.getVisibility() == View.VISIBLE && clear.getVisibility() == View.INVISIBLE);
        assertEquals("", input.getText().toString());

        // no result: the empty state's button opens the suggest dialog with the typed text
        input.setText("zzz");
        PlaceholderView placeholder = main.findViewById(R.id.fragment_search_category_placeholder);
        StandInRule.waitUntil(() -> placeholder.getVisibility() == View.VISIBLE
                && standIn.server.requestLog().contains("GET /api/v2.1/persons?Skip=0&Search=zzz"));
        // The button is the second child of the placeholder's second child, so this depends on the
        // PlaceholderView layout.
        View button = ((ViewGroup) placeholder.getChildAt(1)).getChildAt(1);
        StandInRule.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        assertEquals("zzz", dialogInput(latestDialog()).getText().toString());
    }

    @Test
    public void suggestDialogSendsOnlyAddedNonEmptyNames() {
        MainActivityView main = openSearch();
        RecyclerView grid = grid(main);
        // The add cell is the last of the five grid items.
        grid.scrollToPosition(4);
        StandInRule.waitUntil(() -> grid.findViewHolderForAdapterPosition(4) != null);
        View addCell = grid.findViewHolderForAdapterPosition(4).itemView;

        addCell.performClick();
        AlertDialog dialog = latestDialog();
        assertEquals("", dialogInput(dialog).getText().toString());
        // Confirming with an empty name is the first case that must send nothing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        addCell.performClick();
        dialog = latestDialog();
        dialogInput(dialog).setText("Night Owl");
        // Cancelling with a name typed is the second case that must send nothing; idling the main
        // looper lets the dismiss run before isShowing is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        addCell.performClick();
        dialog = latestDialog();
        dialogInput(dialog).setText("River Times");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals("Thank you! We will add the channel soon",
                ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(Arrays.asList("River Times"), standIn.server.proposals());
        // A single propose-person request proves that the empty confirm and the cancel sent
        // nothing, and that only "River Times" went out.
        assertEquals(1, standIn.server.requestLog().stream().filter(r -> r.contains("propose-person")).count());
    }

    @Test
    public void subscribingFromResultsReachesHomeAndFeed() {
        MainActivityView main = openSearch();
        grid(main);
        // Home and Feed are created before the subscription, so only the update can bring it to them
        main.findViewById(R.id.tab_home).performClick();
        main.findViewById(R.id.tab_feed).performClick();
        // The pager is created lazily, so the test waits for it, and then for its one page from
        // before any subscription.
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_feed_host_view_pager) != null);
        ViewPager pager = main.findViewById(R.id.fragment_feed_host_view_pager);
        StandInRule.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        // The Home list is captured now, while its fragment exists, so it can be checked after the
        // subscription.
        RecyclerView home = main.findViewById(R.id.fragment_home_recycler_view);
        main.findViewById(R.id.tab_search).performClick();

        RecyclerView channels = search(main, "Byte", 3);
        View row = channels.getChildAt(1);
        assertEquals("Byte Street", text(row, R.id.list_channel_item_name_tv));
        // The count text is kept to compare after subscribing and again after unsubscribing.
        String count = text(row, R.id.list_channel_item_subscribes_count_tv);
        row.findViewById(R.id.list_channel_item_button).performClick();
        StandInRule.waitUntil(() -> "Unsubscribe".equals(text(channels.getChildAt(1), R.id.list_channel_item_button)));
        // The count must rise by one, for example "12" to "13"; parseInt makes the test fail if
        // the text is not a plain integer.
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), text(channels.getChildAt(1), R.id.list_channel_item_subscribes_count_tv));
        assertTrue(standIn.server.requestLog().contains("POST /api/v2.0/subscriptions/member/subscribe/103"));

        main.findViewById(R.id.tab_home).performClick();
        // Home shows the new channel in row 1 once the update reaches it.
        StandInRule.waitUntil(() -> home.getChildCount() > 1 && "Byte Street".equals(text(home.getChildAt(1), R.id.list_home_item_title)));
        main.findViewById(R.id.tab_feed).performClick();
        // The Feed gains a second page, titled with the channel's category.
        StandInRule.waitUntil(() -> pager.getAdapter().getCount() == 2 && "Technology".contentEquals(pager.getAdapter().getPageTitle(1)));

        // the same button unsubscribes
        main.findViewById(R.id.tab_search).performClick();
        channels.getChildAt(1).findViewById(R.id.list_channel_item_button).performClick();
        StandInRule.waitUntil(() -> "Subscribe".equals(text(channels.getChildAt(1), R.id.list_channel_item_button)));
        // After unsubscribing, the count text is back to the value recorded before subscribing.
        assertEquals(count, text(channels.getChildAt(1), R.id.list_channel_item_subscribes_count_tv));
        assertTrue(standIn.server.requestLog().contains("DELETE /api/v2.0/subscriptions/member/unsubscribe/103"));
        // The Feed goes back to its one page.
        StandInRule.waitUntil(() -> pager.getAdapter().getCount() == 1);
    }

    @Test
    public void suggestionRefusedByServerShowsItsMessage() {
        MainActivityView main = openSearch();
        // The header row of the results opens the suggest dialog.
        search(main, "Byte", 3).getChildAt(0).performClick();
        AlertDialog dialog = latestDialog();
        // A name made only of spaces is confirmed, which must end with the message and no stored
        // proposal.
        dialogInput(dialog).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRule.waitUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        assertEquals("Please enter a channel name", ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(0, standIn.server.proposals().size());
        // the results stay, and the search text is kept for another try
        assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_search_category_recycler_channels).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fragment_search_category_placeholder).getVisibility());
        assertEquals("Byte", ((EditText) main.findViewById(R.id.fragment_search_category_input)).getText().toString());
    }
}
