/*
 * Dagger factory that supplies the optional feed item for the presenter from DetailParams, failing
 * with the given message if getFeedItem returns null instead of an empty Optional.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;

/**
 * Supplies the FeedItem holder for DetailPresenter. It is read from DetailParams.getFeedItem() on each
 * call.
 */
public final class DetailItemProvider implements dagger.internal.Factory<com.annimon.stream.Optional<FeedItem>> {
    private final DetailParams module;

    public DetailItemProvider(final DetailParams module) {
        // The assert is active only with assertions enabled; otherwise a null module fails on the
        // first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public com.annimon.stream.Optional<FeedItem> get() {
        return provideItem();
    }

    public com.annimon.stream.Optional<FeedItem> provideItem() {
        return dagger.internal.Preconditions.checkNotNull(module.getFeedItem(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<com.annimon.stream.Optional<FeedItem>> create(final DetailParams module) {
        return new DetailItemProvider(module);
    }
}
