/*
 * Error handler for onErrorResumeNext. It ignores the Throwable and replaces the failed stream
 * with the loader called with mode 2.
 */
package ru.belnorex.modules.subscriptions.paging;

import rx.Observable;
import rx.functions.Func1;

final class ErrorFallbackFunc implements Func1<Throwable, Observable> {
    private final Func1 fallback;

    private ErrorFallbackFunc(Func1 loader) {
        fallback = loader;
    }

    public static Func1 create(Func1 loader) {
        return new ErrorFallbackFunc(loader);
    }

    public Observable call(Throwable t) {
        return (Observable) fallback.call(2);
    }
}
