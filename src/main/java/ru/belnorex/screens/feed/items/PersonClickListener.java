/*
 * Routes taps on the row's person area to FeedViewHolder.onPersonClick, which asks the captured
 * listener to open the channel of the post the row currently shows.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class PersonClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final FeedViewHolder.FeedItemListener listener;

    private PersonClickListener(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(FeedViewHolder holder, FeedViewHolder.FeedItemListener listener) {
        return new PersonClickListener(holder, listener);
    }

    @Override
    public void onClick(View view) {
        holder.onPersonClick(listener, view);
    }
}
