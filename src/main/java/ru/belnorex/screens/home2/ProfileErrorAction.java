/*
 * Error callback for the account load. It passes the Throwable to showError, which leaves the
 * cached profile unchanged and marks the refresh done.
 */
package ru.belnorex.screens.home2;

import rx.functions.Action1;

final class ProfileErrorAction implements Action1 {
    private final ProfilePresenter presenter;

    private ProfileErrorAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ProfileErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.showError((Throwable) o);
    }
}
