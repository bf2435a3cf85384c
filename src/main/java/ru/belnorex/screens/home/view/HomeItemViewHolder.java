/*
 * Holder for a channel row on the home screen, with an avatar, name, lock icon and counter. Views
 * and an ImageLoader are looked up once in the constructor. bindItem stores the item through the
 * base class, loads the avatar and styles the row by the channel's active flag. Clicks go through
 * HomeItemClickListener to onItemClick, which reports the last bound item.
 */
package ru.belnorex.screens.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.utils.ImageLoader;

import rx.functions.Action1;

public class HomeItemViewHolder extends BaseViewHolder {
    private ImageView avatarView;
    private TextView titleView;
    private TextView counterView;
    private View lockView;
    private ImageLoader imageLoader;

    @Override
    public void bind(Object data) {
       bindItem((ChannelItem) data);
    }

    public static HomeItemViewHolder create(ViewGroup parent, Action1<ChannelItem> clickAction) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_home_item_layout, parent, false);
        return new HomeItemViewHolder(view, clickAction);
    }

    public HomeItemViewHolder(View view, Action1<ChannelItem> clickAction) {
        super(view);

        avatarView = (ImageView) view.findViewById(R.id.list_home_item_avatar);
        titleView = (TextView) view.findViewById(R.id.list_home_item_title);
        counterView = (TextView) view.findViewById(R.id.list_home_item_counter);
        lockView = view.findViewById(R.id.list_home_item_lock);
        imageLoader = new ImageLoader().setContext(view.getContext());
        view.setOnClickListener(HomeItemClickListener.create(this, clickAction));
    }

    void onItemClick(Action1 clickAction, View v) {
        // There is no callback without an action or before the first bind.
        if (clickAction != null && item != null) {
            clickAction.call(item);
        }
    }

    public void bindItem(ChannelItem item) {
        super.bind(item);
        titleView.setText(item.getName());
        // The square placeholder shows while the avatar loads and also when loading fails.
        imageLoader.setUrl(item.getAvatarUrl())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(avatarView);

        // Inactive channels show the lock and draw title and avatar at 0.5 alpha, while active
        // ones hide the lock at full alpha. Both states are set on every bind, so a recycled row
        // never keeps the previous channel's look.
        lockView.setVisibility(item.isActive() ? View.GONE : View.VISIBLE);
        titleView.setAlpha(item.isActive() ? 1f : 0.5f);
        avatarView.setAlpha(!item.isActive() ? 0.5f : 1f);
        // The counter is hidden on every bind, so it never shows in this holder.
        counterView.setVisibility(View.GONE);

    }
}
