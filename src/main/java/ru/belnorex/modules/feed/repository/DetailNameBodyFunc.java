package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;
import ru.belnorex.modules.feed.dto.CommentResponse;

/**
 * Holds no state, so a single shared instance is reused. It converts a CommentResponse into
 * DetailPostData.
 */
final class DetailNameBodyFunc implements Func1 {
    private static final DetailNameBodyFunc INSTANCE = new DetailNameBodyFunc();

    private DetailNameBodyFunc() {
    }


    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        return ((CommentResponse) o).toDetail();
    }
}
