package ru.belnorex.modules.feed;

import rx.functions.Action1;

import ru.belnorex.modules.network.response.BaseResponse;

/**
 * This runs as a side effect for each emitted response and publishes a subscribed update for the bound
 * id and category. notifySubscribed ignores the response.
 */
final class SubscribeFunc implements Action1<BaseResponse> {

    private final FeedRepository repository;
    private final long id;
    private final long categoryId;

    private SubscribeFunc(FeedRepository repository, long id, long categoryId) {
        this.repository = repository;
        this.id = id;
        this.categoryId = categoryId;
    }

    public static SubscribeFunc create(FeedRepository repository, long id, long categoryId) {
        return new SubscribeFunc(repository, id, categoryId);
    }


    @Override
    public void call(BaseResponse baseResponse) {
        repository.notifySubscribed(id, categoryId, baseResponse);
    }
}
