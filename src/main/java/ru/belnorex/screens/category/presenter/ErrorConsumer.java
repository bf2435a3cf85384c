/*
 * Rx error callback that casts what it receives to Throwable and passes it to
 * SearchPresenter.onItemsError; any other type throws ClassCastException.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final SearchPresenter presenter;

    private ErrorConsumer(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void call(Object throwable) {
        presenter.onItemsError((Throwable) throwable);
    }

}
