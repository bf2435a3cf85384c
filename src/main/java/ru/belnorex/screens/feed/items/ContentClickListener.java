/*
 * Routes taps on a post's main text to FeedViewHolder.onContentClick, passing the listener
 * captured when the row was built; a null listener is passed through, and the holder then ignores
 * the tap.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class ContentClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private ContentClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new ContentClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onContentClick(listener, view);
    }
}
