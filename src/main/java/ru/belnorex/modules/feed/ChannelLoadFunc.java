package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.CategoryResponse;

final class ChannelLoadFunc implements Func1<Integer, Observable<CategoryResponse>> {

    private final FeedRepository repository;
    private final long channelId;

    private ChannelLoadFunc(FeedRepository repository, long channelId) {
        this.repository = repository;
        this.channelId = channelId;
    }

    public static ChannelLoadFunc create(FeedRepository repository, long channelId) {
        return new ChannelLoadFunc(repository, channelId);
    }

    /**
     * The channel id is fixed at creation. requestChannelItems passes the supplied Integer first
     * and the channel id second to getCategoryDetails.
     */
    @Override
    public Observable<CategoryResponse> call(Integer integer) {
        return repository.requestChannelItems(channelId, integer);
    }
}
