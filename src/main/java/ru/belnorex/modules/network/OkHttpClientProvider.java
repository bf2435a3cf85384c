/*
 * Builds the OkHttpClient by taking one logging, cache, etag and header interceptor from its
 * providers and passing them to NetworkModule.createOkHttpClient, which fixes the chain order and
 * timeouts. This class caches nothing, so whether one client is shared depends on how the provider
 * wrapping it is scoped.
 */
package ru.belnorex.modules.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.belnorex.modules.network.cache2.CacheInterceptor;
import ru.belnorex.modules.network.etag.EtagInterceptor;

public final class OkHttpClientProvider implements Factory<OkHttpClient> {
  private final NetworkModule module;
  private final Provider<HttpLoggingInterceptor> loggingProvider;
  private final Provider<CacheInterceptor> cacheInterceptorProvider;
  private final Provider<EtagInterceptor> etagInterceptorProvider;
  private final Provider<HeaderInterceptor> headerProvider;

  public OkHttpClientProvider(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<EtagInterceptor> etagInterceptorProvider,
      Provider<HeaderInterceptor> headerProvider) {
    // These asserts only run when Java assertions are enabled; when they are off, a null provider
    // is stored and surfaces as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert loggingProvider != null;
    this.loggingProvider = loggingProvider;
    assert cacheInterceptorProvider != null;
    this.cacheInterceptorProvider = cacheInterceptorProvider;
    assert etagInterceptorProvider != null;
    this.etagInterceptorProvider = etagInterceptorProvider;
    assert headerProvider != null;
    this.headerProvider = headerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The arguments must follow the parameter order of createOkHttpClient: logging, cache, etag,
    // header. A null client throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        module.createOkHttpClient(
            loggingProvider.get(),
            cacheInterceptorProvider.get(),
            etagInterceptorProvider.get(),
            headerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point whose parameters match the constructor's order; the five providers have
   * different types, so a mix-up in the wiring fails to compile.
   */
  public static Factory<OkHttpClient> create(
      NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingProvider,
      Provider<CacheInterceptor> cacheInterceptorProvider,
      Provider<EtagInterceptor> etagInterceptorProvider,
      Provider<HeaderInterceptor> headerProvider) {
    return new OkHttpClientProvider(
        module, loggingProvider, cacheInterceptorProvider, etagInterceptorProvider, headerProvider);
  }
}
