/*
 * Carries the position of the failed page, so the presenter's onPageFailed can decide whether to
 * show an error footer; it shows one only when that position equals the current item count.
 */
package ru.belnorex.screens.category.detail;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {

    private final DetailCategoryPresenter presenter;
    private final int position;

    private PageErrorAction(DetailCategoryPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action1 create(DetailCategoryPresenter presenter, int position) {
        return new PageErrorAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onPageFailed(position, (Throwable) o);
    }

}
