/*
 * Routes taps on the link preview image to FeedViewHolder.onWebImageClick, which opens the
 * attached link, or the media item when there is none, through the listener captured here.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class WebImageClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private WebImageClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new WebImageClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onWebImageClick(listener, view);
    }
}
