/*
 * Value callback of the account fetch in loadNext: the value is cast to UserProfile, and onStatus
 * stores its subscription flag for finishScreen.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;
import ru.belnorex.model.UserProfile;

final class StatusAction implements Action1 {
    private final PopularPresenter presenter;

    private StatusAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(PopularPresenter presenter) {
        return new StatusAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onStatus((UserProfile) o);
    }

}
