/*
 * Shows one category as a title and a cover image and reports taps with the bound CategoryItem.
 * The click listener is set once in the constructor and reads the holder's item at click time, so
 * rebinding a recycled holder needs no new listener.
 */
package ru.belnorex.screens.category.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.screens.utils.ImageLoader;

import rx.functions.Action1;

public class CategoryItemViewHolder extends BaseViewHolder<CategoryItem> {

    private TextView titleView;
    private ImageView coverView;

    private ImageLoader imageLoader;

    public static CategoryItemViewHolder create(ViewGroup parent, Action1<CategoryItem> action) {
        int layout = R.layout.list_category_item_layout;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new CategoryItemViewHolder(view, action);
    }

    public CategoryItemViewHolder(View itemView, Action1<CategoryItem> action) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.list_category_item_title);
        coverView = (ImageView) itemView.findViewById(R.id.list_category_item_cover);
        // One loader per holder, reused on each bind with a new URL.
        imageLoader = new ImageLoader().setContext(itemView.getContext());

        itemView.setOnClickListener(CategoryItemClickListener.create(this, action));
    }

    void dispatchClick(Action1 action, View v) {
        // Taps before the first bind, or when no action was given, are ignored.
        if (action != null && item != null) {
            action.call(item);
        }
    }

    public void bind(CategoryItem item) {
        super.bind(item);
        titleView.setText(item.getName());

        // The same square placeholder is shown while the image loads and when it fails.
        imageLoader
                .setUrl(item.getThumbCoverUrl())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(coverView);
    }

}
