package ru.belnorex.screens.channel.detail;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

import rx.functions.Action1;

/**
 * Passes each SubscribeUpdate to the presenter's onSubscribeUpdate; a value of any other type fails
 * the cast.
 */
final class SubscribeUpdateAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private SubscribeUpdateAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new SubscribeUpdateAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.onSubscribeUpdate((SubscribeUpdate) o);
    }
}
