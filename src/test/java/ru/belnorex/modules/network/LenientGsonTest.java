/*
 * Checks how the app's Gson reads server bodies, using the component that QueryModeTest.component
 * builds against a MockWebServer. An Error object inside a 2xx body becomes an ApiServiceException
 * that carries the code and the first message. Loosely typed values, such as numbers written as
 * strings, numeric booleans and nulls, are coerced into the model types. The second test also
 * builds a Gson straight from NetworkModule to check the scalar adapters outside any HTTP call.
 * Each enqueued response answers exactly one call, in order.
 */
package ru.belnorex.modules.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.belnorex.modules.network.QueryModeTest.component;
import static ru.belnorex.modules.network.QueryModeTest.json;
import static ru.belnorex.modules.network.RxErrorAdapterTest.errorOf;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.network.error.ApiServiceException;
import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactory;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

/**
 * The 2xx error envelope and the lenient Gson adapters (api.md §1, §3) through the app's Gson.
 */
@RunWith(RobolectricTestRunner.class)
public class LenientGsonTest {

    /**
     * JUnit 4 creates a new test instance per test method, so each test gets its own server and
     * queue.
     */
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void errorEnvelopeInSuccessfulBodyBecomesApiServiceException() {
        AppComponent component = component(server);
        // The code is the string "1 001", yet getErrorCode reads 1001. Only the first element of
        // the Message array becomes the user message.
        server.enqueue(json("{\"Error\":{\"Code\":\"1 001\",\"Message\":[\"Denied\",\"ignored\"]}}"));
        Throwable error = errorOf(component.getAuthRepository().randomizeName());
        assertTrue(String.valueOf(error), error instanceof ApiServiceException);
        assertEquals(1001, ((ApiServiceException) error).getErrorCode());
        assertEquals("Denied", ((ApiServiceException) error).getUserMessage());

        // An empty Message array gives an empty user message, not null.
        server.enqueue(json("{\"Error\":{\"Code\":5,\"Message\":[]}}"));
        error = errorOf(component.getFeedRepository().searchItems(0, "x"));
        assertEquals("", ((ApiServiceException) error).getUserMessage());

        // With no Message key at all, the user message is still "", while the numeric Code is read
        // as given.
        server.enqueue(json("{\"Error\":{\"Code\":6}}"));
        error = errorOf(component.getFeedRepository().searchItems(0, "x"));
        assertEquals(6, ((ApiServiceException) error).getErrorCode());
        assertEquals("", ((ApiServiceException) error).getUserMessage());

        // A null Error next to a Data array counts as success, so searchItems emits the parsed
        // list, which is empty here.
        server.enqueue(json("{\"Error\":null,\"Data\":[]}"));
        assertTrue(component.getFeedRepository().searchItems(0, "x").toBlocking().single().isEmpty());
    }

    @Test
    public void lenientValuesReadIntoTheAppsModels() {
        // The first channel mixes types: a numeric DisplayName, 1 for Subscribed, the string
        // "TRUE" and an explicit null. The second channel leaves out DisplayName and Description
        // and uses 0 and the string "1".
        server.enqueue(json("{\"Data\":[{\"Id\":5,\"DisplayName\":42,\"Subscribed\":1,\"ActiveSubscription\":\"TRUE\","
                + "\"Description\":null},{\"Id\":6,\"Subscribed\":0,\"ActiveSubscription\":\"1\"}]}"));
        List<ChannelItem> channels = component(server).getFeedRepository().searchItems(0, "x").toBlocking().single();
        assertEquals("42", channels.get(0).getName());
        assertTrue(channels.get(0).isSubscribed());
        assertTrue(channels.get(0).isActive());
        assertNull(channels.get(0).getDescription());
        // Subscribed 0 reads as false, and the string "1" also reads as false for
        // ActiveSubscription, unlike the number 1 for Subscribed.
        assertFalse(channels.get(1).isSubscribed());
        assertFalse(channels.get(1).isActive());

        // The base URL is never contacted, because this Gson is used only through fromJson.
        Gson gson = new NetworkModule("http://127.0.0.1/").createGson(new ResponseTypeAdapterFactory());
        // The space in "1 234" is ignored, giving 1234, while "" and "n/a" both read as 0 instead
        // of throwing.
        assertEquals(1234, gson.fromJson("{\"Skip\":\"1 234\"}", ChannelsResponse.class).getSkip());
        assertEquals(0, gson.fromJson("{\"Skip\":\"\"}", ChannelsResponse.class).getSkip());
        assertEquals(0, gson.fromJson("{\"Skip\":\"n/a\"}", ChannelsResponse.class).getSkip());
        // A top-level null becomes 0 for Integer and FALSE for Boolean, not null, and -1 reads as
        // true for a boolean.
        assertEquals(Integer.valueOf(0), gson.fromJson("null", Integer.class));
        assertEquals(Boolean.FALSE, gson.fromJson("null", Boolean.class));
        assertTrue(gson.fromJson("-1", boolean.class));
    }
}
