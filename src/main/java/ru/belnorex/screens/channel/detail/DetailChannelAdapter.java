/*
 * RecyclerView adapter for the channel screen on top of PaginatedAdapter. Data position 0 is the
 * channel header, and positions from 1 show the feed items shifted by one. View type 0 builds a
 * ChannelHeaderViewHolder with the header click action, and any other type builds a FeedViewHolder
 * with the item listener. Both listeners are read when holders are created, so they must be set
 * before the list first lays out.
 */
package ru.belnorex.screens.channel.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.model.FeedItem;
import ru.belnorex.screens.channel.detail.view.ChannelHeaderViewHolder;
import ru.belnorex.screens.feed.items.FeedViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

import rx.functions.Action1;

public class DetailChannelAdapter extends PaginatedAdapter {

    private FeedViewHolder.FeedItemListener itemListener;
    private Action1<Integer> headerClickAction;
    private DataList<FeedItem> items;
    private ChannelItem header;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected BaseViewHolder createHolder(ViewGroup parent, int type) {
        return type == 0 ?
                ChannelHeaderViewHolder.create(parent, headerClickAction) : FeedViewHolder.create(parent, itemListener);
    }

    protected void bindHolder(BaseViewHolder holder, int position) {
        // For example, position 3 binds items.get(2).
        if (position == 0) {
            holder.bind(header);
        } else {
            holder.bind(items.get(position - 1));
        }
    }

    @Override
    protected int getDataItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    // the channel header has id -2, the footer -3
    @Override
    public long getItemId(int position) {
        return position == 0 ? -2 :
                position == getFooterPosition() ? -3 :
                        items.get(position - 1).getId();
    }

    @Override
    protected int getDataCount() {
        // The header is counted only once it is set. For example, a header and 20 items give 21,
        // and 20 items without a header still give 20.
        return (items == null ? 0 : items.size()) + (header == null ? 0 : 1);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Feed holders drop their images when recycled, before the base class handles the holder.
        if (holder != null &&
                holder instanceof FeedViewHolder) {
            FeedViewHolder feed = (FeedViewHolder) holder;
            feed.clearImages();
        }
        super.onViewRecycled(holder);
    }

    public void setItems(DataList<FeedItem> items) {
        // The list is stored by reference, so later changes the presenter makes to it show after
        // any notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHeader(ChannelItem header) {
        this.header = header;
    }

    public void setItemListener(FeedViewHolder.FeedItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setHeaderClickAction(Action1<Integer> headerClickAction) {
        this.headerClickAction = headerClickAction;
    }
}
