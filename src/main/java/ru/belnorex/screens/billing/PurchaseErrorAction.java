/*
 * Error callback for purchase verification that remembers the token and product id of the attempt,
 * so onPurchaseFailure can pass both to router along with the throwable.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class PurchaseErrorAction implements Action1 {
    private final BillingPresenter presenter;
    /**
     * Fixed at creation in startPurchase, one action per verification request.
     */
    private final String purchaseToken;
    private final String productId;

    private PurchaseErrorAction(BillingPresenter presenter, String purchaseToken, String productId) {
        this.presenter = presenter;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }

    public static Action1 create(BillingPresenter presenter, String purchaseToken, String productId) {
        return new PurchaseErrorAction(presenter, purchaseToken, productId);
    }

    @Override public void call(Object throwable) {
        presenter.onPurchaseFailure(purchaseToken, productId, (java.lang.Throwable)throwable);
    }
}
