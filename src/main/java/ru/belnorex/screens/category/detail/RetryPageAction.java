/*
 * Given as the no-argument action of a page load; it calls onPageFinished with the page's
 * position, which recomputes the footer: READY while the list is full, otherwise COMPLETE.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action0;

final class RetryPageAction implements Action0 {

    private final DetailCategoryPresenter presenter;
    private final int position;

    private RetryPageAction(DetailCategoryPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action0 create(DetailCategoryPresenter presenter, int position) {
        return new RetryPageAction(presenter, position);
    }

    @Override
    public void call() {
        presenter.onPageFinished(position);
    }

}
