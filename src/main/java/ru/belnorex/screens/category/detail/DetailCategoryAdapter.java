/*
 * Shows a category header at position 0, followed by channel rows, on top of a paginated adapter
 * that adds its own footer. Data positions are offset by one for the header, so channel i sits at
 * position i + 1. The action listener must be set before channel holders are created.
 */
package ru.belnorex.screens.category.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.adapter.ChannelViewHolder;
import ru.belnorex.screens.category.detail.adapter.CategoryHeaderViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class DetailCategoryAdapter extends PaginatedAdapter {

    /**
     * Counted as a row only when it is non-null. Setting it does not notify the list, so the next
     * setItems makes the change visible.
     */
    private CategoryItem header;
    private DataList<ChannelItem> items;
    private ChannelActionListener listener;

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseViewHolder)holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return buildHolder(parent, viewType);
    }

    protected BaseViewHolder buildHolder(ViewGroup parent, int viewType) {
        // View type 0 is the header and any other type is a channel row; each channel holder
        // captures whatever listener is set when it is built.
        return viewType == 0
                ? CategoryHeaderViewHolder.create(parent)
                : ChannelViewHolder.create(parent, false, listener);
    }

    protected void bindHolder(BaseViewHolder holder, int position) {
        if (position == 0) {
            holder.bind(header);
        } else {
            // Subtracts one for the header row; for example, position 3 binds items.get(2).
            holder.bind(items.get(position - 1));
        }
    }

    // the header row and the footer row get fixed negative ids
    @Override
    public long getItemId(int position) {
        // For example, position 0 gives -2, the footer position gives -3, and position 2 gives the
        // id of items.get(1).
        return position == 0 ? -2 : position == getFooterPosition() ? -3 : items.get(position - 1).getId();
    }

    @Override
    protected int getDataCount() {
        int dataCount = items == null ? 0 : items.size();
        // The header is counted whenever it is set, even with no items, so a list with only a
        // header has a data count of 1.
        int headerCount = header != null ? 1 : 0;
        return dataCount + headerCount;
    }

    @Override
    protected int getDataItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public void setItems(DataList<ChannelItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setHeader(CategoryItem header) {
        this.header = header;
    }

    public void setChannelActionListener(ChannelActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from channel rows for the subscribe toggle and the row tap.
     */
    public interface ChannelActionListener {
        void onSubscriptionToggle(ChannelItem item);
        void onChannelClick(ChannelItem item);
    }

}
