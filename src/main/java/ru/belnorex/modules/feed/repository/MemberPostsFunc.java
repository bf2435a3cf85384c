package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each query mode from paginate into fetchMemberPosts. lastSeen and offset are fixed when
 * it is created.
 */
final class MemberPostsFunc implements Func1 {

    private final FeedRepository repository;
    private final double lastSeen;
    private final int offset;

    private MemberPostsFunc(FeedRepository repository, double lastSeen, int offset) {
        this.repository = repository;
        this.lastSeen = lastSeen;
        this.offset = offset;
    }

    public static Func1 create(FeedRepository repository, double lastSeen, int offset) {
        return new MemberPostsFunc(repository, lastSeen, offset);
    }

    @Override
    public Object call(Object o) {
        // The input must be an Integer, or the cast throws ClassCastException.
        return repository.fetchMemberPosts(lastSeen, offset, (Integer) o);
    }
}
