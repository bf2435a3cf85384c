/*
 * Rx error callback for the subscription-detail query in loadSubscriptions; it casts the throwable
 * and passes it to onProductsLoadError, which shows the error state.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class LoadErrorAction implements Action1 {
    private final BillingPresenter presenter;

    private LoadErrorAction(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BillingPresenter presenter) {
        return new LoadErrorAction(presenter);
    }

    @Override public void call(Object throwable) {
        presenter.onProductsLoadError((java.lang.Throwable)throwable);
    }
}
