package ru.belnorex.screens.home2;

import ru.belnorex.model.UserProfile;

import rx.functions.Action1;

/**
 * Receives the fetchAccount result and passes it to showProfile, which caches
 * and binds it.
 */
final class ProfileSuccessAction implements Action1 {
    private final ProfilePresenter presenter;

    private ProfileSuccessAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ProfileSuccessAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.showProfile((UserProfile) o);
    }
}
