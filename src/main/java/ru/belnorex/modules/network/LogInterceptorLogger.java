/*
 * Sends every line that HttpLoggingInterceptor emits to Android's debug log under the tag OkHttp,
 * using one shared instance.
 */
package ru.belnorex.modules.network;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

final class LogInterceptorLogger implements HttpLoggingInterceptor.Logger {

    private static final LogInterceptorLogger INSTANCE = new LogInterceptorLogger();

    private LogInterceptorLogger() {
    }

    public static HttpLoggingInterceptor.Logger getInstance() {
        return INSTANCE;
    }

    @Override
    public void log(String message) {
        Log.d("OkHttp", message);
    }
}
