/*
 * Callback for the token stream subscribed in buyProduct; it casts each emitted value to a String
 * and passes it, with the product id fixed at purchase time, to onPurchaseToken.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class PurchaseTokenAction implements Action1 {
    private final BillingPresenter presenter;
    private final String productId;

    private PurchaseTokenAction(BillingPresenter presenter, String productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    public static Action1 create(BillingPresenter presenter, String productId) {
        return new PurchaseTokenAction(presenter, productId);
    }

    @Override public void call(Object purchaseToken) {
        presenter.onPurchaseToken(productId, (String)purchaseToken);
    }
}
