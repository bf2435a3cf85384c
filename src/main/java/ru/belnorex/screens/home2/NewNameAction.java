package ru.belnorex.screens.home2;

import ru.belnorex.model.UserProfile;

import rx.functions.Action1;

/**
 * Result of randomizeName. The returned UserProfile replaces the cached profile and is bound
 * to the view.
 */
final class NewNameAction implements Action1 {
    private final ProfilePresenter presenter;

    private NewNameAction(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new NewNameAction(presenter);
    }

    @Override
    public void call(Object o) {
        this.presenter.showProfile((UserProfile) o);
    }
}
