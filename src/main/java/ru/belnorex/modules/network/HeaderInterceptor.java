/*
 * Rebuilds each outgoing request with platform, language, authorization and connection headers,
 * then passes it down the OkHttp chain.
 */
package ru.belnorex.modules.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.belnorex.app.App;
import ru.belnorex.modules.auth.AuthStorage;

public class HeaderInterceptor implements Interceptor {

    private final AuthStorage tokenStorage;

    public HeaderInterceptor(AuthStorage tokenStorage) {
        this.tokenStorage = tokenStorage;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The token and App.locale are read for each request, so the next request carries a
        // refreshed token; addHeader appends, so a header already present is sent twice.
        return chain.proceed(chain.request().newBuilder()
                .addHeader("X-User-Platform", "android")
                .addHeader("X-Accept-Language", App.locale)
                .addHeader("Authorization", tokenStorage.getAccessToken())
                .addHeader("Connection", "close")
                .build());
    }
}
