/*
 * Paginated RecyclerView adapter for channel rows. The base class asks it for item holders,
 * bindings and the data count, and it answers from the DataList set by the activity, passing the
 * row listener to each holder.
 */
package ru.belnorex.screens.popular;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter;
import ru.belnorex.screens.category.detail.adapter.ChannelViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class PopularAdapter extends PaginatedAdapter {

    private DetailCategoryAdapter.ChannelActionListener itemListener;

    private DataList<ChannelItem> items;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ChannelViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The listener must be set before rows are created, because each holder receives it when it is
     * created.
     */
    protected ChannelViewHolder createHolder(ViewGroup parent, int viewType) {
        return ChannelViewHolder.create(parent, false, itemListener);
    }

    protected void bindHolder(ChannelViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    protected int getDataCount() {
        // Reports zero rows until setItems is first called, so the list can show before any data
        // arrives.
        return items == null ? 0 : items.size();
    }

    public void setItemListener(DetailCategoryAdapter.ChannelActionListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Holds the list object it is given, so items the presenter merges in later show up after the
     * next notify.
     */
    public void setItems(DataList<ChannelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
