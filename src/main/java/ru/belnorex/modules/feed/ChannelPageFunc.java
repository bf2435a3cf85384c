package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class ChannelPageFunc implements Func1<Integer, Observable<ChannelsResponse>> {

    private final FeedRepository repository;
    private final int page;

    private ChannelPageFunc(FeedRepository repository, int page) {
        this.repository = repository;
        this.page = page;
    }

    public static ChannelPageFunc create(FeedRepository repository, int page) {
        return new ChannelPageFunc(repository, page);
    }

    /**
     * The stored page goes to requestSubscriptionPage as its page. The Integer supplied here is
     * passed as its query mode.
     */
    @Override
    public Observable<ChannelsResponse> call(Integer integer) {
        return repository.requestSubscriptionPage(page, integer);
    }
}
