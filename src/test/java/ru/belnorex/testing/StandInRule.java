package ru.belnorex.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.bumptech.glide.Glide;

import standin.StandInServer;
import standin.StoreStandIn;

/**
 * Starts the stand-in server on the port the build reserved (the app's API setting points there)
 * and registers the store stand-in for the billing BIND intent; stops the server after the test
 * and drops Glide's singleton, whose unfinished jobs would outlive the test's main looper.
 */
public class StandInRule extends ExternalResource {

    public StandInServer server;
    public StoreStandIn store;

    @Override
    protected void before() throws Throwable {
        server = new StandInServer().start(Integer.getInteger("standin.port"));
        StoreStandIn.reset();
        Application application = RuntimeEnvironment.getApplication();
        store = new StoreStandIn(application);
        StoreStandIn.register(application, store);
    }

    @Override
    protected void after() {
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        try {
            server.shutdown();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper (advancing its clock) while background work goes on, until the
     * condition holds; fails after thirty seconds (slow machines).
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not reached");
    }
}
