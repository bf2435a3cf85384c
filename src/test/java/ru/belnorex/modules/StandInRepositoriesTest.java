package ru.belnorex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.belnorex.app.App;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.model.Token;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.network.error.ApiServiceException;
import ru.belnorex.modules.network.error.HttpError;
import ru.belnorex.screens.splash.SplashActivityView;
import ru.belnorex.testing.StandInRule;
import standin.StandInServer;

/** The app's AuthRepository and both FeedRepository classes, as App builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StandInRepositoriesTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private StandInServer server;
    private AppComponent component;
    private AuthRepository auth;

    @Before
    public void setUp() {
        server = standIn.server;
        component = ((App) RuntimeEnvironment.getApplication()).getComponent();
        auth = component.getDataRepository();
    }

    @Test
    public void deviceGrantSignsInAndExpiredStoredTokenIsRefreshed() {
        server.accessTokenLifetimeSeconds = 0; // the app stores expiry now + 0 s
        assertFalse(auth.isAuthorized());
        Token first = auth.fetchDeviceToken().toBlocking().first();
        assertTrue(auth.isAuthorized());

        server.accessTokenLifetimeSeconds = 3600;
        Token second = auth.refreshTokenIfExpired().toBlocking().first();
        assertEquals(first.getRefreshToken(), second.getRefreshToken());
        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        assertNull(auth.refreshTokenIfExpired().toBlocking().first());
        assertEquals(Arrays.asList("POST /token", "POST /token"), server.requestLog());

        // the refreshed token is the one sent: no 401, no further grant; same member as the device grant
        assertEquals(1L, auth.fetchAccount().toBlocking().last().getId());
        assertEquals(2, count(server.requestLog(), "POST /token"));
        // the stored device id signs in as the same member again
        assertEquals(first.getRefreshToken(), auth.fetchDeviceToken().toBlocking().first().getRefreshToken());
    }

    @Test
    public void unauthorizedCallIsRefreshedAndRetriedElseSplashOpens() {
        ru.belnorex.modules.feed.repository.FeedRepository posts = component.getSettingsRepository();
        try {
            posts.observeItem(1).toBlocking().first();
            fail();
        } catch (HttpError e) {
            assertEquals(401, e.getStatusCode());
        }
        assertEquals(SplashActivityView.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        auth.fetchDeviceToken().toBlocking().first();
        server.expireAccessTokens();
        int from = server.requestLog().size();
        LikePost like = posts.observeItem(1).toBlocking().first();
        assertTrue(like.isLiked());
        List<String> log = server.requestLog();
        assertEquals(Arrays.asList("POST /api/v2.0/likes/post/1/toggle", "POST /token", "POST /api/v2.0/likes/post/1/toggle"),
                log.subList(from, log.size()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void featuredChannelsPageByPageAndErrorEnvelopeReachesCaller() {
        auth.fetchDeviceToken().toBlocking().first();
        ru.belnorex.modules.feed.FeedRepository social = component.getPushRepository();
        DataList<ChannelItem> page = social.loadFeed(0).toBlocking().first();
        DataList<ChannelItem> next = social.loadFeed(page.size()).toBlocking().first();
        assertEquals(20, page.size());
        assertTrue(page.isFull());
        assertEquals(5, next.size());
        assertEquals(20, next.getOffset());
        assertFalse(next.isFull());
        Set<Long> ids = new HashSet<>();
        for (ChannelItem c : page.merge(next)) {
            ids.add(c.getId());
        }
        assertEquals(25, ids.size());
        assertTrue(server.requestLog().containsAll(Arrays.asList(
                "GET /api/v2.0/persons/featured?Skip=0", "GET /api/v2.0/persons/featured?Skip=20")));

        try {
            social.verifyPurchase("not-a-store-token", "sub_month").toBlocking().first();
            fail();
        } catch (ApiServiceException e) {
            assertEquals(1002, e.getErrorCode());
            assertEquals("The store did not confirm this purchase", e.getUserMessage());
        }
    }

    private static int count(List<String> log, String line) {
        int n = 0;
        for (String s : log) {
            n += s.equals(line) ? 1 : 0;
        }
        return n;
    }
}
