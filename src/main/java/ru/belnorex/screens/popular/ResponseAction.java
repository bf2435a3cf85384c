/*
 * Success callback for a subscribe or unsubscribe request: the response, cast to BaseResponse,
 * goes to onResponse, which only restores the content view.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;
import ru.belnorex.modules.network.response.BaseResponse;

final class ResponseAction implements Action1 {
    private final PopularPresenter presenter;

    private ResponseAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PopularPresenter presenter) {
        return new ResponseAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onResponse((BaseResponse) o);
    }

}
