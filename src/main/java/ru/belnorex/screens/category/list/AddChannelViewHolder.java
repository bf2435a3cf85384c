/*
 * Inflates the add-channel row and makes a tap anywhere on it call the given action; nothing here
 * reads the bound Boolean.
 */
package ru.belnorex.screens.category.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;

import rx.functions.Action0;

public class AddChannelViewHolder extends BaseViewHolder<Boolean> {

    public static AddChannelViewHolder create(ViewGroup parent, Action0 action) {
        int layout = R.layout.list_category_add_channel_layout;
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new AddChannelViewHolder(view, action);
    }

    public AddChannelViewHolder(View itemView, Action0 action) {
        super(itemView);
        itemView.setOnClickListener(AddChannelClickListener.create(action));
    }

}
