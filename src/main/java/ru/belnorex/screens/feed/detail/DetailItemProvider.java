package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;

/**
 * Supplies the FeedItem holder for DetailPresenter. It is read from DetailParams.getId() on each
 * call.
 */
public final class DetailItemProvider implements a.a.c<com.b.a.f<FeedItem>> {
    private final DetailParams module;

    public DetailItemProvider(final DetailParams module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public com.b.a.f<FeedItem> a() {
        return provideItem();
    }

    public com.b.a.f<FeedItem> provideItem() {
        return a.a.e.a(module.getId(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static a.a.c<com.b.a.f<FeedItem>> create(final DetailParams module) {
        return new DetailItemProvider(module);
    }
}
