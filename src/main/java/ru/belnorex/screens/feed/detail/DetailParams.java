package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;

public class DetailParams {
    private com.b.a.f<FeedItem> feedItem;
    private long id;

    /**
     * The item is wrapped once here, so getFeedItem returns the same wrapper on every call.
     */
    public DetailParams(FeedItem feedItem, long id) {
        this.feedItem = com.b.a.f.b(feedItem);
        this.id = id;
    }
    public long getId() {
        return id;
    }

    public com.b.a.f<FeedItem> getFeedItem() {
        return feedItem;
    }
}
