/*
 * Callable that loadSubscriptions wraps in Observable.fromCallable; it carries the service and the
 * id list so the detail query runs on subscription, on the IO scheduler.
 */
package ru.belnorex.screens.billing;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class FetchSubscriptionsCallable implements Callable {
    private final BillingPresenter presenter;
    private final IInAppBillingService billingService;
    private final ArrayList list;

    private FetchSubscriptionsCallable(BillingPresenter presenter, IInAppBillingService billingService, ArrayList list) {
        this.presenter = presenter;
        this.billingService = billingService;
        this.list = list;
    }

    public static Callable create(BillingPresenter presenter, IInAppBillingService billingService, ArrayList list) {
        return new FetchSubscriptionsCallable(presenter, billingService, list);
    }

    @Override public Object call() throws Exception {
        // Returns the price-sorted product list, or a partial one if parsing failed inside
        // getProductDetails.
        return presenter.fetchSubscriptions(billingService, list);
    }
}
