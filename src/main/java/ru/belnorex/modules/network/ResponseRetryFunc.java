package ru.belnorex.modules.network;

import retrofit2.Call;

import ru.belnorex.model.Token;
import ru.belnorex.modules.network.RxErrorAdapterFactory.RxErrorCallAdapter;

import rx.Observable;
import rx.functions.Func1;

/**
 * The flatMap step after a token refresh. It passes the Token and the call to retry on to
 * onTokenRefreshed.
 */
final class ResponseRetryFunc<R> implements Func1<Token, Observable<R>> {

    private final RxErrorCallAdapter adapter;
    private final Call<R> call;

    private ResponseRetryFunc(RxErrorCallAdapter adapter, Call<R> call) {
        this.adapter = adapter;
        this.call = call;
    }

    public static <R> Func1<Token, Observable<R>> create(RxErrorCallAdapter adapter, Call<R> call) {
        return new ResponseRetryFunc<>(adapter, call);
    }

    @Override
    public Observable<R> call(Token token) {
        return adapter.onTokenRefreshed(call, token);
    }
}
