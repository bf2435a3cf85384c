/*
 * Wraps the feed converted from each FeedResponse in a DataList whose offset is the one given to
 * create, not one read from the response.
 */
package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.data.DataList;
import ru.belnorex.modules.feed.dto.FeedResponse;

final class MemberPostsMapFunc implements Func1 {

    private final int offset;

    private MemberPostsMapFunc(int offset) {
        this.offset = offset;
    }

    public static Func1 create(int offset) {
        return new MemberPostsMapFunc(offset);
    }

    /**
     * Any input that is not a FeedResponse throws ClassCastException at the cast below.
     */
    @Override
    public Object call(Object o) {
        // The offset comes from the request; the page limit is always 20.
        return new DataList(((FeedResponse) o).toFeed(), this.offset, 20);
    }
}
