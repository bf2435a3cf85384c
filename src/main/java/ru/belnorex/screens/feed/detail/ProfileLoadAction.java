/*
 * Success callback for the account fetch: it casts the value to UserProfile and hands it to
 * onProfileLoaded, which stores it and shows the avatar.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.model.UserProfile;

import rx.functions.Action1;

final class ProfileLoadAction implements Action1 {
    private final DetailPresenter presenter;

    private ProfileLoadAction(final DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(final DetailPresenter presenter) {
        return new ProfileLoadAction(presenter);
    }

    @Override
    public void call(final Object t) {
        presenter.onProfileLoaded((UserProfile) t);
    }
}
