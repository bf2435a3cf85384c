/*
 * Stateless Rx mapping function, shared as one instance, that casts each element to
 * CommentResponse and returns its toDetail conversion.
 */
package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.modules.feed.dto.CommentResponse;

final class CommentBodyFunc implements Func1 {
    private static final CommentBodyFunc INSTANCE = new CommentBodyFunc();

    private CommentBodyFunc() {
    }


    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((CommentResponse) o).toDetail();
    }
}
