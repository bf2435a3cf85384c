package ru.belnorex.screens.subscriptions;

import rx.functions.Action0;

/**
 * Bound to the header row. A tap reaches presenter.openBilling through the fragment.
 */
final class BillingAction implements Action0 {
    private final SubscriptionsFragment fragment;

    private BillingAction(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(SubscriptionsFragment fragment) {
        return new BillingAction(fragment);
    }

    @Override public void call() {
        fragment.onBillingClick();
    }
}
