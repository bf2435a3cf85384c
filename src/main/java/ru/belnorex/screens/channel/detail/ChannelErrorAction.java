/*
 * Error callback tied to one FeedItem. When its stream fails, the Throwable goes to the
 * presenter's onItemResult together with that item, so the presenter can tell which item's request
 * failed.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.model.FeedItem;

import rx.functions.Action1;

final class ChannelErrorAction implements Action1 {
    private final DetailChannelPresenter presenter;
    private final FeedItem item;

    private ChannelErrorAction(DetailChannelPresenter presenter, FeedItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 create(DetailChannelPresenter presenter, FeedItem item) {
        return new ChannelErrorAction(presenter, item);
    }

    @Override
    public void call(Object o) {
        // The emitted value must be a Throwable; anything else fails the cast.
        this.presenter.onItemResult(this.item, (Throwable) o);
    }
}
