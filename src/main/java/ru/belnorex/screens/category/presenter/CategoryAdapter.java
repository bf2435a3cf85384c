/*
 * Feeds a category grid with one cell per CategoryItem plus one extra trailing cell of view type 1
 * that shows the add-channel holder. The fragment supplies the list and the two click actions.
 * Holders are created by view type and bound by position, and the trailing cell never receives
 * data.
 */
package ru.belnorex.screens.category.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.screens.category.list.AddChannelViewHolder;
import ru.belnorex.screens.category.list.CategoryItemViewHolder;

import rx.functions.Action0;
import rx.functions.Action1;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<CategoryItem> items;
    private Action1<CategoryItem> itemClickAction;
    private Action0 headerClickAction;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Each holder gets the click action current at creation time, so a holder created before a
        // setter call keeps the value it was given.
        return viewType == 1
                ? AddChannelViewHolder.create(parent, headerClickAction)
                : CategoryItemViewHolder.create(parent, itemClickAction);
    }

    public void bindViewHolder(BaseViewHolder viewHolder, int position) {
        // This skips the trailing add-channel cell, whose position equals items.size() and has no
        // backing item.
        if (position < items.size()) {
            viewHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // With three items the count is 4: positions 0 to 2 are categories and position 3 is the
        // add-channel cell. A null list gives an empty grid with no trailing cell.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item is type 1, so with 3 items only position 3
        // gets the add-channel holder.
        return position == items.size() ? 1 : 0;
    }

    public void setItems(List<CategoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemClickAction(Action1<CategoryItem> itemClickAction) {
        this.itemClickAction = itemClickAction;
    }

    public void setHeaderClickAction(Action0 headerClickAction) {
        this.headerClickAction = headerClickAction;
    }

}
