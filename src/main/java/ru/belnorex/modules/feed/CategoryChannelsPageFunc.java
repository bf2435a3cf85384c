/*
 * Binds a page and a query so that the pager can fetch category channels by supplying only a query
 * mode.
 */
package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class CategoryChannelsPageFunc implements Func1<Integer, Observable<ChannelsResponse>> {

    private final FeedRepository repository;
    private final int page;
    private final String query;

    private CategoryChannelsPageFunc(FeedRepository repository, int page, String query) {
        this.repository = repository;
        this.page = page;
        this.query = query;
    }

    public static CategoryChannelsPageFunc create(FeedRepository repository, int page, String query) {
        return new CategoryChannelsPageFunc(repository, page, query);
    }

    @Override
    public Observable<ChannelsResponse> call(Integer integer) {
        // The Integer from the pager is the query mode; page and query stay as given when this
        // function was created.
        return repository.requestCategoryChannelsPage(page, query, integer);
    }
}
