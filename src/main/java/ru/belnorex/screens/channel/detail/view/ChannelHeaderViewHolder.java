/*
 * List header row for a channel. It shows the cover, name, description and subscriber count, plus
 * a subscribe button whose color, background and label follow the subscribed flag. Taps on the
 * subscribe button and on the open-in-Telegram button go through two small listener classes back
 * into this holder. The holder then reports them to a single Action1<Integer> as code 0 or 1.
 * While the inherited item is null, taps are dropped.
 */
package ru.belnorex.screens.channel.detail.view;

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
import ru.belnorex.screens.utils.ImageLoader;

import rx.functions.Action1;

public class ChannelHeaderViewHolder extends BaseViewHolder<ChannelItem> {


    private ImageView coverView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView subscribesView;
    private TextView subscribeButton;
    private ImageLoader imageLoader;

    /**
     * attachToRoot is false: the parent is used only to resolve layout parameters, and attaching
     * the row is left to the list.
     */
    public static ChannelHeaderViewHolder create(ViewGroup parent, Action1<Integer> action) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_channel_header_layout, parent, false);
        return new ChannelHeaderViewHolder(view, action);
    }

    public ChannelHeaderViewHolder(View itemView, Action1<Integer> action) {
        super(itemView);

        coverView = (ImageView) itemView.findViewById(R.id.list_channel_header_cover_iv);
        titleView = (TextView) itemView.findViewById(R.id.list_channel_header_title_tv);
        descriptionView = (TextView) itemView.findViewById(R.id.list_channel_header_description);
        subscribesView = (TextView) itemView.findViewById(R.id.list_channel_header_subscribes_count_tv);
        subscribeButton = (TextView) itemView.findViewById(R.id.list_channel_header_button);
        // Both listeners receive the same action, and the holder separates the two taps by the
        // code it sends: 0 for subscribe, 1 for Telegram.
        subscribeButton.setOnClickListener(SubscribeClickListener.create(this, action));
        itemView.findViewById(R.id.list_channel_header_open_in_telegram_button)
                .setOnClickListener(TelegramClickListener.create(this, action));
        // One ImageLoader per holder, built with the row's context and reused on every bind.
        imageLoader = new ImageLoader().setContext(itemView.getContext());
    }

    /**
     * Sends code 0 only when an action was supplied and an item is bound.
     */
    void onSubscribeClick(Action1 action, View v) {
        if (action != null && item != null) {
            action.call(0);

        }
    }

    /**
     * Same guard as onSubscribeClick, but sends code 1.
     */
    void onTelegramClick(Action1 action, View v) {
        if (action != null && item != null) {
            action.call(1);
        }
    }

    @Override
    public void bind(ChannelItem data) {
        super.bind(data);
        titleView.setText(data.getName());
        descriptionView.setText(data.getDescription());
        // The count is shown as its plain decimal string with no digit grouping, so 12000 appears
        // as "12000".
        subscribesView.setText(String.valueOf(data.getSubscribesCount()));
        // The same wide placeholder is shown while the image loads and when the load fails.
        imageLoader.setUrl(data.getAvatarUrl())
                .setPlaceholder(R.drawable.ic_placeholder_wide)
                .setError(R.drawable.ic_placeholder_wide)
                .into(coverView);
        // Both branches set text color, background and label, so a recycled holder does not keep
        // the other state's look.
        if (data.isSubscribed()) {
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
