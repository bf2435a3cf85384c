package ru.belnorex.modules.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.app.di.AppComponentImpl;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.account.api.AccountApi;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.storage.PreferencesModule;
import ru.belnorex.modules.subscriptions.api.SocialApi;

/**
 * The queryMode rules (api.md §5) through the app's component: disk cache (modes 2/3), ETag
 * (mode 1) and the paginate sequence, against a scripted MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class QueryModeTest {

    final MockWebServer server = new MockWebServer();

    /** The app's graph as App builds it, pointed at the server. */
    static AppComponent component(MockWebServer server) {
        return AppComponentImpl.builder()
                .setNetworkModule(new NetworkModule(server.url("/").toString()))
                .setCoreModule(new PreferencesModule(RuntimeEnvironment.getApplication()))
                .setAnalytics(new Analytics(RuntimeEnvironment.getApplication()))
                .build();
    }

    /** A Retrofit API built by the component's own Retrofit (for calls with an explicit mode). */
    static <T> T api(AppComponent component, Class<T> type) {
        Provider<Retrofit> retrofit = ReflectionHelpers.getField(component, "retrofitFactoryProvider");
        return retrofit.get().create(type);
    }

    static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void modeTwoFillsCacheModeThreeReplaysItAndModeOneSendsStoredEtag() throws Exception {
        AppComponent component = component(server);
        server.enqueue(json("{\"Id\":7,\"DisplayName\":\"Otter\",\"SubscriptionsCount\":3}").setHeader("ETag", "v1"));

        // first visit: cache miss -> mode 2 only (network, no If-None-Match), which fills the cache
        List<UserProfile> first = component.getAuthRepository().fetchAccount().toList().toBlocking().single();
        assertEquals(1, first.size());
        assertEquals("Otter", first.get(0).getUserName());
        RecordedRequest mode2 = server.takeRequest();
        assertEquals("/api/v2.0/members/current", mode2.getPath());
        assertNull(mode2.getHeader("If-None-Match"));
        assertNull(mode2.getHeader("queryMode"));

        // second visit: mode 3 answers from disk, then mode 1 sends the stored ETag; 304 adds nothing
        server.enqueue(new MockResponse().setResponseCode(304));
        List<UserProfile> second = component.getAuthRepository().fetchAccount().toList().toBlocking().single();
        assertEquals(first, second);
        assertEquals(2, server.getRequestCount());
        RecordedRequest mode1 = server.takeRequest();
        assertEquals("v1", mode1.getHeader("If-None-Match"));
        assertNull(mode1.getHeader("queryMode"));
    }

    @Test
    public void bodyWithoutContentTypeIsReturnedAndCached() {
        AppComponent component = component(server);
        server.enqueue(new MockResponse().setBody("{\"Id\":7,\"DisplayName\":\"Otter\"}"));
        assertEquals("Otter", api(component, AccountApi.class).getCurrentMember(2).toBlocking().single().toProfile().getUserName());
        assertEquals("Otter", api(component, AccountApi.class).getCurrentMember(3).toBlocking().single().toProfile().getUserName());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void modeThreeMissGivesNullAndUncacheableRouteErrorsThenGoesToNetworkTwice() throws Exception {
        AppComponent component = component(server);

        // mode 3 miss on a cacheable route: one null item, no request
        assertEquals(Arrays.asList((Object) null),
                api(component, AccountApi.class).getCurrentMember(3).toList().toBlocking().single());
        // mode 3 on a route with no cache: an error, no request
        Throwable error = api(component, SocialApi.class).getPersons(3, 0, null)
                .materialize().toBlocking().first().getThrowable();
        assertTrue(String.valueOf(error), error instanceof IllegalStateException);
        assertEquals(0, server.getRequestCount());

        // through paginate: mode 2, then mode 1 with an empty If-None-Match (no ETag stored)
        server.enqueue(json("{\"Data\":[{\"Id\":5}]}"));
        server.enqueue(json("{\"Data\":[{\"Id\":6}]}"));
        assertEquals(2, component.getFeedRepository().loadCategoryChannelsPage(0, null).toList().toBlocking().single().size());
        RecordedRequest mode2 = server.takeRequest();
        assertEquals("/api/v2.1/persons?Skip=0", mode2.getPath());
        assertNull(mode2.getHeader("If-None-Match"));
        RecordedRequest mode1 = server.takeRequest();
        assertEquals("", mode1.getHeader("If-None-Match"));
        assertNull(mode1.getHeader("queryMode"));
    }
}
