/*
 * Holder for a home-screen header row that shows a category's cover image and name. The
 * constructor installs the click listener and an ImageLoader once. bindItem stores the item
 * through the base class and then fills the title and image. A later click passes whichever item
 * was bound most recently to the action.
 */
package ru.belnorex.screens.home.view;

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

public class HomeHeaderViewHolder extends BaseViewHolder {

    private ImageView backgroundView;
    private TextView titleView;
    private ImageLoader imageLoader;

    @Override
    public void bind(Object data) {
       bindItem((CategoryItem) data);
    }

    public static HomeHeaderViewHolder create(ViewGroup parent, Action1<CategoryItem> clickAction) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_home_header_layout, parent, false);
        return new HomeHeaderViewHolder(view, clickAction);
    }

    public HomeHeaderViewHolder(View view, Action1<CategoryItem> clickAction) {
        super(view);

        view.setOnClickListener(HomeHeaderClickListener.create(this, clickAction));
        backgroundView = (ImageView) view.findViewById(R.id.list_home_header_background);
        titleView = (TextView) view.findViewById(R.id.list_home_header_title);
        imageLoader = new ImageLoader().setContext(view.getContext());
    }

    void onItemClick(Action1 action, View view) {
        // A click before any bind, or with no action supplied, does nothing.
        if (item != null && action != null) {
            action.call(item);
        }
    }

    public void bindItem(CategoryItem item) {
        // super.bind stores the item that onItemClick later reports, so a recycled holder reports
        // its current category.
        super.bind(item);

        titleView.setText(item.getName());
        // The wide placeholder shows while the cover loads and stays if loading fails.
        imageLoader.setUrl(item.getCoverUrl())
                .setPlaceholder(R.drawable.ic_placeholder_wide)
                .setError(R.drawable.ic_placeholder_wide)
                .into(backgroundView);
    }
}
