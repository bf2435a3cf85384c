package ru.belnorex.screens.channel.detail;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

/**
 * Forwards each emitted value to onNetworkResponse; a value that is not a BaseResponse fails the cast.
 */
final class NetworkResponseAction implements Action1 {
    private final DetailChannelPresenter presenter;

    private NetworkResponseAction(DetailChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailChannelPresenter presenter) {
        return new NetworkResponseAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.onNetworkResponse((BaseResponse) o);
    }
}
