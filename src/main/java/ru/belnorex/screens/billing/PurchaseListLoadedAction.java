/*
 * Success callback for loadProducts that keeps the billing service captured at load time and
 * passes it, with the emitted list cast to ArrayList, to loadSubscriptions.
 */
package ru.belnorex.screens.billing;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Action1;

final class PurchaseListLoadedAction implements Action1 {
    private final BillingPresenter presenter;
    private final IInAppBillingService billingService;

    private PurchaseListLoadedAction(BillingPresenter presenter, IInAppBillingService billingService) {
        this.presenter = presenter;
        this.billingService = billingService;
    }

    public static Action1 create(BillingPresenter presenter, IInAppBillingService billingService) {
        return new PurchaseListLoadedAction(presenter, billingService);
    }

    @Override public void call(Object list) {
        // An emission that is not an ArrayList fails this cast with a ClassCastException.
        presenter.loadSubscriptions(billingService, (java.util.ArrayList)list);
    }
}
