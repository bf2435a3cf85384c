/*
 * Paged channel list for search results. Position 0 is a search header of view type 1, followed by
 * one row per ChannelItem; the footer position comes from the PaginatedAdapter base. Data
 * positions are offset by one, so position p shows items.get(p - 1). Click handling is fixed when
 * a holder is created: the header gets the header action and each channel row gets the
 * ChannelActionListener.
 */
package ru.belnorex.screens.category.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter;
import ru.belnorex.screens.category.detail.adapter.ChannelViewHolder;
import ru.belnorex.screens.category.list.ChannelSearchHeaderViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

import rx.functions.Action0;

public class ChannelAdapter extends PaginatedAdapter {
    private DataList<ChannelItem> items;
    private DetailCategoryAdapter.ChannelActionListener channelClickAction;
    private Action0 headerClickAction;

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return viewType == 1
                ? ChannelSearchHeaderViewHolder.create(parent, headerClickAction)
                : ChannelViewHolder.create(parent, false, channelClickAction);
    }

    protected void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // Position 0 is the header and has no item. With 2 items, positions 1 and 2 bind items 0
        // and 1.
        if (position > 0) {
            viewHolder.bind(items.get(position - 1));
        }
    }

    @Override
    protected int getDataCount() {
        // The count includes the header, so 2 channels give 3 data rows. A null list gives none,
        // not even the header.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The header and footer get fixed ids, -2 and -3; every other position uses its channel's
        // own id, looked up with the same offset of one.
        return position == 0
                ? -2
                : position == getFooterPosition()
                ? -3
                : items.get(position - 1).getId();

    }

    @Override
    protected int getDataItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }

    public void setItems(DataList<ChannelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setChannelClickAction(DetailCategoryAdapter.ChannelActionListener channelClickAction) {
        this.channelClickAction = channelClickAction;
    }

    public void setHeaderClickAction(Action0 headerClickAction) {
        this.headerClickAction = headerClickAction;
    }
}
