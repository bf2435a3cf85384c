/*
 * Routes taps on the link preview area to FeedViewHolder.onLinkClick, passing the row view given
 * at creation, for its Context, along with the tapped view.
 */
package ru.belnorex.screens.feed.items;

import android.view.View;

final class WebLinkClickListener implements View.OnClickListener {
    private final FeedViewHolder holder;
    private final View view;

    private WebLinkClickListener(FeedViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    public static View.OnClickListener create(FeedViewHolder holder, View view) {
        return new WebLinkClickListener(holder, view);
    }

    @Override
    public void onClick(View view) {
        holder.onLinkClick(this.view, view);
    }
}
