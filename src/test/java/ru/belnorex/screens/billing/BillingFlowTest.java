/*
 * Exercises billing from sign-in to purchase, against the StandInServer and StoreStandIn. The
 * helpers sign in through the splash and Popular onboarding, open the subscriptions list on the
 * Profile tab, and tap its header to reach BillingActivityView. The tests cover price order, the
 * error state with too few products, a cancelled and then a completed purchase registered with
 * reg-purchase, and a failed registration resent by the splash. They also cover the two buttons of
 * BillingInfoDialog and a fresh install restored from an owned subscription. Started activities
 * are taken from Robolectric's queue and launched by hand.
 */
package ru.belnorex.screens.billing;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.testing.Screens.count;
import static ru.belnorex.testing.Screens.launch;
import static ru.belnorex.testing.Screens.nextStarted;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import ru.belnorex.R;
import ru.belnorex.app.App;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.screens.channel.detail.DetailChannelActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;
import standin.StandInServer;
import standin.StoreStandIn;

/**
 * The billing screen, the paywall dialog and purchase registration, reached through the app's own
 * flow (splash sign-in, onboarding, main screen) against the server and store stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough for every row of the lists to be laid out
public class BillingFlowTest {

    /**
     * These two channels are the ones the lock and header checks treat as premium.
     */
    private static final String INSIDER = "Insider Brief";
    private static final String DEEP = "Deep Dive Club";
    /**
     * The request line as the server's request log records it, used to count registrations.
     */
    private static final String REG_PURCHASE = "POST /api/v2.0/subscriptions/reg-purchase";

    @Rule public StandInRule standIn = new StandInRule();

    @Test
    public void subscriptionsHeaderOpensBillingWithPricesCheapestFirstAndCloseReturns() {
        // The products are listed out of price order, so the screen itself must order them.
        StoreStandIn.listProductsForTest("sub_year", "sub_month", "sub_halfyear");
        BillingActivityView billing = openBillingFromSubscriptions(INSIDER);

        // The three prices appear cheapest first, whatever order the store listed them in.
        assertEquals("$1.99", text(billing, R.id.activity_billing_first_item_price));
        assertEquals("$8.99", text(billing, R.id.activity_billing_second_item_price));
        assertEquals("$14.99", text(billing, R.id.activity_billing_three_item_price));
        // Showing the prices also requires the purchase-types request for the android platform.
        assertTrue(standIn.server.requestLog().contains("GET /api/v2.0/subscriptions/purchase-types?platform=android"));
        billing.findViewById(R.id.activity_billing_close_btn).performClick();
        assertTrue(billing.isFinishing());
    }

    @Test
    public void fewerThanThreeProductsShowTheErrorStateAndBuyNothing() {
        // With two products the screen shows the error placeholder and leaves the price fields
        // empty.
        StoreStandIn.listProductsForTest("sub_year", "sub_month");
        BillingActivityView billing = openBillingFromSubscriptions(INSIDER);

        assertEquals(billing.getString(R.string.placeholder_error), text(billing, R.id.activity_billing_placeholder));
        assertEquals("", text(billing, R.id.activity_billing_first_item_price));
        billing.findViewById(R.id.activity_billing_three_item).performClick();
        // Tapping an item in the error state launches no store purchase.
        assertNull(shadowOf(billing).getLastIntentSenderRequest());
    }

    @Test
    public void buyingRegistersTheTokenThenPremiumChannelsUnlock() throws Exception {
        BillingActivityView billing = openBillingFromSubscriptions(INSIDER, DEEP);
        // The device id is read before buying, because the purchase must carry it as
        // developerPayload.
        String deviceId = auth().getOrCreateDeviceId();

        billing.findViewById(R.id.activity_billing_first_item).performClick();
        // No purchase is set yet, so the store result is RESULT_CANCELED. After idling, billing
        // stays open and shows no toast.
        assertEquals(Activity.RESULT_CANCELED, StoreStandIn.deliverBuyResult(billing).resultCode);
        shadowOf(getMainLooper()).idle();
        assertFalse(billing.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // The second item maps to the half-year product set here.
        StoreStandIn.setPurchaseForTest("sub_halfyear");
        billing.findViewById(R.id.activity_billing_second_item).performClick();
        JSONObject purchase = new JSONObject(StoreStandIn.deliverBuyResult(billing).data.getStringExtra("INAPP_PURCHASE_DATA"));
        assertEquals(deviceId, purchase.getString("developerPayload"));
        // A successful registration finishes the screen, shows the success toast and sends
        // reg-purchase exactly once.
        StandInRule.waitUntil(billing::isFinishing);
        assertEquals(billing.getString(R.string.billing_success), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, count(standIn.server.requestLog(), REG_PURCHASE));

        // The main screen opened again: its subscriptions list, loaded afresh.
        RecyclerView rows = openSubscriptions(Robolectric.buildActivity(MainActivityView.class).setup().get());
        // The subscriptions header text is absent once nothing is locked, and both premium rows
        // have their locks hidden.
        StandInRule.waitUntil(() -> row(rows, DEEP) != null);
        assertNull(row(rows, billing.getString(R.string.subscription_header_text)));
        assertEquals(View.GONE, row(rows, INSIDER).findViewById(R.id.list_home_item_lock).getVisibility());
        assertEquals(View.GONE, row(rows, DEEP).findViewById(R.id.list_home_item_lock).getVisibility());
        row(rows, INSIDER).performClick();
        DetailChannelActivityView channel = launch(started(DetailChannelActivityView.class));
        RecyclerView posts = (RecyclerView) channel.findViewById(R.id.activity_detail_channel_list);
        // The first post of Insider Brief loads, and next finds no BillingInfoDialog among the
        // started activities, so no paywall appeared.
        StandInRule.waitUntil(() -> row(posts, "(" + INSIDER + " #1)") != null);
        assertNull(next(BillingInfoDialog.class));
    }

    @Test
    public void failedRegistrationIsKeptAndSentAgainByTheSplashAtTheNextStart() throws Exception {
        BillingActivityView billing = openBillingFromSubscriptions(INSIDER);
        StoreStandIn.setPurchaseForTest("sub_year");
        billing.findViewById(R.id.activity_billing_three_item).performClick();
        // The server is stopped before the store result is delivered, so the registration request
        // fails.
        standIn.server.shutdown();
        String token = new JSONObject(StoreStandIn.deliverBuyResult(billing).data
                .getStringExtra("INAPP_PURCHASE_DATA")).getString("purchaseToken");

        // The failed purchase is kept as a pair of purchase token and product id, and billing
        // stays open.
        StandInRule.waitUntil(() -> token.equals(auth().getBillingNotApplied().first));
        assertEquals("sub_year", auth().getBillingNotApplied().second);
        assertFalse(billing.isFinishing());

        // The new server starts on the standin.port system property, so the app's base URL reaches
        // it again.
        standIn.server = new StandInServer().start(Integer.getInteger("standin.port"));
        Robolectric.buildActivity(SplashActivityView.class).setup();
        // A new splash resends the pending purchase, and the stored pair is cleared afterwards.
        StandInRule.waitUntil(() -> auth().getBillingNotApplied().first == null);
        assertTrue(standIn.server.requestLog().contains(REG_PURCHASE));
        assertNull(auth().getBillingNotApplied().second);
    }

    @Test
    public void paymentRequiredOpensTheInfoDialogWhoseFirstButtonOpensBillingAndSecondCloses() {
        RecyclerView rows = openSubscriptions(signIn(INSIDER));
        StandInRule.waitUntil(() -> row(rows, INSIDER) != null);
        // Opening a locked channel leads to a BillingInfoDialog start request, read from the queue
        // below.
        row(rows, INSIDER).performClick();
        launch(started(DetailChannelActivityView.class));
        Intent paywall = started(BillingInfoDialog.class);

        // The same intent is launched twice, once for each button.
        BillingInfoDialog dialog = launch(paywall);
        dialog.findViewById(R.id.activity_billing_info_first_btn).performClick();
        assertTrue(dialog.isFinishing());
        // The first button finishes the dialog and starts the billing screen.
        assertNotNull(next(BillingActivityView.class));

        dialog = launch(paywall);
        dialog.findViewById(R.id.activity_billing_info_second_btn).performClick();
        assertTrue(dialog.isFinishing());
        // The second button finishes the dialog and starts nothing.
        assertNull(nextStarted());
    }

    @Test
    public void firstRunWithAnOwnedSubscriptionComesBackAsThePayingMember() {
        // The first run records the device id and the member tag sent to OneSignal, for comparison
        // after the reinstall.
        SplashActivityView first = splash();
        String paidDevice = auth().getOrCreateDeviceId();
        String member = OneSignal.getSentTags().get("user");
        first.finish();

        // A new install on another phone: the app's storage is empty, the store still owns the
        // subscription bought with the member's device id as payload.
        RuntimeEnvironment.getApplication().getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE)
                .edit().clear().commit();
        // The store owns sub_month with the first run's device id as its payload.
        StoreStandIn.setPurchaseForTest("sub_month", paidDevice);
        splash();

        // The splash takes the payload as the device id. Over both runs there are exactly two
        // token grants and two member fetches, and the OneSignal tag names the same member.
        assertEquals(paidDevice, auth().getOrCreateDeviceId());
        assertEquals(2L, count(standIn.server.requestLog(), "POST /token"));
        assertEquals(2L, count(standIn.server.requestLog(), "GET /api/v2.0/members/current"));
        assertEquals(member, OneSignal.getSentTags().get("user"));
    }

    /** Runs the splash until it offers Continue (a member without chosen interests is signed in). */
    private static SplashActivityView splash() {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        // A visible button means the sign-in has finished.
        StandInRule.waitUntil(() -> splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        return splash;
    }

    /** Signs in through the splash and onboarding, subscribing there to the named channels. */
    private MainActivityView signIn(String... channels) {
        splash().findViewById(R.id.activity_splash_button).performClick();
        PopularActivityView popular = launch(started(PopularActivityView.class));
        RecyclerView list = (RecyclerView) popular.findViewById(R.id.activity_popular_channels_list);
        for (String name : channels) {
            // Each row may arrive later than the list, so the wait precedes the tap.
            StandInRule.waitUntil(() -> row(list, name) != null);
            row(list, name).findViewById(R.id.list_channel_item_button).performClick();
        }
        // Waiting until one /subscribe/ request per channel is logged keeps Next from racing the
        // subscriptions.
        StandInRule.waitUntil(() -> standIn.server.requestLog().stream().filter(s -> s.contains("/subscribe/")).count() == channels.length);
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        return launch(started(MainActivityView.class));
    }

    /** Profile tab, subscriptions page: its list. */
    private static RecyclerView openSubscriptions(MainActivityView main) {
        main.findViewById(R.id.tab_profile).performClick();
        // Fragments attach asynchronously, so each view is awaited before it is clicked or
        // returned.
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_profile_subscribes_btn) != null);
        main.findViewById(R.id.fragment_profile_subscribes_btn).performClick();
        StandInRule.waitUntil(() -> main.findViewById(R.id.fragment_subscriptions_recycler_view) != null);
        return (RecyclerView) main.findViewById(R.id.fragment_subscriptions_recycler_view);
    }

    /** The billing screen as the Subscriptions header (shown for locked channels) opens it, loaded. */
    private BillingActivityView openBillingFromSubscriptions(String... channels) {
        RecyclerView rows = openSubscriptions(signIn(channels));
        // The header is present only while a subscribed channel is locked.
        StandInRule.waitUntil(() -> rows.findViewById(R.id.list_subscription_header_button) != null);
        rows.findViewById(R.id.list_subscription_header_button).performClick();
        BillingActivityView billing = launch(started(BillingActivityView.class));
        // Loaded means either the placeholder is gone or it shows some text, which is the error
        // state.
        StandInRule.waitUntil(() -> billing.findViewById(R.id.activity_billing_placeholder).getVisibility() == View.GONE
                || text(billing, R.id.activity_billing_placeholder).length() > 0);
        return billing;
    }

    /** Waits for the next started activity of the class, skipping others. */
    private static Intent started(Class<?> cls) {
        // A one-element array gives the lambda a slot it can write to.
        Intent[] found = new Intent[1];
        StandInRule.waitUntil(() -> (found[0] = next(cls)) != null);
        return found[0];
    }

    /** The next started activity of the class, skipping others; null if none. */
    private static Intent next(Class<?> cls) {
        Intent intent;
        // Started activities of other classes are drained and dropped. The loop returns null once
        // the queue is empty.
        do {
            intent = nextStarted();
        } while (intent != null && !cls.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static AuthRepository auth() {
        return ((App) RuntimeEnvironment.getApplication()).getComponent().getAuthRepository();
    }

    /** The list row showing the text, or null. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are searched, which is why the tall qualifier keeps every row
        // laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean text(View view, String text) {
        // A match is a shown TextView whose text contains the string, found by depth-first
        // recursion through the ViewGroups.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (text(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The shown text under the view (all shown TextViews joined). */
    private static String text(Activity activity, int id) {
        // The shown texts are concatenated, and hidden views add nothing, so an empty price field
        // or a gone placeholder gives "".
        StringBuilder sb = new StringBuilder();
        collect(activity.findViewById(id), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
