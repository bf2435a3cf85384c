/*
 * Pairs a feed item with its loaded post data into one DetailPostCombinatedData, as an RxJava
 * two-argument function. It holds no state, so one shared instance from getInstance serves every
 * caller.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;
import ru.belnorex.screens.feed.detail.data.DetailPostCombinatedData;
import ru.belnorex.screens.feed.detail.data.DetailPostData;

import rx.functions.Func2;

final class DetailCombineFunc implements Func2<FeedItem, DetailPostData, DetailPostCombinatedData> {
    private static final DetailCombineFunc INSTANCE = new DetailCombineFunc();

    /**
     * Private, so INSTANCE stays the only object.
     */
    private DetailCombineFunc() {
    }

    public static Func2<FeedItem, DetailPostData, DetailPostCombinatedData> getInstance() {
        return INSTANCE;
    }

    @Override
    public DetailPostCombinatedData call(FeedItem feedItem, DetailPostData detailPostData) {
        return new DetailPostCombinatedData(feedItem, detailPostData);
    }
}
