/*
 * Builds Retrofit by passing a client, the RxErrorAdapterFactory and a Gson from its providers to
 * NetworkModule.createRetrofit.
 */
package ru.belnorex.modules.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit> {
  private final NetworkModule module;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<RxErrorAdapterFactory> adapterFactoryProvider;
  private final Provider<Gson> gsonProvider;

  public RetrofitProvider(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxErrorAdapterFactory> adapterFactoryProvider,
      Provider<Gson> gsonProvider) {
    // These asserts guard only when Java assertions are enabled; otherwise a null provider fails
    // at the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert adapterFactoryProvider != null;
    this.adapterFactoryProvider = adapterFactoryProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Each call pulls all three dependencies and builds a new Retrofit; the three get() calls run in
   * argument order. A null result throws NullPointerException with the message below.
   */
  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.createRetrofit(
            okHttpClientProvider.get(),
            adapterFactoryProvider.get(),
            gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that takes the same arguments as the constructor.
   */
  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxErrorAdapterFactory> adapterFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new RetrofitProvider(
        module, okHttpClientProvider, adapterFactoryProvider, gsonProvider);
  }
}
