/*
 * A paginated RecyclerView adapter that shows a DataList of feed items as FeedViewHolder rows and
 * gives every holder it creates the same item listener. setItems replaces the whole list and
 * redraws every row, while the base class handles paging and the footer.
 */
package ru.belnorex.screens.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.screens.feed.items.FeedViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class FavoriteAdapter extends PaginatedAdapter {
    private FeedViewHolder.FeedItemListener listener;
    private DataList<FeedItem> items;

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createFeedViewHolder(parent, viewType);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((FeedViewHolder) holder, position);
    }

    protected FeedViewHolder createFeedViewHolder(ViewGroup parent, int viewType) {
        // The listener field is read when the holder is created, so setItemListener must run
        // before the first row is built. Holders created earlier keep the reference they were
        // given.
        return FeedViewHolder.create(parent, listener);
    }

    protected void bindItemViewHolder(FeedViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    protected int getDataCount() {
        // A null list counts as zero items, so the adapter can be attached before the first page
        // arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only feed holders have their images cleared. Any other holder type goes straight to the
        // base handling.
        if (holder != null && holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).clearImages();
        }
        super.onViewRecycled(holder);
    }

    public void setItems(DataList<FeedItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemListener(FeedViewHolder.FeedItemListener listener) {
        this.listener = listener;
    }
}
