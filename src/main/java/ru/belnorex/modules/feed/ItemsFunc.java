/*
 * Unwraps the single ChannelItem from a ChannelResponse; loadItem maps paged results through the
 * one shared instance, which keeps no state.
 */
package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.subscriptions.api.response.ChannelResponse;

final class ItemsFunc implements Func1<ChannelResponse, ChannelItem> {

    private final static ItemsFunc INSTANCE = new ItemsFunc();

    private ItemsFunc() {
    }

    public static ItemsFunc get() {
        return INSTANCE;
    }

    @Override
    public ChannelItem call(ChannelResponse channelResponse) {
        return channelResponse.getChannel();
    }
}
