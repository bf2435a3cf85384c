/*
 * View holder for the category header row. create() inflates the header layout without attaching
 * it to the parent, the constructor looks up the cover and title views once, and bind() fills them
 * from a CategoryItem.
 */
package ru.belnorex.screens.category.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.screens.utils.ImageLoader;

public class CategoryHeaderViewHolder extends BaseViewHolder {

    private ImageView coverView;
    private TextView titleView;
    private ImageLoader imageLoader;

    public static CategoryHeaderViewHolder create(ViewGroup parent) {
        return new CategoryHeaderViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_category_header_layout, parent, false));
    }


    public CategoryHeaderViewHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.list_category_header_cover_iv);
        titleView = (TextView) itemView.findViewById(R.id.list_category_header_title_tv);
        // One loader per holder, tied to the item view's context and reused on every bind.
        imageLoader = new ImageLoader().setContext(itemView.getContext());
    }


    @Override
    public void bind(Object o) {
        // Casts the item, so passing anything but a CategoryItem throws ClassCastException.
        bind((CategoryItem) o);
    }

    public void bind(CategoryItem item) {
        super.bind(item);
        titleView.setText(item.getName());
        // The same wide placeholder shows while the cover loads and when loading fails.
        imageLoader.setUrl(item.getCoverUrl()).setPlaceholder(R.drawable.ic_placeholder_wide).setError(R.drawable.ic_placeholder_wide).into(coverView);
    }


}
