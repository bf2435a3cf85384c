/*
 * Turns a ChannelsResponse into a DataList for loadSubscriptionPage, labelled with the page given
 * at creation.
 */
package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class ItemsOfChannelFunc implements Func1<ChannelsResponse, DataList<ChannelItem>> {

    private final int page;

    private ItemsOfChannelFunc(int page) {
        this.page = page;
    }

    public static ItemsOfChannelFunc create(int page) {
        return new ItemsOfChannelFunc(page);
    }

    @Override
    public DataList<ChannelItem> call(ChannelsResponse channelsResponse) {
        // The page comes from the caller, not from the response, so a request for page 3 is
        // labelled 3.
        return new DataList<>(channelsResponse.getChannels(), page, 20);
    }
}
