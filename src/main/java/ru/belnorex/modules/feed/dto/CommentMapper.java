/*
 * Converts one CommentData into its comment model through toComment, as a single stateless
 * instance for CollectionMapper.
 */
package ru.belnorex.modules.feed.dto;

import rx.functions.Func1;

import ru.belnorex.modules.posts.model.CommentData;

final class CommentMapper implements Func1 {

    private static final CommentMapper INSTANCE = new CommentMapper();

    private CommentMapper() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 has no type check, so an element that is not a CommentData throws
        // ClassCastException.
        return ((CommentData) o).toComment();
    }
}
