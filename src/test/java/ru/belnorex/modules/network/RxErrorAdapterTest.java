/*
 * Runs AuthRepository calls from a component pointed at a MockWebServer and checks how failures
 * are mapped. A 401 triggers one refresh-token grant and one retry with the new bearer token. A
 * repeated 401, or a 401 with no refresh token stored, opens the splash screen. A 402 opens
 * BillingInfoDialog, other statuses become HttpError, and an unreachable server becomes
 * NoInternetException. Responses are queued in the order the calls use them, and nextStarted shows
 * which activity, if any, the mapping launched. signIn must run first wherever a refresh token is
 * needed.
 */
package ru.belnorex.modules.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.belnorex.modules.network.QueryModeTest.component;
import static ru.belnorex.modules.network.QueryModeTest.json;
import static ru.belnorex.testing.Screens.nextStarted;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.network.error.HttpError;
import ru.belnorex.modules.network.error.NoInternetException;
import ru.belnorex.screens.billing.BillingInfoDialog;
import ru.belnorex.screens.splash.SplashActivityView;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * RxErrorAdapterFactory's mapping (api.md §2.2-2.3) on the app's own calls: 401 refresh and
 * retry, splash relaunch, 402 billing prompt, HttpError and NoInternetException.
 */
@RunWith(RobolectricTestRunner.class)
public class RxErrorAdapterTest {

    final MockWebServer server = new MockWebServer();
    AuthRepository auth;

    @Before
    public void setUp() {
        // Each test gets a repository from a component bound to that test's server.
        auth = component(server).getAuthRepository();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static Throwable errorOf(Observable<?> call) {
        // materialize turns the terminal error into a notification, so the test receives the
        // Throwable instead of having it rethrown. If the call completes normally, getThrowable
        // returns null and the callers' instanceof checks fail.
        return call.materialize().toBlocking().last().getThrowable();
    }

    static void assertHttpError(int status, Throwable error) {
        // String.valueOf(error) is the failure message, so a wrong type or a null shows what
        // actually arrived.
        assertTrue(String.valueOf(error), error instanceof HttpError);
        assertEquals(status, ((HttpError) error).getStatusCode());
    }

    /** Signs in the way the splash does: the device grant stores the access and refresh tokens. */
    void signIn() throws Exception {
        // The grant stores a1 and r1 with a 3600 s lifetime, so later calls send a1 and can
        // refresh with r1.
        server.enqueue(json("{\"access_token\":\"a1\",\"expires_in\":3600,\"refresh_token\":\"r1\"}"));
        auth.fetchDeviceToken().toBlocking().single();
        // Taking the grant request here means the next takeRequest in each test starts at that
        // test's first API call.
        assertTrue(server.takeRequest().getBody().readUtf8().startsWith("grant_type=device_id"));
    }

    @Test
    public void unauthorizedRefreshesTokenAndRetriesOnce() throws Exception {
        signIn();
        // Three responses are queued in order: a 401 for the first try, the refresh grant
        // returning a2, and the body for the retried call.
        server.enqueue(new MockResponse().setResponseCode(401));
        server.enqueue(json("{\"access_token\":\"a2\",\"expires_in\":3600}"));
        server.enqueue(json("{\"Id\":7,\"DisplayName\":\"Otter\"}"));

        assertEquals("Otter", auth.randomizeName().toBlocking().single().getUserName());
        assertEquals("Bearer a1", server.takeRequest().getHeader("Authorization"));
        RecordedRequest refresh = server.takeRequest();
        assertEquals("POST /token HTTP/1.1", refresh.getRequestLine());
        // The refresh posts the stored r1 as a form body.
        assertEquals("grant_type=refresh_token&refresh_token=r1", refresh.getBody().readUtf8());
        RecordedRequest retried = server.takeRequest();
        assertEquals("/api/v2.0/members/current/randomize-name", retried.getPath());
        assertEquals("Bearer a2", retried.getHeader("Authorization"));
        // A refresh followed by a successful retry launches no activity.
        assertNull(nextStarted());

        // a second 401 while retrying the same URL: no further refresh, splash and the error
        server.enqueue(new MockResponse().setResponseCode(401));
        // This round queues a 401, a refresh to a3, then another 401 on the retry of the same URL.
        // The mapping stops there instead of refreshing a second time.
        server.enqueue(json("{\"access_token\":\"a3\",\"expires_in\":3600}"));
        server.enqueue(new MockResponse().setResponseCode(401));
        assertHttpError(401, errorOf(auth.randomizeName()));
        assertEquals(SplashActivityView.class.getName(), nextStarted().getComponent().getClassName());
        // Seven requests in all: grant, 401, refresh and retry in the first part, then 401,
        // refresh and 401 in the second.
        assertEquals(7, server.getRequestCount());
    }

    @Test
    public void twoCallsToOneUrlThatBothMeetA401EachRefreshAndRetry() throws Exception {
        signIn();
        AtomicInteger unauthorized = new AtomicInteger();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The dispatcher answers by path and header instead of queue order, because the
                // two calls run concurrently.
                if (request.getPath().equals("/token")) {
                    // the first refresh is still running when the other call meets its 401
                    while (unauthorized.get() < 2) {
                        // The token response is held until both calls have met their 401, then for
                        // 300 ms more, so both calls wait on a refresh that is still running.
                        Thread.sleep(10);
                    }
                    Thread.sleep(300);
                    return json("{\"access_token\":\"a2\",\"expires_in\":3600}");
                }
                // Only requests still carrying a1 get a 401, so each retry sent with a2 succeeds.
                if ("Bearer a1".equals(request.getHeader("Authorization"))) {
                    unauthorized.incrementAndGet();
                    return new MockResponse().setResponseCode(401);
                }
                return json("{\"Id\":7,\"DisplayName\":\"Otter\"}");
            }
        });
        // Both calls run on io threads. Two merged items mean each one refreshed and retried
        // successfully, and no splash was started.
        assertEquals(2, Observable.merge(auth.randomizeName().subscribeOn(Schedulers.io()),
                auth.randomizeName().subscribeOn(Schedulers.io())).toList().toBlocking().single().size());
        assertNull(nextStarted());
    }

    @Test
    public void unauthorizedWithoutRefreshTokenOrOnTokenUrlOpensSplash() throws Exception {
        // No signIn has run yet, so no refresh token is stored. The first 401 goes straight to the
        // splash, with no refresh request.
        server.enqueue(new MockResponse().setResponseCode(401));
        assertHttpError(401, errorOf(auth.randomizeName()));
        assertEquals(SplashActivityView.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("/api/v2.0/members/current/randomize-name", server.takeRequest().getPath());

        signIn();
        server.enqueue(new MockResponse().setResponseCode(401));
        // A 401 on the token request itself is not refreshed again. The count of 3 is
        // randomize-name, the grant and the failed refresh.
        assertHttpError(401, errorOf(auth.refreshToken()));
        assertEquals(SplashActivityView.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void paymentRequiredOpensBillingAndOtherFailuresAreMapped() throws Exception {
        // A 402 both fails the call with HttpError and opens the billing dialog.
        server.enqueue(new MockResponse().setResponseCode(402));
        assertHttpError(402, errorOf(auth.randomizeName()));
        assertEquals(BillingInfoDialog.class.getName(), nextStarted().getComponent().getClassName());

        server.enqueue(new MockResponse().setResponseCode(500));
        // A 500 maps to HttpError and launches nothing.
        assertHttpError(500, errorOf(auth.fetchInterests()));
        assertNull(nextStarted());

        // After shutdown the connection fails, and the failure is mapped to NoInternetException
        // instead of HttpError.
        server.shutdown();
        Throwable error = errorOf(auth.randomizeName());
        assertTrue(String.valueOf(error), error instanceof NoInternetException);
    }
}
