/*
 * Rx error callback used by loadProducts; it casts the throwable and passes it to
 * BillingPresenter.onLoadError, which shows the error state.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class ErrorAction implements Action1 {
    private final BillingPresenter presenter;

    private ErrorAction(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BillingPresenter presenter) {
        return new ErrorAction(presenter);
    }

    @Override public void call(Object throwable) {
        presenter.onLoadError((java.lang.Throwable)throwable);
    }
}
