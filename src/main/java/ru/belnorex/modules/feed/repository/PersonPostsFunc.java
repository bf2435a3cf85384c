package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each query mode into fetchPersonPosts. The captured personId is passed along with the
 * fixed lastSeen and offset.
 */
final class PersonPostsFunc implements Func1 {

    private final FeedRepository repository;
    private final long personId;
    private final double lastSeen;
    private final int offset;

    private PersonPostsFunc(FeedRepository repository, long personId, double lastSeen, int offset) {
        this.repository = repository;
        this.personId = personId;
        this.lastSeen = lastSeen;
        this.offset = offset;
    }

    public static Func1 create(FeedRepository repository, long personId, double lastSeen, int offset) {
        return new PersonPostsFunc(repository, personId, lastSeen, offset);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchPersonPosts(personId, lastSeen, offset, (Integer) o);
    }
}
