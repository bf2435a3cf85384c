/*
 * Action1 that casts each emitted value to LikePost and hands it to onLikeChanged, so the
 * presenter updates that post's marked state in the list.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.model.LikePost;

import rx.functions.Action1;

final class LikeUpdateAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private LikeUpdateAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new LikeUpdateAction(presenter);
    }

    @Override
    public void call(Object likePost) {
        presenter.onLikeChanged((LikePost) likePost);
    }
}
