/*
 * Provides the HTTP stack for one base URL: a Gson with custom adapters, an OkHttpClient with four
 * interceptors and fixed timeouts, and a Retrofit that combines them with RxErrorAdapterFactory.
 * Each method receives its inputs as parameters, so the providers decide how often things are
 * built; baseUrl is the only stored state.
 */
package ru.belnorex.modules.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import dagger.Provides;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.belnorex.modules.network.cache2.CacheInterceptor;
import ru.belnorex.modules.network.etag.EtagInterceptor;
import ru.belnorex.modules.network.parse.BooleanTypeAdapter;
import ru.belnorex.modules.network.parse.IntegerTypeAdapter;
import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactory;
import ru.belnorex.modules.network.parse.StringTypeAdapter;

public class NetworkModule {

    /**
     * Passed unchanged to Retrofit.Builder.baseUrl, which requires it to end in a slash.
     */
    private String baseUrl;

    public NetworkModule(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Provides
    Gson createGson(ResponseTypeAdapterFactory factory) {
        // Boxed and primitive boolean and int each need their own registration because Gson
        // matches adapters by exact type.
        return new GsonBuilder()
                .registerTypeAdapterFactory(factory)
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter())
                .registerTypeAdapter(String.class, new StringTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(int.class, new IntegerTypeAdapter())
                .create();
    }

    @Provides
    HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(LogInterceptorLogger.getInstance());
        // At Level.NONE requests pass through unlogged, so LogInterceptorLogger receives nothing
        // unless the level is raised.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /**
     * Application interceptors run in the order added, so logging, cache and etag see the request
     * before the header interceptor adds Authorization. Connect, read and write each have a
     * 30-second limit.
     */
    @Provides
    OkHttpClient createOkHttpClient(HttpLoggingInterceptor interceptor,
                                    CacheInterceptor cacheInterceptor,
                                    EtagInterceptor etagInterceptor,
                                    HeaderInterceptor headerInterceptor) {

        // The four objects go to the builder in this order: logging, cache, etag, header.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(etagInterceptor)
                .addInterceptor(headerInterceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    Retrofit createRetrofit(OkHttpClient client,
                               RxErrorAdapterFactory factory,
                               Gson gson) {

        // Gson converts the bodies, and RxErrorAdapterFactory adapts Observable calls, adding its
        // error mapping and 401 retry.
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(factory)
                .build();
    }
}
