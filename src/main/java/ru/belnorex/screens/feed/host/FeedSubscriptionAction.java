/*
 * Adapts an untyped RxJava Action1 to FeedPresenter.onSubscriptionChanged.
 */
package ru.belnorex.screens.feed.host;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

import rx.functions.Action1;

final class FeedSubscriptionAction implements Action1 {
    private final FeedPresenter presenter;

    private FeedSubscriptionAction(FeedPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(FeedPresenter presenter) {
        return new FeedSubscriptionAction(presenter);
    }

    public void call(Object update) {
        // The cast assumes the stream emits SubscribeUpdate. Any other type throws
        // ClassCastException.
        presenter.onSubscriptionChanged((SubscribeUpdate) update);
    }
}
