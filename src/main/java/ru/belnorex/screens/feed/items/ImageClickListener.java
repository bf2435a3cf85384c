/*
 * Routes taps on a post's media image to FeedViewHolder.onImageClick, with the listener fixed at
 * construction; the holder then opens the media item of whichever post is bound at that moment.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private ImageClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new ImageClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onImageClick(listener, view);
    }
}
