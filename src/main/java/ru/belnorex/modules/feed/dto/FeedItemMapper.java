/*
 * Converts one PostData into a FeedItem through toPost, as a single stateless instance for
 * CollectionMapper.
 */
package ru.belnorex.modules.feed.dto;

import rx.functions.Func1;

import ru.belnorex.modules.posts.model.PostData;

final class FeedItemMapper implements Func1 {

    private static final FeedItemMapper INSTANCE = new FeedItemMapper();

    private FeedItemMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 has no type check, so an element that is not a PostData throws
        // ClassCastException.
        return ((PostData) o).toPost();
    }
}
