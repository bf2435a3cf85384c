/*
 * RxJava callback for the channel detail screen. It receives the combined channel-and-feed value
 * and hands it to the presenter's applyData. Each presenter gets its own instance through create.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.screens.channel.detail.model.DetailChannelData;

import rx.functions.Action1;

final class ChannelDetailAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private ChannelDetailAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new ChannelDetailAction(presenter);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a DetailChannelData, or the cast throws ClassCastException.
        this.presenter.applyData((DetailChannelData) o);
    }
}
