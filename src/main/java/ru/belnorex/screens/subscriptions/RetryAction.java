package ru.belnorex.screens.subscriptions;

import rx.functions.Action0;

/**
 * Bound to the header row. A tap reaches presenter.onRetryRequested through the fragment.
 */
final class RetryAction implements Action0 {
    private final SubscriptionsFragment fragment;

    private RetryAction(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(SubscriptionsFragment fragment) {
        return new RetryAction(fragment);
    }

    @Override public void call() {
        fragment.onRetryRequested();
    }
}
