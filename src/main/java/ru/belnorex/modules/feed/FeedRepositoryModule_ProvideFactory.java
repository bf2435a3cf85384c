/*
 * Makes FeedRepository instances for Dagger by asking the module to build one from a Retrofit
 * taken from the provider.
 */
package ru.belnorex.modules.feed;

import retrofit2.Retrofit;

public final class FeedRepositoryModule_ProvideFactory implements dagger.internal.Factory<FeedRepository> {
  private final FeedRepositoryModule module;
  private final javax.inject.Provider<Retrofit> retrofitProvider;

  public FeedRepositoryModule_ProvideFactory(
      FeedRepositoryModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments pass
    // through unchecked.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public FeedRepository get() {
    // Each get asks the provider again and builds a new repository; a null result throws with this
    // message.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideFeedRepository(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<FeedRepository> create(
      FeedRepositoryModule module, javax.inject.Provider<Retrofit> retrofitProvider) {
    return new FeedRepositoryModule_ProvideFactory(module, retrofitProvider);
  }
}
