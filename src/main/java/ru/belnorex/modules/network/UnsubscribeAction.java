package ru.belnorex.modules.network;

import retrofit2.Call;

import ru.belnorex.modules.network.RxErrorAdapterFactory.RxErrorCallAdapter;

import rx.functions.Action0;

/**
 * Clears the retry mark for one call when the retry is unsubscribed. The field named token holds
 * that retry call.
 */
final class UnsubscribeAction implements Action0 {

    private final RxErrorCallAdapter adapter;
    private final Call<?> token;

    private UnsubscribeAction(RxErrorCallAdapter adapter, Call<?> token) {
        this.adapter = adapter;
        this.token = token;
    }

    public static Action0 create(RxErrorCallAdapter adapter, Call<?> token) {
        return new UnsubscribeAction(adapter, token);
    }

    @Override
    public void call() {
        adapter.removeToken(token);
    }
}
