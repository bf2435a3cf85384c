package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each query mode into fetchLikedPosts. lastSeen and offset are captured once, when the
 * function is created.
 */
final class LikedPostsFunc implements Func1 {

    private final FeedRepository repository;
    private final double lastSeen;
    private final int offset;

    private LikedPostsFunc(FeedRepository repository, double lastSeen, int offset) {
        this.repository = repository;
        this.lastSeen = lastSeen;
        this.offset = offset;
    }

    public static Func1 create(FeedRepository repository, double lastSeen, int offset) {
        return new LikedPostsFunc(repository, lastSeen, offset);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchLikedPosts(lastSeen, offset, (Integer) o);
    }
}
