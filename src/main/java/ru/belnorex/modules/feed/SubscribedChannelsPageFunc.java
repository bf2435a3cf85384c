package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class SubscribedChannelsPageFunc implements Func1<Integer, Observable<ChannelsResponse>> {

    private final FeedRepository repository;
    private final int page;

    private SubscribedChannelsPageFunc(FeedRepository repository, int page) {
        this.repository = repository;
        this.page = page;
    }

    public static SubscribedChannelsPageFunc create(FeedRepository repository, int page) {
        return new SubscribedChannelsPageFunc(repository, page);
    }

    /**
     * This mirrors ChannelPageFunc but goes through requestSubscribedChannelsPage. The supplied
     * Integer becomes the query mode, and the stored page stays the page.
     */
    @Override
    public Observable<ChannelsResponse> call(Integer integer) {
        return repository.requestSubscribedChannelsPage(page, integer);
    }
}
