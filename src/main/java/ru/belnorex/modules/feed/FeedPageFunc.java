package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class FeedPageFunc implements Func1<Integer, Observable<ChannelsResponse>> {

    private final FeedRepository repository;
    private final int page;

    private FeedPageFunc(FeedRepository repository, int page) {
        this.repository = repository;
        this.page = page;
    }

    public static FeedPageFunc create(FeedRepository repository, int page) {
        return new FeedPageFunc(repository, page);
    }

    /**
     * This mirrors ChannelPageFunc but goes through requestFeedPage. The supplied Integer becomes
     * the query mode, and the stored page stays the page.
     */
    @Override
    public Observable<ChannelsResponse> call(Integer integer) {
        return repository.requestFeedPage(page, integer);
    }
}
