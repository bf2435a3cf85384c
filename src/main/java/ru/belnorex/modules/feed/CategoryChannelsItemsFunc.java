package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;

final class CategoryChannelsItemsFunc implements Func1<ChannelsResponse, DataList<ChannelItem>> {

    private final int page;

    private CategoryChannelsItemsFunc(int page) {
        this.page = page;
    }

    public static CategoryChannelsItemsFunc create(int page) {
        return new CategoryChannelsItemsFunc(page);
    }

    /**
     * This labels the result with the page passed to loadCategoryChannelsPage, whatever Integer
     * the pager used. The value 20 is fixed.
     */
    @Override
    public DataList<ChannelItem> call(ChannelsResponse channelsResponse) {
        return new DataList<>(channelsResponse.getChannels(), page, 20);
    }
}
