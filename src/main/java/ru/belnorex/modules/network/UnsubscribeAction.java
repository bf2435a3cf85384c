package ru.belnorex.modules.network;

import ru.belnorex.modules.network.RxErrorAdapterFactory.RxErrorCallAdapter;

import rx.functions.Action0;

/**
 * Clears the retry mark for one URL when the retry is unsubscribed. The field named token holds
 * that URL string.
 */
final class UnsubscribeAction implements Action0 {

    private final RxErrorCallAdapter adapter;
    private final String token;

    private UnsubscribeAction(RxErrorCallAdapter adapter, String token) {
        this.adapter = adapter;
        this.token = token;
    }

    public static Action0 create(RxErrorCallAdapter adapter, String token) {
        return new UnsubscribeAction(adapter, token);
    }

    @Override
    public void call() {
        adapter.removeToken(token);
    }
}
