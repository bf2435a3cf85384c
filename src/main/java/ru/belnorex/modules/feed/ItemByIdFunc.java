package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.ChannelResponse;

/**
 * This binds one item id so the pager can ask for it in any query mode. Each call forwards the
 * given Integer as the query mode.
 */
final class ItemByIdFunc implements Func1<Integer, Observable<ChannelResponse>> {

    private final FeedRepository repository;
    private final long id;

    private ItemByIdFunc(FeedRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    public static ItemByIdFunc create(FeedRepository repository, long id) {
        return new ItemByIdFunc(repository, id);
    }

    @Override
    public Observable<ChannelResponse> call(Integer integer) {
        return repository.requestItemPage(id, integer);
    }
}
