/*
 * Supplies the subscribed-channel rows to PaginatedAdapter, optionally preceded by one header row
 * whose tap runs the header action. The presenter passes the list and a placeholder count of 0 or
 * 1. Positions are shifted by that count when reading the list, and view type 0 marks the header.
 */
package ru.belnorex.screens.subscriptions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter.ChannelActionListener;
import ru.belnorex.screens.category.detail.adapter.ChannelViewHolder;
import ru.belnorex.screens.subscription.SubscriptionHeaderViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

import rx.functions.Action0;

public class SubscriptionsAdapter extends PaginatedAdapter {
    private DataList<ChannelItem> items;
    private ChannelActionListener itemListener;
    private Action0 headerAction;
    /**
     * Number of rows placed before the channel list; the header checks below treat only the value
     * 1 as a header.
     */
    private int placeholderCount = 0;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createSubscriptionViewHolder(parent, viewType);
    }

    protected BaseViewHolder createSubscriptionViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header row, which gets the header action. Every other type is a
        // channel row.
        return viewType == 0 ? SubscriptionHeaderViewHolder.create(parent, headerAction) :
                ChannelViewHolder.create(parent, true, itemListener);
    }

    protected void bindItemViewHolder(BaseViewHolder holder, int position) {
        // A header row is bound with true rather than an item. Example: with placeholderCount 1,
        // position 3 reads items.get(2).
        if (position == 0 && placeholderCount == 1) {
            holder.bind(true);
        } else {
            holder.bind(items.get(position - placeholderCount));
        }
    }

    @Override
    protected int getDataCount() {
        // With no list yet the count is 0, even when a header was requested, so nothing is shown
        // until setItems supplies data.
        return items == null ? 0 : items.size() + placeholderCount;
    }

    @Override
    protected int getDataItemViewType(int position) {
        return position == 0 && placeholderCount == 1 ? 0 : 1;
    }

    /**
     * Stores the caller's list reference, so removals made by the presenter are seen here once
     * removeItemAt notifies the row.
     */
    public void setItems(DataList<ChannelItem> items, int placeholderCount) {
        this.items = items;
        this.placeholderCount = placeholderCount;
        notifyDataSetChanged();
    }

    public void setItemListener(ChannelActionListener listener) {
        // Holders receive the listener value current at creation, so it must be set before rows
        // are created, as the fragment does in onViewCreated.
        this.itemListener = listener;
    }

    public void setHeaderAction(Action0 action) {
        this.headerAction = action;
    }
}
