/*
 * Success callback for sending a comment: each emitted value is cast to DetailPostData and handed
 * to the presenter's onCommentSent. A value of any other type fails the cast with
 * ClassCastException.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.screens.feed.detail.data.DetailPostData;

import rx.functions.Action1;

final class CommentsPageAction implements Action1 {
    private final DetailPresenter presenter;

    private CommentsPageAction(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final DetailPresenter presenter) {
        return new CommentsPageAction(presenter);
    }

    @Override
    public void call(final Object t) {
        presenter.onCommentSent((DetailPostData) t);
    }
}
