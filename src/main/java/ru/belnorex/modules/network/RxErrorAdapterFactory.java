package ru.belnorex.modules.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CopyOnWriteArrayList;

import dagger.Lazy;

import okhttp3.HttpUrl;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import ru.belnorex.model.Token;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.network.error.CacheEmptyException;
import ru.belnorex.modules.network.error.HttpError;
import ru.belnorex.modules.network.error.NoInternetException;

import rx.Observable;

/**
 * Wraps the RxJava call adapter so that every Observable call shares one error mapping. IO
 * failures become NoInternetException and HTTP failures become HttpError. A 401 allows at most one
 * token refresh and retry per call.
 */
public class RxErrorAdapterFactory extends CallAdapter.Factory {

    private final Navigator navigator;
    /**
     * Lazy, so AuthRepository is resolved only when a 401 needs it.
     */
    private final Lazy<AuthRepository> authProvider;
    private RxJavaCallAdapterFactory rxAdapterFactory = RxJavaCallAdapterFactory.create();
    /**
     * Holds the retries of calls that are waiting on a refresh. It is copy-on-write because
     * callbacks from different calls may read and change it at the same time.
     */
    private CopyOnWriteArrayList<Call<?>> retryingCalls = new CopyOnWriteArrayList<>();

    public RxErrorAdapterFactory(Navigator navigator, Lazy<AuthRepository> authProvider) {
        this.navigator = navigator;
        this.authProvider = authProvider;
    }

    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<Observable<?>> delegate = (CallAdapter<Observable<?>>) rxAdapterFactory
                .get(returnType, annotations, retrofit);

        // Assumes a parameterized return type such as Observable<T>. A raw return type fails here
        // with ClassCastException.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new RxErrorCallAdapter(delegate, responseType);
    }

    final class RxErrorCallAdapter implements CallAdapter {

        private final CallAdapter<Observable<?>> delegate;
        private final Type responseType;

        public RxErrorCallAdapter(CallAdapter<Observable<?>> delegate, Type responseType) {
            this.delegate = delegate;
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call call) {
            return applyErrorHandling(call);
        }

        public <R> Observable<R> applyErrorHandling(Call<R> call) {
            // Every error from the wrapped call goes through onError, and subscribers see whatever
            // handleError returns instead.
            return this.<R>delegate().adapt(call)
                    .onErrorResumeNext(ErrorRetryFunc.create(this, call));
        }

        <R> Observable<R> onError(Call<R> call, Throwable throwable) {
            return handleError(throwable, call);
        }

        private <R> Observable<R> handleError(Throwable throwable, Call<R> call) {
            Observable<R> observable;
            // An HttpError reaching this point was already mapped by an earlier pass, so it is
            // passed on unchanged.
            if (throwable instanceof HttpError) {
                observable = Observable.error(throwable);
            } else if (throwable instanceof CacheEmptyException) {
                // A missing cache entry emits one null item instead of an error, so subscribers
                // must accept null.
                observable = Observable.just(null);
            } else if (throwable instanceof IOException) {
                observable =  Observable.error(new NoInternetException(throwable));
            } else if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                HttpError error = new HttpError(exception, exception.message(), exception.code());

                final int statusCode = error.getStatusCode();
                switch (statusCode) {
                    case 304:
                        // 304 Not Modified completes without emitting anything.
                        observable = Observable.empty();
                        break;
                    case 401:
                        observable = retryOnUnauthorized(error, call);
                        break;
                    // 402 Payment Required opens the billing screen and still passes the error on.
                    case 402:
                        navigator.openBilling();
                        observable = Observable.error(error);
                        break;
                    default:
                        observable = Observable.error(error);
                }
            } else {
                observable = Observable.error(throwable);
            }
            return observable;
        }

        private <R> Observable<R> retryOnUnauthorized(Throwable error, Call<R> call) {
            HttpUrl url = call.request().url();
            Observable<R> observable;
            // A request whose url.encodedPath() contains "token", or a session with no refresh token,
            // cannot be helped by refreshing. The user is sent to splash.
            if (url.encodedPath().contains("token") || !authProvider.get().hasRefreshToken()) {
                navigator.openSplash();
                observable = Observable.error(error);
            } else {
                // A 401 for a call that is itself a retry clears the mark and goes to splash, so
                // the call cannot loop forever. Other calls to the same URL get their own refresh.
                if (retryingCalls.contains(call)) {
                    retryingCalls.remove(call);
                    navigator.openSplash();
                    observable = Observable.error(error);
                } else {
                    Call<R> retry = call.clone();
                    retryingCalls.add(retry);
                    // On unsubscribe the mark is removed.
                    observable = authProvider.get().refreshToken()
                            .flatMap(ResponseRetryFunc.create(this, retry))
                            .doOnUnsubscribe(UnsubscribeAction.create(this, retry));
                }
            }
            return observable;
        }

        @SuppressWarnings("unchecked")
        <R> Observable<R> onTokenRefreshed(Call<R> call, Token token) {
            // The retry, a clone made before the refresh, is run through applyErrorHandling, so it
            // gets the full error mapping, including the 401 guard above.
            return this.<R>applyErrorHandling(call);
        }

        void removeRetry(Call<?> retry) {
            retryingCalls.remove(retry);
        }

        /**
         * The double cast through raw CallAdapter narrows the stored wildcard type to the caller's
         * R.
         */
        private <R> CallAdapter<Observable<R>> delegate() {
            //noinspection unchecked
            return (CallAdapter<Observable<R>>) (CallAdapter) delegate;
        }
    }
}
