package ru.belnorex.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder that remembers the last bound item, so click listeners can read it later.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected T item;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(T item) {
        this.item = item;
    }
}
