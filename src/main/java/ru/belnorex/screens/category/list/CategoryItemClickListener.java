/*
 * Forwards a row click to its view holder, which calls the action with the item bound at that
 * moment, so a recycled holder reports its current category rather than the one it had when
 * created.
 */
package ru.belnorex.screens.category.list;

import android.view.View;

import rx.functions.Action1;

final class CategoryItemClickListener implements View.OnClickListener {

    private final CategoryItemViewHolder viewHolder;
    private final Action1 action;

    private CategoryItemClickListener(CategoryItemViewHolder viewHolder, Action1 action) {
        this.viewHolder = viewHolder;
        this.action = action;
    }

    public static View.OnClickListener create(CategoryItemViewHolder viewHolder, Action1 action) {
        return new CategoryItemClickListener(viewHolder, action);
    }

    @Override
    public void onClick(View v) {
        viewHolder.dispatchClick(action, v);
    }

}
