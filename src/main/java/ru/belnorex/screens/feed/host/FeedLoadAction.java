/*
 * Adapts an untyped RxJava Action1 callback to FeedPresenter.onFeedsLoaded, carrying a fixed
 * updateFront flag.
 */
package ru.belnorex.screens.feed.host;

import java.util.List;

import ru.belnorex.model.CategoryItem;

import rx.functions.Action1;

final class FeedLoadAction implements Action1 {
    private final FeedPresenter presenter;
    private final boolean updateFront;

    private FeedLoadAction(FeedPresenter presenter, boolean updateFront) {
        this.presenter = presenter;
        this.updateFront = updateFront;
    }

    public static Action1 create(FeedPresenter presenter, boolean updateFront) {
        return new FeedLoadAction(presenter, updateFront);
    }

    public void call(Object feeds) {
        // The unchecked cast assumes the stream emits List<CategoryItem>. Any other type throws
        // ClassCastException here.
        presenter.onFeedsLoaded(updateFront, (List<CategoryItem>) feeds);
    }
}
