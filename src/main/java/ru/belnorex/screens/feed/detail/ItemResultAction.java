/*
 * Callback for the item update stream: it casts each value to LikePost and forwards it to
 * onItemResult, which applies it only to this screen's post.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.LikePost;

import rx.functions.Action1;

final class ItemResultAction implements Action1 {
    private final DetailPresenter presenter;

    private ItemResultAction(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final DetailPresenter presenter) {
        return new ItemResultAction(presenter);
    }

    @Override
    public void call(final Object t) {
        presenter.onItemResult((LikePost) t);
    }
}
