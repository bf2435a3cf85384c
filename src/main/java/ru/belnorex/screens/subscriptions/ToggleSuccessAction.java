/*
 * Success callback for a subscribe or unsubscribe request: each emitted value is cast to
 * BaseResponse and passed to onToggleSuccess, which restores the content view without changing the
 * list.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

import ru.belnorex.modules.network.response.BaseResponse;

final class ToggleSuccessAction implements Action1 {
    private final SubscriptionsPresenter presenter;

    private ToggleSuccessAction(SubscriptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SubscriptionsPresenter presenter) {
        return new ToggleSuccessAction(presenter);
    }

    @Override public void call(Object object) {
        presenter.onToggleSuccess((BaseResponse) object);
    }
}
