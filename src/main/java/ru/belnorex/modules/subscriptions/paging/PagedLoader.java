/*
 * Runs one loader function with several integer modes in turn. paginate starts with mode 3, and a
 * failure swaps in mode 2. Every value that arrives, including fallback values, then goes through
 * ConcatFunc, which chains a further call.
 */
package ru.belnorex.modules.subscriptions.paging;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.network.response.BaseResponse;

/**
 * Базовый класс для последовательных запросов с разными режимами
 */
public class PagedLoader {

    protected <T> Observable<T> loadWithFallback(Observable<T> observable, boolean skipCurrent, Func1<Integer, Observable<T>> fallback) {
        return observable
                .onErrorResumeNext(ErrorFallbackFunc.create(fallback))
                .flatMap(ConcatFunc.create(skipCurrent, fallback));
    }

    protected <T extends BaseResponse> Observable<T> paginate(Func1<Integer, Observable<T>> f) {
        return paginate(f, false);
    }

    /**
     * When skipCurrent is true, non-null results from the first call are not emitted, and only the
     * results of the mode 1 follow-up reach subscribers.
     */
    protected <T extends BaseResponse> Observable<T> paginate(Func1<Integer, Observable<T>> f, boolean skipCurrent) {
        return loadWithFallback(f.call(3), skipCurrent, f);
    }
}
