/*
 * Action1 that casts each emitted value to FeedItem and passes it to replaceItem, which swaps the
 * matching row in the list after a feed item is opened.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.model.FeedItem;

import rx.functions.Action1;

final class ItemUpdateAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private ItemUpdateAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new ItemUpdateAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.replaceItem((FeedItem) o);
    }
}
