/*
 * Builds Gson by passing the ResponseTypeAdapterFactory from its provider to
 * NetworkModule.createGson.
 */
package ru.belnorex.modules.network;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.modules.network.parse.ResponseTypeAdapterFactory;

public final class GsonProvider implements Factory<Gson> {
  private final NetworkModule module;
  private final Provider<ResponseTypeAdapterFactory> factoryProvider;

  public GsonProvider(
      NetworkModule module, Provider<ResponseTypeAdapterFactory> factoryProvider) {
    assert module != null;
    this.module = module;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Each get() builds a new Gson and fetches the factory again; a null from createGson throws
   * NullPointerException with this message instead of being returned.
   */
  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.createGson(factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(
      NetworkModule module, Provider<ResponseTypeAdapterFactory> factoryProvider) {
    return new GsonProvider(module, factoryProvider);
  }
}
