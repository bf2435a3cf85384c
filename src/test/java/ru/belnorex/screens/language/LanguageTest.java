/*
 * Robolectric tests of the language screen that the profile's language badge opens. openLanguage
 * starts it, and rows reads its two laid-out rows as names with a tick marker. The first test
 * picks Russian and checks that it is stored and the app relaunched. It then simulates a new
 * process by building a fresh App on the existing base context against a MockWebServer, checking
 * that strings and request headers follow the stored locale even across a configuration change,
 * and finally replays the restart through splash and the main window. The second test checks that
 * the close and background taps finish the screen without changing the language or starting
 * anything.
 */
package ru.belnorex.screens.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.ReflectionHelpers;
import ru.belnorex.R;
import ru.belnorex.app.App;
import ru.belnorex.screens.main.MainActivityView;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;
import static ru.belnorex.screens.home2.ProfileTest.app;
import static ru.belnorex.screens.home2.ProfileTest.openProfile;
import static ru.belnorex.screens.home2.ProfileTest.signIn;
import static ru.belnorex.screens.home2.ProfileTest.text;
import static ru.belnorex.testing.Screens.nextStarted;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /** The profile's badge opens the language screen; returns it once its rows are shown. */
    static LanguageActivityView openLanguage(MainActivityView main) {
        main.findViewById(R.id.fragment_profile_language_text_view).performClick();
        Intent intent = nextStarted();
        // The badge must start the language screen, and that screen is built from the same intent.
        assertEquals(LanguageActivityView.class.getName(), intent.getComponent().getClassName());
        LanguageActivityView screen = Robolectric.buildActivity(LanguageActivityView.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.activity_language_recycler_view);
        // rows reads child views rather than the adapter, so the helper waits until both rows are
        // laid out.
        StandInRule.waitUntil(() -> list.getChildCount() == 2);
        return screen;
    }

    /** "name" per row, with " ✓" when the row is ticked. */
    static List<String> rows(LanguageActivityView screen) {
        RecyclerView list = screen.findViewById(R.id.activity_language_recycler_view);
        List<String> rows = new ArrayList<>();
        // Children are read in layout order, so the list string follows the order on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.list_language_title)).getText()
                    + (row.findViewById(R.id.list_language_selector).getVisibility() == View.VISIBLE ? " ✓" : ""));
        }
        return rows;
    }

    @Test
    public void choosingRussianSavesItAndRestartsTheAppInRussian() throws Exception {
        MainActivityView main = openProfile(signIn());
        LanguageActivityView screen = openLanguage(main);
        assertEquals("[Русский, English ✓]", rows(screen).toString());

        RecyclerView list = screen.findViewById(R.id.activity_language_recycler_view);
        // Child 0 is the Русский row.
        list.getChildAt(0).performClick();
        assertEquals(new Locale("ru", "RU"), app().getComponent().getAuthRepository().getLocale());
        Intent restart = nextStarted();
        // The restart intent must target the package's launcher activity and carry
        // FLAG_ACTIVITY_CLEAR_TOP, and the language screen must be finishing.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(launch.getComponent(), restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());

        // The restarted process: a new App applies the stored locale to strings and requests.
        MockWebServer api = new MockWebServer();
        // A single canned "{}" JSON response is enough, because only the headers of the request
        // that reaches this server are checked.
        api.enqueue(new MockResponse().setBody("{}").setHeader("Content-Type", "application/json"));
        api.start();
        // The old value of belnorex.api.url is kept so that the finally block can restore it after
        // pointing the property at the mock server.
        String apiUrl = System.getProperty("belnorex.api.url");
        System.setProperty("belnorex.api.url", api.url("/").toString());
        try {
            // A new process starts in the device's language (English here).
            Context base = RuntimeEnvironment.getApplication().getBaseContext();
            Locale.setDefault(Locale.US);
            // Clears the static App.locale so the new App cannot reuse this process's value, as in
            // a fresh process.
            App.locale = null;
            Configuration config = base.getResources().getConfiguration();
            config.locale = Locale.US;
            base.getResources().updateConfiguration(config, null);
            // Confirms the base context really resolves English strings before the new App is
            // created.
            assertEquals("Favorites", base.getString(R.string.favorites));
            App restarted = new App();
            // Calls Application.attach by reflection to give the new App its base context before
            // onCreate, in the order the framework uses.
            ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                    ClassParameter.from(Context.class, base));
            restarted.onCreate();
            // The new App resolves strings in the stored Russian locale, even though the base
            // context is English.
            assertEquals("Избранное", restarted.getString(R.string.favorites));
            // A rotation hands over a configuration in the device's language; the choice stays.
            Configuration rotated = new Configuration(base.getResources().getConfiguration());
            rotated.locale = Locale.US;
            rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
            base.getResources().updateConfiguration(rotated, null);
            // A configuration in the device's language with a new orientation must not undo the
            // stored choice.
            restarted.onConfigurationChanged(rotated);
            assertEquals("Избранное", restarted.getString(R.string.favorites));
            // onErrorReturn turns a failed or unparsable response into null, so the blocking call
            // returns and only the request header is checked.
            restarted.getComponent().getAuthRepository().randomizeName().onErrorReturn(e -> null).toBlocking().first();
            // takeRequest returns the first request the mock server recorded, which must carry
            // ru-RU.
            assertEquals("ru-RU", api.takeRequest().getHeader("X-Accept-Language"));
        } finally {
            System.setProperty("belnorex.api.url", apiUrl);
            api.shutdown();
        }

        // The restart (splash, then the main window) shows the badge RU and ticks the saved choice.
        Robolectric.buildActivity(SplashActivityView.class, restart).setup();
        Intent[] next = new Intent[1];
        StandInRule.waitUntil(() -> (next[0] = nextStarted()) != null);
        MainActivityView again = Robolectric.buildActivity(MainActivityView.class, next[0]).setup().get();
        again.findViewById(R.id.tab_profile).performClick();
        StandInRule.waitUntil(() -> again.findViewById(R.id.fragment_profile_language_text_view) != null
                && text(again, R.id.fragment_profile_language_text_view).equals("RU"));
        // The ticked row now follows the saved Russian choice.
        assertEquals("[Русский ✓, English]", rows(openLanguage(again)).toString());
    }

    @Test
    public void closeAndBackgroundLeaveTheLanguageUnchanged() {
        MainActivityView main = openProfile(signIn());
        Locale before = app().getComponent().getAuthRepository().getLocale();
        LanguageActivityView screen = openLanguage(main);
        // The close button finishes the screen without choosing a language.
        screen.findViewById(R.id.activity_language_close_btn).performClick();
        assertTrue(screen.isFinishing());
        screen = openLanguage(main);
        // A second open, dismissed by tapping the background, also finishes the screen.
        screen.findViewById(R.id.activity_language_background).performClick();
        assertTrue(screen.isFinishing());
        // No restart intent was started, and both the stored locale and the EN badge are
        // unchanged.
        assertNull(nextStarted());
        assertEquals(before, app().getComponent().getAuthRepository().getLocale());
        assertEquals("EN", ((TextView) main.findViewById(R.id.fragment_profile_language_text_view)).getText().toString());
    }
}
