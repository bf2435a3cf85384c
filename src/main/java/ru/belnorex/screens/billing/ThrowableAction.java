/*
 * Error callback for the purchase-token subscription in buyProduct; it casts the throwable and
 * calls onPurchaseError, which prints it and shows the error state.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class ThrowableAction implements Action1 {
    private final BillingPresenter presenter;

    private ThrowableAction(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BillingPresenter presenter) {
        return new ThrowableAction(presenter);
    }

    @Override public void call(Object throwable) {
        presenter.onPurchaseError((java.lang.Throwable)throwable);
    }
}
