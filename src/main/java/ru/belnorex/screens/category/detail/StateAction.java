/*
 * Hands each combined category state to onStateLoaded, which stores the state when it first
 * arrives and afterwards copies its items and header into the held state.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.screens.category.detail.data.CategoryDetailData;

import rx.functions.Action1;

final class StateAction implements Action1 {

    private final DetailCategoryPresenter presenter;

    private StateAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailCategoryPresenter presenter) {
        return new StateAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onStateLoaded((CategoryDetailData) o);
    }

}
