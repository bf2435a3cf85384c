package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.modules.feed.dto.LikeResponse;

/**
 * Routes through publishLike rather than converting here, so every like result is also published on
 * itemUpdates.
 */
final class ItemLoadFunc implements Func1 {

    private final FeedRepository repository;
    private final long id;

    private ItemLoadFunc(FeedRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    public static Func1 create(FeedRepository repository, long id) {
        return new ItemLoadFunc(repository, id);
    }

    @Override
    public Object call(Object o) {
        return repository.publishLike(id, (LikeResponse) o);
    }
}
