/*
 * Click listener that sends a channel row's click to HomeItemViewHolder.onItemClick with an action
 * fixed at construction. The holder checks at click time whether an item is bound.
 */
package ru.belnorex.screens.home.view;

import android.view.View;

import rx.functions.Action1;

final class HomeItemClickListener implements View.OnClickListener {
    private final HomeItemViewHolder holder;
    private final Action1 action;

    private HomeItemClickListener(HomeItemViewHolder holder, Action1 action) {
        this.holder = holder;
        this.action = action;
    }

    public static View.OnClickListener create(HomeItemViewHolder holder, Action1 action) {
        return new HomeItemClickListener(holder, action);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(action, v);
    }
}
