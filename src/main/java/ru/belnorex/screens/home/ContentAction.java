/*
 * Forwards each combined home-screen result from an Rx subscription to the presenter, casting the
 * untyped value to HomeScreenData; any other type throws ClassCastException.
 */
package ru.belnorex.screens.home;

import ru.belnorex.screens.home.model.HomeScreenData;

import rx.functions.Action1;

final class ContentAction implements Action1 {

    private final HomePresenter presenter;

    private ContentAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(HomePresenter presenter) {
        return new ContentAction(presenter);
    }

    @Override
    public void call(Object result) {
        presenter.onContentLoaded((HomeScreenData) result);
    }
}
