/*
 * Click listener that forwards a tap on the open-in-Telegram button to
 * ChannelHeaderViewHolder.onTelegramClick, together with the action it was created with. It holds
 * no other state.
 */
package ru.belnorex.screens.channel.detail.view;

import android.view.View;

import rx.functions.Action1;

final class TelegramClickListener implements View.OnClickListener {
    private final ChannelHeaderViewHolder holder;
    private final Action1 action;

    private TelegramClickListener(ChannelHeaderViewHolder holder, Action1 action) {
        this.holder = holder;
        this.action = action;
    }

    public static View.OnClickListener create(ChannelHeaderViewHolder holder, Action1 action) {
        return new TelegramClickListener(holder, action);
    }

    @Override
    public void onClick(View view) {
        this.holder.onTelegramClick(this.action, view);
    }
}
