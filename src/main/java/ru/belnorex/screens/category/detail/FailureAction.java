/*
 * Passes the error of a failed subscribe or unsubscribe request to the presenter's onFailure,
 * which only restores the content view.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action1;

final class FailureAction implements Action1 {

    private final DetailCategoryPresenter presenter;

    private FailureAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailCategoryPresenter presenter) {
        return new FailureAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onFailure((Throwable) o);
    }

}
