/*
 * Forwards taps on a feed row's document label to FeedViewHolder.onDocumentClick, with the
 * listener captured at creation; the holder decides what to open from the post it currently shows.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class AttachmentClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private AttachmentClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new AttachmentClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onDocumentClick(listener, view);
    }
}
