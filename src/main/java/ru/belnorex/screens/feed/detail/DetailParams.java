/*
 * Holds what opens a detail screen: a required id and a feed item that may be missing.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;

public class DetailParams {
    private com.annimon.stream.Optional<FeedItem> feedItem;
    private long id;

    public DetailParams(FeedItem feedItem, long id) {
        // A null item becomes an empty Optional.
        this.feedItem = com.annimon.stream.Optional.ofNullable(feedItem);
        this.id = id;
    }
    public long getId() {
        return id;
    }

    public com.annimon.stream.Optional<FeedItem> getFeedItem() {
        return feedItem;
    }
}
