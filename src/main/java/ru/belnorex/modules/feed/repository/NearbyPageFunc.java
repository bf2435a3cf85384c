package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each page number into fetchNearbyPage. Distance and limit are captured once, when the
 * function is created.
 */
final class NearbyPageFunc implements Func1 {

    private final FeedRepository repository;
    private final double distance;
    private final int limit;

    private NearbyPageFunc(FeedRepository repository, double distance, int limit) {
        this.repository = repository;
        this.distance = distance;
        this.limit = limit;
    }

    public static Func1 create(FeedRepository repository, double distance, int limit) {
        return new NearbyPageFunc(repository, distance, limit);
    }

    @Override
    public Object call(Object o) {
        return repository.fetchNearbyPage(distance, limit, (Integer) o);
    }
}
