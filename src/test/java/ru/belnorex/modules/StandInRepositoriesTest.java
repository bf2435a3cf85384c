package ru.belnorex.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.belnorex.testing.Screens.count;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.belnorex.app.App;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.model.Token;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.testing.StandInRule;
import standin.StandInServer;

/** The app's AuthRepository, as App builds it, against the stand-in server. */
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
        auth = component.getAuthRepository();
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
        assertEquals(2L, count(server.requestLog(), "POST /token"));
        // the stored device id signs in as the same member again
        assertEquals(first.getRefreshToken(), auth.fetchDeviceToken().toBlocking().first().getRefreshToken());
    }
}
