/*
 * Attached with doOnUnsubscribe to the refresh-then-retry Observable, so that a retry clone leaves
 * retryingCalls once that stream is unsubscribed.
 */
package ru.belnorex.modules.network;

import retrofit2.Call;

import ru.belnorex.modules.network.RxErrorAdapterFactory.RxErrorCallAdapter;

import rx.functions.Action0;

/**
 * Clears the retry mark for one call when the retry is unsubscribed.
 */
final class UnsubscribeAction implements Action0 {

    private final RxErrorCallAdapter adapter;
    private final Call<?> retry;

    private UnsubscribeAction(RxErrorCallAdapter adapter, Call<?> retry) {
        this.adapter = adapter;
        this.retry = retry;
    }

    public static Action0 create(RxErrorCallAdapter adapter, Call<?> retry) {
        return new UnsubscribeAction(adapter, retry);
    }

    @Override
    public void call() {
        // Removing a call that is no longer listed does nothing, so a second run changes nothing.
        adapter.removeRetry(retry);
    }
}
