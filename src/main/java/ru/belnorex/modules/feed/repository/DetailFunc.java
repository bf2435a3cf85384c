package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each query mode into fetchDetail for the one id captured here.
 */
final class DetailFunc implements Func1 {

    private final FeedRepository repository;
    private final long id;

    private DetailFunc(FeedRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    public static Func1 create(FeedRepository repository, long id) {
        return new DetailFunc(repository, id);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchDetail(id, (Integer) o);
    }
}
