package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.data.DataList;
import ru.belnorex.modules.feed.dto.FeedResponse;

final class CategoryPostsMapFunc implements Func1 {

    private final int limit;

    private CategoryPostsMapFunc(int limit) {
        this.limit = limit;
    }

    public static Func1 create(int limit) {
        return new CategoryPostsMapFunc(limit);
    }

    @Override
    public Object call(Object o) {
        // Limit comes from the request. The third argument is always 20, no matter which limit was
        // requested.
        return new DataList(((FeedResponse) o).toFeed(), this.limit, 20);
    }
}
