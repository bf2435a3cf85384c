/*
 * Error callback for a like toggle that keeps the item it was created for, so onToggleFailed can
 * restore that item's marked flag; a new one is made for each toggle.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.FeedItem;

import rx.functions.Action1;

final class ItemErrorAction implements Action1 {
    private final DetailPresenter presenter;
    private final FeedItem item;

    private ItemErrorAction(final DetailPresenter presenter, final FeedItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    public static Action1 create(final DetailPresenter presenter, final FeedItem item) {
        return new ItemErrorAction(presenter, item);
    }

    @Override
    public void call(final Object t) {
        presenter.onToggleFailed(item, (Throwable) t);
    }
}
