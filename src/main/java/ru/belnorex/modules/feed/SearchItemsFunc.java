/*
 * Turns one search response into a DataList labelled with the page that searchItems requested.
 */
package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class SearchItemsFunc implements Func1<ChannelsResponse, DataList<ChannelItem>> {

    private final int page;

    private SearchItemsFunc(int page) {
        this.page = page;
    }

    public static SearchItemsFunc create(int page) {
        return new SearchItemsFunc(page);
    }

    @Override
    public DataList<ChannelItem> call(ChannelsResponse channelsResponse) {
        // A search for page 2 yields a DataList with page 2, taken from the bound value and not
        // from the response.
        return new DataList<>(channelsResponse.getChannels(), page, 20);
    }
}
