package ru.belnorex.screens.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.testing.Screens.nextStarted;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import ru.belnorex.R;
import ru.belnorex.app.App;
import ru.belnorex.model.UserProfile;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    public static App app() {
        // Casts the Robolectric application to App so tests can reach its dependency component and
        // repositories.
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Signs in on the splash screen (first run); Popular's Next then opens the main window. */
    public static PopularActivityView signIn() {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        View button = splash.findViewById(R.id.activity_splash_button);
        // The splash button is clicked only once it is visible; the test waits for that before
        // pressing it.
        StandInRule.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        // nextStarted returns the intent the splash click started, and Popular is built from that
        // intent so it receives the same extras.
        return Robolectric.buildActivity(PopularActivityView.class, nextStarted()).setup().get();
    }

    /**
     * Popular's Next opens the main window; its Profile tab is selected once its view exists, and
     * returned once the profile load (the cached copy, then the network one) has ended.
     */
    public static MainActivityView openProfile(PopularActivityView popular) {
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        // A one-element array, because the polling lambda cannot assign to a local variable; the
        // intent captured on the successful poll is kept in it.
        Intent[] main = new Intent[1];
        StandInRule.waitUntil(() -> (main[0] = nextStarted()) != null);
        MainActivityView activity = Robolectric.buildActivity(MainActivityView.class, main[0]).setup().get();
        activity.findViewById(R.id.tab_profile).performClick();
        // The name view exists only after the Profile tab has created its fragment, so the poll
        // checks that it is there before reading its text.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.fragment_profile_name) != null
                && text(activity, R.id.fragment_profile_name).length() > 0);
        // The profile fragment is found under the host's tag for page 3.
        ProfileFragment fragment = (ProfileFragment) activity.getFragmentManager().findFragmentByTag("main_fragment_host_page_3");
        // Reads the presenter's private loadSubscription by reflection. An Rx subscription reports
        // itself unsubscribed once its stream has ended, so this waits until both profile
        // emissions have been handled.
        StandInRule.waitUntil(() -> ReflectionHelpers.<Subscription>getField(fragment.presenter, "loadSubscription").isUnsubscribed());
        return activity;
    }

    public static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at an adapter position, once the list has laid it out. */
    public static View shownRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null until the list has laid out that position,
        // so it is polled first and then called again to get the view.
        StandInRule.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static UserProfile member() {
        // Takes the last value the account stream emits, so a cached copy emitted first does not
        // hide the current one.
        return app().getComponent().getAuthRepository().fetchAccount().toBlocking().last();
    }

    @Test
    public void profileShowsMemberLanguageAndTabs() {
        MainActivityView main = openProfile(signIn());
        UserProfile member = member();
        assertEquals(member.getUserName(), text(main, R.id.fragment_profile_name));
        // A fresh sign-in shows the English badge.
        assertEquals("EN", text(main, R.id.fragment_profile_language_text_view));
        ImageView avatar = main.findViewById(R.id.fragment_profile_avatar);
        // Waits until the avatar's drawable is something other than the square placeholder, which
        // shows that the real image has been set.
        StandInRule.waitUntil(() -> avatar.getDrawable() != null
                && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.ic_placeholder_square);

        int selected = ContextCompat.getColor(main, R.color.colorPrimary);
        int unselected = ContextCompat.getColor(main, R.color.profile_tab_color);
        TextView favorites = main.findViewById(R.id.fragment_profile_favorite_btn);
        TextView subscribes = main.findViewById(R.id.fragment_profile_subscribes_btn);
        ViewPager pager = main.findViewById(R.id.fragment_profile_view_pager);
        // Two pages, favourites first: the selected tab uses colorPrimary and the other uses
        // profile_tab_color.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(selected, favorites.getCurrentTextColor());
        assertEquals(unselected, subscribes.getCurrentTextColor());
        // The favourites list is already in the hierarchy on page 0.
        assertNotNull(main.findViewById(R.id.fragment_favorite_recycler_view));

        subscribes.performClick();
        // The page change and the colour swap are awaited together, since either could land first.
        StandInRule.waitUntil(() -> pager.getCurrentItem() == 1 && subscribes.getCurrentTextColor() == selected);
        assertEquals(unselected, favorites.getCurrentTextColor());
        assertNotNull(main.findViewById(R.id.fragment_subscriptions_recycler_view));
        favorites.performClick();
        StandInRule.waitUntil(() -> pager.getCurrentItem() == 0 && favorites.getCurrentTextColor() == selected);
        assertEquals(unselected, subscribes.getCurrentTextColor());

        // A member without a display name is shown under the default name.
        ProfileFragment fragment = (ProfileFragment) main.getFragmentManager().findFragmentByTag("main_fragment_host_page_3");
        // Binding a profile with an empty user name must fall back to the default "User".
        fragment.bindProfile(new UserProfile(member.getId(), member.getUserAvatar(), "", false, null));
        assertEquals("User", text(main, R.id.fragment_profile_name));
    }

    @Test
    public void refreshNameShowsNewRandomNameWithProgressAnimation() {
        MainActivityView main = openProfile(signIn());
        String before = text(main, R.id.fragment_profile_name);
        LottieAnimationView refresh = main.findViewById(R.id.fragment_profile_refresh_name);

        // Frames advance only with the test clock, so the animation can be watched mid-way.
        ShadowChoreographer.setPaused(true);
        refresh.performClick();
        // The button is disabled as soon as it is clicked, which blocks a second rename while one
        // is running.
        assertFalse(refresh.isClickable());
        StandInRule.waitUntil(() -> refresh.isAnimating() && refresh.getComposition() != null);
        // The composition's string form serves as both the failure message and the evidence that
        // the "square" progress animation is loaded.
        assertTrue(refresh.getComposition().toString(), refresh.getComposition().toString().contains("square"));
        StandInRule.waitUntil(() -> !text(main, R.id.fragment_profile_name).equals(before));
        // The new name must come from the randomize-name endpoint, as the request log shows.
        assertTrue(standIn.server.requestLog().contains("GET /api/v2.0/members/current/randomize-name"));
        String shown = text(main, R.id.fragment_profile_name);
        assertFalse(refresh.isClickable());
        // The progress animation runs to its loop boundary, then the idle one comes back.
        StandInRule.waitUntil(refresh::isClickable);
        StandInRule.waitUntil(() -> refresh.getComposition() != null);
        assertTrue(refresh.getComposition().toString().contains("circle"));
        assertNotEquals(before, shown);
        // The name shown must match what the server now reports for the member, and it must differ
        // from the name shown before.
        assertEquals(member().getUserName(), shown);
    }

    @Test
    public void failedRequestsLeaveNameLikeAndSubscriptionAsTheyWere() throws Exception {
        PopularActivityView popular = signIn();
        app().getComponent().getPostsRepository().toggleLike(1).toBlocking().first();
        app().getComponent().getFeedRepository().subscribeChannel(101).toBlocking().first();
        // One like and one subscription are made before opening, so each list has a row to act on.
        MainActivityView main = openProfile(popular);
        RecyclerView favorites = main.findViewById(R.id.fragment_favorite_recycler_view);
        RecyclerView subscriptions = main.findViewById(R.id.fragment_subscriptions_recycler_view);
        // One row and the footer in each (no header: no channel is locked).
        StandInRule.waitUntil(() -> favorites.getAdapter().getItemCount() == 2
                && subscriptions.getAdapter().getItemCount() == 2);
        String name = text(main, R.id.fragment_profile_name);
        // After this shutdown, every request that follows fails.
        standIn.server.shutdown();

        LottieAnimationView refresh = main.findViewById(R.id.fragment_profile_refresh_name);
        refresh.performClick();
        assertFalse(refresh.isClickable());
        // Once the rename fails, the button is enabled again and the old name stays.
        StandInRule.waitUntil(refresh::isClickable);
        assertEquals(name, text(main, R.id.fragment_profile_name));

        // The like comes back (active and tappable again).
        View mark = shownRow(favorites, 0).findViewById(R.id.list_feed_mark_btn);
        mark.performClick();
        // The mark button is disabled while its request runs; the poll then waits for it to be
        // enabled again after the failure, and the row stays.
        assertFalse(mark.isClickable());
        StandInRule.waitUntil(() -> shownRow(favorites, 0).findViewById(R.id.list_feed_mark_btn).isClickable());
        assertEquals(2, favorites.getAdapter().getItemCount());

        // Switches to the subscriptions page so that its row can be laid out and clicked.
        main.findViewById(R.id.fragment_profile_subscribes_btn).performClick();
        View placeholder = main.findViewById(R.id.fragment_subscriptions_placeholder);
        shownRow(subscriptions, 0).findViewById(R.id.list_channel_item_button).performClick();
        // The placeholder is visible while the unsubscribe request runs and gone after it fails;
        // the channel's row stays, so the list keeps 2 items.
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        StandInRule.waitUntil(() -> placeholder.getVisibility() == View.GONE);
        assertEquals(2, subscriptions.getAdapter().getItemCount());
    }
}
