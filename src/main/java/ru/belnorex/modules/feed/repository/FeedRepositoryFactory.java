/*
 * Dagger factory that, on each get, takes a Retrofit and a SourceHolder from its providers and
 * passes them to RepositoryModule.provideFeedRepository, rejecting a null result.
 */
package ru.belnorex.modules.feed.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class FeedRepositoryFactory implements Factory<FeedRepository> {
    private final RepositoryModule module;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<SourceHolder> sourceHolderProvider;

    public FeedRepositoryFactory(RepositoryModule module, Provider<Retrofit> retrofitProvider, Provider<SourceHolder> sourceHolderProvider) {
        // These asserts only run when assertions are enabled; otherwise a null argument goes
        // unnoticed until get dereferences it.
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
        assert sourceHolderProvider != null;
        this.sourceHolderProvider = sourceHolderProvider;
    }

    @Override
    public FeedRepository get() {
        // Each call builds a new FeedRepository, because provideFeedRepository constructs one per
        // call, and both providers are queried on every call.
        return Preconditions.checkNotNull(this.module.provideFeedRepository(this.retrofitProvider.get(), this.sourceHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedRepository> create(RepositoryModule module, Provider<Retrofit> retrofitProvider, Provider<SourceHolder> sourceHolderProvider) {
        return new FeedRepositoryFactory(module, retrofitProvider, sourceHolderProvider);
    }
}
