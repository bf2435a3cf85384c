/*
 * Routes taps on a row's share button to FeedViewHolder.onShareClick; the sharing is left to the
 * listener captured here, which gets the whole post when both it and a bound item exist.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private ShareClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new ShareClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onShareClick(listener, view);
    }
}
