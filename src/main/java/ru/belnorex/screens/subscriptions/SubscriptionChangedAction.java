/*
 * Delivers each SubscribeUpdate from the repository's update stream to the presenter's
 * onSubscriptionChanged, which either reloads the first page or removes the affected channel from
 * the list.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

final class SubscriptionChangedAction implements Action1 {
    private final SubscriptionsPresenter presenter;

    private SubscriptionChangedAction(SubscriptionsPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SubscriptionsPresenter presenter) {
        return new SubscriptionChangedAction(presenter);
    }

    @Override public void call(Object object) {
        presenter.onSubscriptionChanged((SubscribeUpdate) object);
    }
}
