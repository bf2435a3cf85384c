package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each page number from paginate into fetchPageByDistance. Distance and limit are fixed when
 * it is created.
 */
final class PageByDistanceFunc implements Func1 {

    private final FeedRepository repository;
    private final double distance;
    private final int limit;

    private PageByDistanceFunc(FeedRepository repository, double distance, int limit) {
        this.repository = repository;
        this.distance = distance;
        this.limit = limit;
    }

    public static Func1 create(FeedRepository repository, double distance, int limit) {
        return new PageByDistanceFunc(repository, distance, limit);
    }

    @Override
    public Object call(Object o) {
        // The input must be an Integer, or the cast throws ClassCastException.
        return repository.fetchPageByDistance(distance, limit, (Integer) o);
    }
}
