package ru.belnorex.modules.feed;

import rx.functions.Action1;

import ru.belnorex.modules.network.response.BaseResponse;

/**
 * Same as SubscribeFunc but calls notifyUnsubscribed, so the update carries false. It fires
 * once per emitted response and never on error.
 */
final class UnsubscribeFunc implements Action1<BaseResponse> {

    private final FeedRepository repository;
    private final long id;
    private final long categoryId;

    private UnsubscribeFunc(FeedRepository repository, long id, long categoryId) {
        this.repository = repository;
        this.id = id;
        this.categoryId = categoryId;
    }

    public static UnsubscribeFunc create(FeedRepository repository, long id, long categoryId) {
        return new UnsubscribeFunc(repository, id, categoryId);
    }


    @Override
    public void call(BaseResponse baseResponse) {
        repository.notifyUnsubscribed(id, categoryId, baseResponse);
    }
}
