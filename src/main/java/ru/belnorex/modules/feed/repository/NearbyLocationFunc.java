package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each page number into fetchNearbyLocationPage. The captured id, distance and limit are
 * reused for every page requested.
 */
final class NearbyLocationFunc implements Func1 {

    private final FeedRepository repository;
    private final long id;
    private final double distance;
    private final int limit;

    private NearbyLocationFunc(FeedRepository repository, long id, double distance, int limit) {
        this.repository = repository;
        this.id = id;
        this.distance = distance;
        this.limit = limit;
    }

    public static Func1 create(FeedRepository repository, long id, double distance, int limit) {
        return new NearbyLocationFunc(repository, id, distance, limit);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchNearbyLocationPage(id, distance, limit, (Integer) o);
    }
}
