/*
 * Routes taps on the mark button to FeedViewHolder.onMarkClick, which updates the post's mark
 * state and icon before reporting it to the listener captured here.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class MarkClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private MarkClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new MarkClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onMarkClick(listener, view);
    }
}
