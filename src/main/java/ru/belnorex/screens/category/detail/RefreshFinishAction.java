/*
 * Given as the no-argument action of the first-page load; it tells the presenter to recompute the
 * footer state from position 0 and to stop the swipe-refresh spinner.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action0;

final class RefreshFinishAction implements Action0 {

    private final DetailCategoryPresenter presenter;

    private RefreshFinishAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(DetailCategoryPresenter presenter) {
        return new RefreshFinishAction(presenter);
    }

    @Override
    public void call() {
        presenter.onRefreshFinished();
    }

}
