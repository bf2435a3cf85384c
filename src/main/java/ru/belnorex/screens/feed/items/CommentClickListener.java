/*
 * Routes taps on a row's comment button to FeedViewHolder.onCommentClick, with the listener fixed
 * at construction; the holder resolves which post to open, so one instance serves every post the
 * row later shows.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private CommentClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new CommentClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onCommentClick(listener, view);
    }
}
