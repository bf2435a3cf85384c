/*
 * Rx mapping function, kept as one shared instance, that casts each element to CommentListResponse
 * and returns its toDetail conversion.
 */
package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.modules.feed.dto.CommentListResponse;

final class CommentListBodyFunc implements Func1 {
    private static final CommentListBodyFunc INSTANCE = new CommentListBodyFunc();

    private CommentListBodyFunc() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // An element of another type throws ClassCastException here, which the map surfaces as an
        // error.
        return ((CommentListResponse) o).toDetail();
    }
}
