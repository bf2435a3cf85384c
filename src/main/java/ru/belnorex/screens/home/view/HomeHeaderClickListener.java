/*
 * Click listener that sends a header view's click to HomeHeaderViewHolder.onItemClick with an
 * action fixed at construction. The holder decides at click time whether there is an item to
 * report.
 */
package ru.belnorex.screens.home.view;

import android.view.View;

import rx.functions.Action1;

final class HomeHeaderClickListener implements View.OnClickListener {
    private final HomeHeaderViewHolder holder;
    private final Action1 action;

    private HomeHeaderClickListener(HomeHeaderViewHolder holder, Action1 action) {
        this.holder = holder;
        this.action = action;
    }

    public static View.OnClickListener create(HomeHeaderViewHolder holder, Action1 action) {
        return new HomeHeaderClickListener(holder, action);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick(action, v);
    }
}
