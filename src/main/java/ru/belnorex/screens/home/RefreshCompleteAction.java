/*
 * Callback passed along with each first-page load; it tells the presenter to settle the footer
 * state and stop the refresh spinner.
 */
package ru.belnorex.screens.home;

import rx.functions.Action0;

final class RefreshCompleteAction implements Action0 {

    private final HomePresenter presenter;

    private RefreshCompleteAction(HomePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(HomePresenter presenter) {
        return new RefreshCompleteAction(presenter);
    }

    @Override
    public void call() {
        presenter.onRefreshComplete();
    }
}
