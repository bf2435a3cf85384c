/*
 * Hands any error from one call's Observable to RxErrorCallAdapter.onError, and the Observable
 * returned there replaces the failed stream through onErrorResumeNext.
 */
package ru.belnorex.modules.network;

import retrofit2.Call;

import ru.belnorex.modules.network.RxErrorAdapterFactory.RxErrorCallAdapter;

import rx.Observable;
import rx.functions.Func1;

final class ErrorRetryFunc<R> implements Func1<Throwable, Observable<R>> {

    private final RxErrorCallAdapter adapter;
    /**
     * The failed call is kept so that a 401 can clone and retry it.
     */
    private final Call<R> call;

    private ErrorRetryFunc(RxErrorCallAdapter adapter, Call<R> call) {
        this.adapter = adapter;
        this.call = call;
    }

    public static <R> Func1<Throwable, Observable<R>> create(RxErrorCallAdapter adapter, Call<R> call) {
        return new ErrorRetryFunc<>(adapter, call);
    }

    @Override
    public Observable<R> call(Throwable throwable) {
        return adapter.onError(call, throwable);
    }
}
