package ru.belnorex.modules.feed;

import rx.functions.Action1;

import ru.belnorex.modules.network.response.BaseResponse;

/**
 * This runs as a side effect for each emitted response and publishes a read update for the bound
 * id and category. notifyRead ignores the response.
 */
final class MarkReadFunc implements Action1<BaseResponse> {

    private final FeedRepository repository;
    private final long id;
    private final long categoryId;

    private MarkReadFunc(FeedRepository repository, long id, long categoryId) {
        this.repository = repository;
        this.id = id;
        this.categoryId = categoryId;
    }

    public static MarkReadFunc create(FeedRepository repository, long id, long categoryId) {
        return new MarkReadFunc(repository, id, categoryId);
    }


    @Override
    public void call(BaseResponse baseResponse) {
        repository.notifyRead(id, categoryId, baseResponse);
    }
}
