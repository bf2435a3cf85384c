package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class ChannelItemsFunc implements Func1<ChannelsResponse, DataList<ChannelItem>> {

    private final int page;

    private ChannelItemsFunc(int page) {
        this.page = page;
    }

    public static ChannelItemsFunc create(int page) {
        return new ChannelItemsFunc(page);
    }

    /**
     * loadFeaturedPage uses this. The page comes from the caller, not the response, and the last
     * DataList argument is always 20.
     */
    @Override
    public DataList<ChannelItem> call(ChannelsResponse channelsResponse) {
        return new DataList<>(channelsResponse.getChannels(), page, 20);
    }
}
