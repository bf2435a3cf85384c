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
        // The access token is read from tokenStorage on every request, so a newly stored token is
        // picked up by the next request.
        return chain.proceed(chain.a().e()
                .b("X-User-Platform", "android")
                .b("X-Accept-Language", App.locale)
                .b("Authorization", tokenStorage.getAccessToken())
                .b("Connection", "close")
                .a());
    }
}
