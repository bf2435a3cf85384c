package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.data.DataList;
import ru.belnorex.modules.feed.dto.FeedResponse;

final class LikedPostsMapFunc implements Func1 {

    private final int limit;

    private LikedPostsMapFunc(int limit) {
        this.limit = limit;
    }

    public static Func1 create(int limit) {
        return new LikedPostsMapFunc(limit);
    }

    @Override
    public Object call(Object o) {
        // Limit comes from the request. The third argument is fixed at 20, independent of limit.
        return new DataList(((FeedResponse) o).toFeed(), this.limit, 20);
    }
}
