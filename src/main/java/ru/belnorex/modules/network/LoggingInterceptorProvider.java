/*
 * Builds the logging interceptor by calling NetworkModule.createLoggingInterceptor, which sets it
 * to Level.NONE.
 */
package ru.belnorex.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Builds a new interceptor on every call; a null from the module throws NullPointerException
   * with the message below.
   */
  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNull(
        module.createLoggingInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(NetworkModule module) {
    return new LoggingInterceptorProvider(module);
  }
}
