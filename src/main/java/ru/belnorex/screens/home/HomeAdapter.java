/*
 * Flattens a paged channel list into one position-indexed list for a RecyclerView, putting a
 * category header before each run of channels that share a subscribed category. Categories are
 * looked up by id in a map filled by setCachedItems, which must run before setItems, because
 * setItems does nothing while that map is empty. Clicks on either row kind come back through small
 * action objects and go on to the single listener, if one is set.
 */
package ru.belnorex.screens.home;

import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.home.view.HomeHeaderViewHolder;
import ru.belnorex.screens.home.view.HomeItemViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class HomeAdapter extends PaginatedAdapter {
    /**
     * Keys run 0..size-1 with no gaps, because setItems puts each row at the current size, so
     * size() is the row count and get(position) is the row.
     */
    private SparseArray<Object> items = new SparseArray<>();
    /**
     * Category lookup by id, used only when setItems builds header rows.
     */
    private LongSparseArray<CategoryItem> itemsById = new LongSparseArray<>();
    private HomeAdapterListener listener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    // View type 1 is a category header, 0 is a channel entry
    protected BaseViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? HomeHeaderViewHolder.create(parent, ItemClickAction.create(this)) :
                HomeItemViewHolder.create(parent, EntryClickAction.create(this));
    }

    void onItemClicked(CategoryItem item) {
        if (listener != null) listener.onItemClicked(item);
    }

    void onEntryClicked(ChannelItem item) {
        if (listener != null) listener.onEntryClicked(item);
    }

    /**
     * The holder kind matches the row because getDataItemViewType and createHomeViewHolder use the
     * same 1/0 split; any mismatch would throw ClassCastException.
     */
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof HomeHeaderViewHolder) ((HomeHeaderViewHolder) holder).bindItem((CategoryItem) items.get(position));
        else ((HomeItemViewHolder) holder).bindItem((ChannelItem) items.get(position));

    }

    @Override
    protected int getDataCount() {
        return items.size();
    }

    @Override
    protected int getDataItemViewType(int position) {
        return items.get(position) instanceof CategoryItem ? 1 : 0;
    }

    public void setCachedItems(List<CategoryItem> categoryItems) {
        // Replaces the lookup rather than merging, so categories missing from the new list drop
        // out.
        itemsById.clear();

        for (int i = 0; i < categoryItems.size(); i++) {
            CategoryItem category = categoryItems.get(i);
            itemsById.put(category.getId(), category);
        }
    }

    public void setItems(DataList<ChannelItem> items) {
        // Without categories no headers can be built, so the old rows stay and no change is
        // signalled.
        if (itemsById.size() == 0) return;
        this.items.clear();
        // Starting at -1 gives the first entry a header unless its category id is -1. For example,
        // category ids 5, 5, 7 give five rows: header 5, entry, entry, header 7, entry.
        long currentCategoryId = -1;

        for (int i = 0; i < items.size(); i++) {
            ChannelItem item = items.get(i);

            // Insert a category header whenever the category changes
            if (item.getSubscribedCategoryId() != currentCategoryId) {
                currentCategoryId = item.getSubscribedCategoryId();
                this.items.put(this.items.size(), itemsById.get(currentCategoryId));
            }

            this.items.put(this.items.size(), item);
        }

        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setListener(HomeAdapterListener listener) {
        this.listener = listener;
    }

    public interface HomeAdapterListener {
        void onItemClicked(CategoryItem item);
        void onEntryClicked(ChannelItem item);
    }
}
