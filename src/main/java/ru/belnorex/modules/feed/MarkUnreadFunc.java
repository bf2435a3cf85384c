package ru.belnorex.modules.feed;

import rx.functions.Action1;

import ru.belnorex.modules.network.response.BaseResponse;

/**
 * This is the same as MarkReadFunc but calls notifyUnread, so the update carries false. It fires
 * once per emitted response and never on error.
 */
final class MarkUnreadFunc implements Action1<BaseResponse> {

    private final FeedRepository repository;
    private final long id;
    private final long categoryId;

    private MarkUnreadFunc(FeedRepository repository, long id, long categoryId) {
        this.repository = repository;
        this.id = id;
        this.categoryId = categoryId;
    }

    public static MarkUnreadFunc create(FeedRepository repository, long id, long categoryId) {
        return new MarkUnreadFunc(repository, id, categoryId);
    }


    @Override
    public void call(BaseResponse baseResponse) {
        repository.notifyUnread(id, categoryId, baseResponse);
    }
}
