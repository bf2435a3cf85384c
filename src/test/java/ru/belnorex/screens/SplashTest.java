/*
 * Covers the splash activity's start-up paths: the first run with sign-in and Continue, a later
 * run whose stored access token the server refuses, a shared post link, a missing server, and a
 * refresh that is refused as well. prefs reads the app's private preferences, where the tokens and
 * the device id are kept. chooseInterests runs the whole first-run path and returns the main
 * window's intent. MainWindowTest and the later tests here call it first whenever they need a
 * signed-in member who has passed onboarding.
 */
package ru.belnorex.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.belnorex.testing.Screens.nextStarted;
import static ru.belnorex.testing.Screens.shows;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import ru.belnorex.R;
import ru.belnorex.screens.feed.detail.DetailFeedItemActivityView;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.popular.PopularActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE);
    }

    /** First run through the app: splash, Continue, popular channels, Next; returns the main window's intent. */
    static Intent chooseInterests() {
        // Reuses PopularTest.openPopular for the splash and Continue, then presses Next without
        // subscribing to anything.
        PopularActivityView popular = PopularTest.openPopular();
        popular.findViewById(R.id.activity_popular_channels_next_btn).performClick();
        StandInRule.waitUntil(popular::isFinishing);
        // The main window itself is not built here; callers build it from this intent.
        return nextStarted();
    }

    @Test
    public void firstRunSignsInAndContinueOpensPopular() {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        View button = splash.findViewById(R.id.activity_splash_button);
        StandInRule.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        List<String> log = standIn.server.requestLog();
        // Sign-in begins with the token request, and the current member is fetched before Continue
        // appears. log.toString() is the failure message, so a mismatch prints the whole log.
        assertEquals("POST /token", log.get(0));
        assertTrue(log.toString(), log.contains("GET /api/v2.0/members/current"));
        button.performClick();
        assertEquals(PopularActivityView.class.getName(), nextStarted().getComponent().getClassName());
        // Continue both starts the popular screen and finishes the splash, so back cannot return
        // to it.
        assertTrue(splash.isFinishing());
    }

    /** A later run skips Continue; the server no longer takes the stored access token, so it is refreshed. */
    @Test
    public void laterRunOpensMainAndRefreshesTheExpiredToken() {
        chooseInterests();
        String refresh = prefs().getString("SP_KEY_TOKEN_REFRESH", "");
        String access = prefs().getString("SP_KEY_TOKEN", "");
        // After this the server refuses the access token stored during chooseInterests, while the
        // refresh token is still accepted, as the request log below shows.
        standIn.server.expireAccessTokens();
        // Only requests logged after this index belong to the second start.
        int before = standIn.server.requestLog().size();

        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        StandInRule.waitUntil(splash::isFinishing);
        Intent main = nextStarted();
        assertEquals(MainActivityView.class.getName(), main.getComponent().getClassName());
        // Position 2 is the search tab's index in the main window's host, which matches
        // PopularTest: Next without subscriptions opens search, and chooseInterests subscribed to
        // nothing.
        assertEquals(2, main.getIntExtra("EXTRA_START_POSITION", -1));
        assertFalse(splash.findViewById(R.id.activity_splash_button).getVisibility() == View.VISIBLE);
        List<String> log = standIn.server.requestLog().subList(before, standIn.server.requestLog().size());
        // The exact order is checked: the member request fails with the old token, one POST /token
        // refreshes it, and the member request is repeated. A second refresh or a further retry
        // would change this list.
        assertEquals(log.toString(), List.of("GET /api/v2.0/members/current", "POST /token",
                "GET /api/v2.0/members/current"), log);
        // The refresh keeps the refresh token and replaces only the access token.
        assertEquals(refresh, prefs().getString("SP_KEY_TOKEN_REFRESH", ""));
        assertNotEquals(access, prefs().getString("SP_KEY_TOKEN", ""));
    }

    @Test
    public void deepLinkOpensMainWithThePostOnTop() {
        chooseInterests();
        String shared = RuntimeEnvironment.getApplication().getString(R.string.share_text, 3L);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(shared.substring(shared.indexOf("https://"))));
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // Resolving through the package manager checks that the link is routed to the splash, not
        // straight to a detail screen.
        assertEquals(SplashActivityView.class.getName(), found.activityInfo.name);
        link.setClassName(found.activityInfo.packageName, found.activityInfo.name);
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class, link).setup().get();
        StandInRule.waitUntil(splash::isFinishing);
        // The detail screen is queued first and the main window second, so the two nextStarted
        // calls read them in that order; the main window's check is done inline.
        Intent detail = nextStarted();
        assertEquals(MainActivityView.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(DetailFeedItemActivityView.class.getName(), detail.getComponent().getClassName());
        assertEquals(3L, detail.getLongExtra("extra_id", -1));
    }

    @Test
    public void withoutServerTheSplashShowsNoInternetAndClosesAfterOneAndAHalfSeconds() throws Exception {
        // With the server down, every sign-in request fails, and this is what brings up the
        // internet error message.
        standIn.server.shutdown();
        // Frames wait for the clock, so the progress animation does not move time on by itself.
        ShadowChoreographer.setPaused(true);
        long start = SystemClock.uptimeMillis();
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        String message = splash.getString(R.string.internet_error);
        StandInRule.waitUntil(() -> shows(splash, message));
        long shown = SystemClock.uptimeMillis();
        StandInRule.waitUntil(splash::isFinishing);
        long finished = SystemClock.uptimeMillis();
        // The failure came between the start and the snackbar; the splash closes 1.5 s after it.
        assertTrue(start + " " + shown + " " + finished, finished >= start + 1500 && finished <= shown + 1510);
        // No device id is stored when sign-in never got through.
        assertEquals("", prefs().getString("SP_KEY_DEVICE_ID", ""));
    }

    /** Refreshed tokens that the server refuses too: the second 401 sends the app to the splash, and the popular screen shows its error. */
    @Test
    public void unauthorizedAfterRefreshSendsTheAppToTheSplash() {
        SplashActivityView splash = Robolectric.buildActivity(SplashActivityView.class).setup().get();
        View button = splash.findViewById(R.id.activity_splash_button);
        StandInRule.waitUntil(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        Intent popular = nextStarted();
        // A lifetime of 0 makes the refreshed token the server hands out expire as well, so the
        // request after the first 401 is refused a second time.
        standIn.server.accessTokenLifetimeSeconds = 0;
        standIn.server.expireAccessTokens();

        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions reaching this thread's handler are collected instead of ending the test, so
        // the assertion below can show there were none; the finally block restores the old handler
        // so later tests are unaffected.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            PopularActivityView screen = Robolectric.buildActivity(PopularActivityView.class, popular).setup().get();
            // peek leaves the intent in the queue, so nextStarted can take it on the next line.
            StandInRule.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent next = nextStarted();
            assertEquals(SplashActivityView.class.getName(), next.getComponent().getClassName());
            // The relaunch must carry FLAG_ACTIVITY_NEW_TASK; the mask checks that bit alone,
            // whatever other flags are set.
            assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            String error = screen.getString(R.string.placeholder_error);
            StandInRule.waitUntil(() -> shows(screen, error));
            assertEquals(List.of(), crashes);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }
}
