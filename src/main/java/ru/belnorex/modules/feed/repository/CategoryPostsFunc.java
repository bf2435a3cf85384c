/*
 * Lets a raw Func1 forward each emitted value to FeedRepository.fetchCategoryPosts as its last
 * argument, holding the repository and the other three request values.
 */
package ru.belnorex.modules.feed.repository;

import rx.functions.Func1;

/**
 * Turns each query mode into fetchCategoryPosts. The captured categoryId, lastSeen and offset are
 * reused for every page requested.
 */
final class CategoryPostsFunc implements Func1 {

    private final FeedRepository repository;
    private final long categoryId;
    private final double lastSeen;
    private final int offset;

    private CategoryPostsFunc(FeedRepository repository, long categoryId, double lastSeen, int offset) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.lastSeen = lastSeen;
        this.offset = offset;
    }

    /**
     * The untyped Func1 return type means callers get no compile-time check on what goes in or
     * comes out.
     */
    public static Func1 create(FeedRepository repository, long categoryId, double lastSeen, int offset) {
        return new CategoryPostsFunc(repository, categoryId, lastSeen, offset);
    }

    @Override
    public Object call(Object o) {
        // A value that is not an Integer fails this cast with ClassCastException, and whatever
        // fetchCategoryPosts returns is passed on unchecked as Object.
        return repository.fetchCategoryPosts(categoryId, lastSeen, offset, (Integer) o);
    }
}
