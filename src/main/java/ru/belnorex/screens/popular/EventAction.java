/*
 * Forwards each value from the feed's update stream to the presenter, cast to SubscribeUpdate, so
 * onFavoriteChanged can patch the matching list item; a value of any other type throws
 * ClassCastException.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

final class EventAction implements Action1 {
    private final PopularPresenter presenter;

    private EventAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PopularPresenter presenter) {
        return new EventAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onFavoriteChanged((SubscribeUpdate) o);
    }

}
