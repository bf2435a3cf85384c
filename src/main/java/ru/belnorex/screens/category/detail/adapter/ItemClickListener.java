/*
 * Handles clicks on a whole channel row. It holds the view holder and the adapter's action
 * listener, and passes each click to the holder's onItemClicked, which reports onChannelClick for
 * the item bound at that moment.
 */
package ru.belnorex.screens.category.detail.adapter;

import android.view.View;

import ru.belnorex.screens.category.detail.DetailCategoryAdapter;

final class ItemClickListener implements View.OnClickListener {

    private final ChannelViewHolder holder;
    private final DetailCategoryAdapter.ChannelActionListener listener;

    private ItemClickListener(ChannelViewHolder holder, DetailCategoryAdapter.ChannelActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(ChannelViewHolder holder, DetailCategoryAdapter.ChannelActionListener listener) {
        return new ItemClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClicked(listener, v);
    }
}
