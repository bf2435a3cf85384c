/*
 * Stateless RxJava two-argument function that merges a ChannelItem and a DataList into one
 * DetailChannelData. Because it holds no state, instance() always returns the same shared object.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.channel.detail.model.DetailChannelData;

import rx.functions.Func2;

final class ChannelDetailDataFunc implements Func2 {
    private static final ChannelDetailDataFunc INSTANCE = new ChannelDetailDataFunc();

    private ChannelDetailDataFunc() {
    }

    public static Func2 instance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o, Object o2) {
        // Argument order matters: the first value must be the ChannelItem and the second the
        // DataList, or a cast fails.
        return new DetailChannelData((ChannelItem) o, (DataList) o2);
    }
}
