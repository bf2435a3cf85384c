package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each page number into fetchPageByLocation. The captured id is passed as postId, along with
 * the fixed distance and limit.
 */
final class LocationPageFunc implements Func1 {

    private final FeedRepository repository;
    private final long id;
    private final double distance;
    private final int limit;

    private LocationPageFunc(FeedRepository repository, long id, double distance, int limit) {
        this.repository = repository;
        this.id = id;
        this.distance = distance;
        this.limit = limit;
    }

    public static Func1 create(FeedRepository repository, long id, double distance, int limit) {
        return new LocationPageFunc(repository, id, distance, limit);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchPageByLocation(id, distance, limit, (Integer) o);
    }
}
