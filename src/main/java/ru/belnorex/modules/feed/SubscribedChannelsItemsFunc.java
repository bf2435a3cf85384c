/*
 * Turns a ChannelsResponse into a DataList for loadSubscribedChannelsPage, labelled with the page
 * given at creation.
 */
package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class SubscribedChannelsItemsFunc implements Func1<ChannelsResponse, DataList<ChannelItem>> {

    private final int page;

    private SubscribedChannelsItemsFunc(int page) {
        this.page = page;
    }

    public static SubscribedChannelsItemsFunc create(int page) {
        return new SubscribedChannelsItemsFunc(page);
    }

    @Override
    public DataList<ChannelItem> call(ChannelsResponse channelsResponse) {
        // A request for page 4 is labelled 4 even if the response holds fewer channels.
        return new DataList<>(channelsResponse.getChannels(), page, 20);
    }
}
