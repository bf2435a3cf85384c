/*
 * Forwards each subscription update from the repository's update stream to the presenter, which
 * reloads the first page only if no load is running.
 */
package ru.belnorex.screens.home;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

import rx.functions.Action1;

final class EventAction implements Action1 {

    private final HomePresenter presenter;

    private EventAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new EventAction(presenter);
    }

    @Override
    public void call(Object event) {
        presenter.onEventReceived((SubscribeUpdate) event);
    }
}
