/*
 * View holder for one channel row: it shows the name, subscriber count and avatar, optionally a
 * lock for inactive channels, and a subscribe or unsubscribe button. The constructor wires two
 * click paths, both using the listener passed at creation. The button goes through
 * ButtonClickListener to onSubscriptionClicked, and the whole row goes through ItemClickListener
 * to onItemClicked. Both handlers read the item stored by super.bind(), so bind() must run before
 * clicks reach the listener.
 */
package ru.belnorex.screens.category.detail.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter;
import ru.belnorex.screens.utils.ImageLoader;

public class ChannelViewHolder extends BaseViewHolder {

    private ImageView avatarView;
    private TextView nameView;
    private TextView subscribersView;
    private TextView subscribeButton;
    private View lockView;
    private ImageLoader imageLoader;
    /**
     * Fixed for the holder's lifetime; bind() uses it to decide whether inactive channels are
     * dimmed and locked.
     */
    private boolean showLock;

    public static ChannelViewHolder create(ViewGroup parent, boolean showLock, DetailCategoryAdapter.ChannelActionListener listener) {
        return new ChannelViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_channel_item_layout, parent, false), showLock, listener);
    }

    public ChannelViewHolder(View itemView, boolean showLock, DetailCategoryAdapter.ChannelActionListener listener) {
        super(itemView);
        this.showLock = showLock;
        avatarView = (ImageView) itemView.findViewById(R.id.list_channel_item_avatar_iv);
        nameView = (TextView) itemView.findViewById(R.id.list_channel_item_name_tv);
        subscribersView = (TextView) itemView.findViewById(R.id.list_channel_item_subscribes_count_tv);
        subscribeButton = (TextView) itemView.findViewById(R.id.list_channel_item_button);
        lockView = itemView.findViewById(R.id.list_home_item_lock);
        subscribeButton.setOnClickListener(ButtonClickListener.create(this, listener));
        itemView.setOnClickListener(ItemClickListener.create(this, listener));
        imageLoader = new ImageLoader().setContext(itemView.getContext());
    }

    @Override
    public void bind(Object o) {
        bind((ChannelItem) o);
    }

    void onSubscriptionClicked(DetailCategoryAdapter.ChannelActionListener listener, View view) {
        // Does nothing when no listener was supplied or no item has been bound yet.
        if (listener != null && item != null) {
            listener.onSubscriptionToggle((ChannelItem) item);
        }
    }

    /**
     * Clicking the whole row reports onChannelClick. Subscription toggling comes only from the
     * button.
     */
    void onItemClicked(DetailCategoryAdapter.ChannelActionListener listener, View view) {
        if (listener != null && item != null) {
            listener.onChannelClick((ChannelItem) item);
        }
    }

    public void bind(ChannelItem item){
        super.bind(item);
        nameView.setText(item.getName());
        // String.valueOf turns the count into text; a bare int would go to setText(int), which
        // reads its argument as a string resource id.
        subscribersView.setText(String.valueOf(item.getSubscribesCount()));

        imageLoader.setUrl(item.getAvatarUrl())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(avatarView);
        // With showLock on, an inactive channel shows the lock and drops name and avatar to half
        // opacity, while an active one restores full opacity. Alpha is set for both outcomes, so a
        // recycled row does not keep the dimming. With showLock off, alpha is never touched.
        if (showLock) {
            lockView.setVisibility(item.isActive() ? View.GONE : View.VISIBLE);
            nameView.setAlpha(item.isActive() ? 1f : 0.5f);
            avatarView.setAlpha(item.isActive() ? 1f : 0.5f);
        } else {
            lockView.setVisibility(View.GONE);
        }

        // Each branch sets text color, background and label together, so a recycled row never
        // mixes styling from its previous item.
        if (item.isSubscribed()) {
            subscribeButton.setTextColor(Color.WHITE);
            subscribeButton.setBackgroundResource(R.drawable.drawable_unsubscribe_button_selector);
            subscribeButton.setText(R.string.unsubscribe);

        } else {
            subscribeButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary));
            subscribeButton.setBackgroundResource(R.drawable.drawable_subscribe_button_selector);
            subscribeButton.setText(R.string.subscribe);

        }
    }
}
