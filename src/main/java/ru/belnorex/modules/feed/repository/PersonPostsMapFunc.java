package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.data.DataList;
import ru.belnorex.modules.feed.dto.FeedResponse;

final class PersonPostsMapFunc implements Func1 {

    private final int limit;

    private PersonPostsMapFunc(int limit) {
        this.limit = limit;
    }

    public static Func1 create(int limit) {
        return new PersonPostsMapFunc(limit);
    }

    @Override
    public Object call(Object o) {
        // Limit comes from the request. The third argument stays 20 for any limit.
        return new DataList(((FeedResponse) o).toFeed(), this.limit, 20);
    }
}
