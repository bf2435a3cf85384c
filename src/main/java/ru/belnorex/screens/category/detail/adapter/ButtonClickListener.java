/*
 * Handles clicks on a channel row's subscribe button. It keeps the view holder and the adapter's
 * action listener, and forwards each click to the holder's onSubscriptionClicked. The holder reads
 * its current item at click time, so a recycled row reports the item last bound.
 */
package ru.belnorex.screens.category.detail.adapter;

import android.view.View;

import ru.belnorex.screens.category.detail.DetailCategoryAdapter;

final class ButtonClickListener implements View.OnClickListener {

    private final ChannelViewHolder holder;
    private final DetailCategoryAdapter.ChannelActionListener listener;

    private ButtonClickListener(ChannelViewHolder holder, DetailCategoryAdapter.ChannelActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(ChannelViewHolder holder, DetailCategoryAdapter.ChannelActionListener listener) {
        return new ButtonClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        holder.onSubscriptionClicked(listener, v);
    }
}
