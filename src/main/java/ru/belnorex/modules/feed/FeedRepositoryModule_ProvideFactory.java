package ru.belnorex.modules.feed;

import retrofit2.l;

public final class FeedRepositoryModule_ProvideFactory implements a.a.c {
  private final FeedRepositoryModule module;
  private final javax.a.a<l> retrofitProvider;

  @Override
  public Object a() {
    return get();
  }

  public FeedRepositoryModule_ProvideFactory(
      FeedRepositoryModule module, javax.a.a<l> retrofitProvider) {
    // These checks run only when assertions are enabled. Without them, a null module or provider
    // surfaces only when get is called.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Every call goes back through the module, so each get yields a new repository.
   */
  public FeedRepository get() {
    return a.a.e.a(
        module.provideFeedRepository(retrofitProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c<FeedRepository> create(
      FeedRepositoryModule module, javax.a.a<l> retrofitProvider) {
    return new FeedRepositoryModule_ProvideFactory(module, retrofitProvider);
  }
}
