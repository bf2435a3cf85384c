/*
 * Reports a failure of the combined category and first-page load to the presenter, which shows a
 * full-screen error or an error footer depending on whether data is held.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action1;

final class LoadFailureAction implements Action1 {

    private final DetailCategoryPresenter presenter;

    private LoadFailureAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailCategoryPresenter presenter) {
        return new LoadFailureAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadFailed((Throwable) o);
    }

}
