/*
 * Supplies feed posts to a paginated RecyclerView adapter: the base class asks for the data count,
 * view type, holders and bindings, and these hooks answer from the DataList set through setItems.
 * Every data row uses one view type and one holder class, FeedViewHolder, which is built with the
 * current item listener and bound by list position. Recycled rows release their images before the
 * base class handles them.
 */
package ru.belnorex.screens.feed.items;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class FeedAdapter extends PaginatedAdapter {
    public static int FEED_VIEW_TYPE = 34;
    /* Сам список сообщений */
    private DataList<FeedItem> items;
    private FeedViewHolder.FeedItemListener listener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        bindHolder((FeedViewHolder) viewHolder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected FeedViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder captures the listener when it is created, so setItemListener must be
        // called before rows appear; existing holders keep the old listener.
        return FeedViewHolder.create(parent, listener);
    }

    protected void bindHolder(FeedViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    protected int getDataCount() {
        // With no list set yet, the adapter reports zero data rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The footer row has no post behind it, so it gets a fixed id of -2 rather than indexing
        // past the data.
        if (position == getFooterPosition()) {
            return -2L;
        }

        return items.get(position).getId();
    }

    public void setItems(DataList<FeedItem> items) {
        this.items = items;
        // Обновляем список
        notifyDataSetChanged();
    }

    public void setItemListener(FeedViewHolder.FeedItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null && holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).clearImages();
        }
        super.onViewRecycled(holder);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return FEED_VIEW_TYPE;
    }
}
