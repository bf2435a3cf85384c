/*
 * Walks the app's start path under Robolectric with native graphics. It starts from the launcher
 * intent, then for each screen builds the activity, lets the main looper run until settle judges
 * the screen steady, and prints the texts and the requests the rule's server received. It also
 * saves a PNG of the screen and follows the next activity the app started. start and settle share
 * the server's request log, which grows across screens.
 */
package ru.belnorex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ru.belnorex.testing.StandInRule;

/**
 * The start command (README "Start"; not part of the test run): starts the stand-in server and
 * store, launches the manifest's launcher activity and follows every activity the app starts by
 * itself, tapping the splash's Continue button when it appears. Prints each screen (activity and
 * visible texts) and saves a PNG of it under target/screens/ (buildDir/screens when -DbuildDir is set).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * The buildDir system property chooses the parent directory; without it the screenshots go
     * under "target".
     */
    private final File dir = new File(System.getProperty("buildDir", "target"), "screens");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in server at " + standIn.server.baseUrl());
        // Null when the manifest declares no launcher activity; the loop then never runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        dir.mkdirs();
        int logged = 0;
        // Stops after 10 screens, or earlier once a screen starts no further activity.
        for (int n = 1; next != null && n <= 10; n++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible, so its views are
            // laid out before settle runs.
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            // Null on any screen without this button; settle and the tap check both handle null.
            View button = activity.findViewById(R.id.activity_splash_button);
            settle(button);
            show(n, activity);
            List<String> log = standIn.server.requestLog();
            // Prints only the requests made since the previous screen: a log of 5 after screen 1
            // and 7 after screen 2 prints entries 5 and 6.
            System.out.println("  server saw: " + log.subList(logged, log.size()));
            logged = log.size();
            // The button is tapped only when the screen has not already started the next activity
            // by itself.
            if (shadowOf(app).peekNextStartedActivity() == null && button != null && button.isShown()) {
                System.out.println("  tap: " + ((TextView) button).getText());
                button.performClick();
            }
            // Takes and removes the intent that was peeked above; null ends the walk.
            next = shadowOf(app).getNextStartedActivity();
        }
    }

    /** Runs the app until it starts an activity, the button shows, or the server is quiet for 1.5 s. */
    private void settle(View button) throws InterruptedException {
        // A wall-clock limit of 20 s, even if the server keeps receiving requests.
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        int seen = -1;
        while (System.currentTimeMillis() < end) {
            // Moves the paused main looper's clock forward 10 ms and runs the tasks that are now
            // due, so delayed posts fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                    || button != null && button.isShown()) {
                break;
            }
            int n = standIn.server.requestLog().size();
            // Any new request resets the quiet timer; 1.5 s with no change in the log count ends
            // the wait.
            if (n != seen) {
                seen = n;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                break;
            }
            // A real sleep gives threads off the main looper time to send requests and receive
            // answers.
            Thread.sleep(10);
        }
        // One more simulated second runs whatever the last responses posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void show(int n, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("screen " + n + ": " + activity.getClass().getName());
        texts(decor);
        // Math.max(1, …) keeps createBitmap from failing on a zero width or height, such as a
        // decor view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads the counter, so screen 3 is saved as "03-" followed by the activity's simple
        // name and ".png".
        File file = new File(dir, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file.getAbsolutePath());
    }

    private static void texts(View view) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  | " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
