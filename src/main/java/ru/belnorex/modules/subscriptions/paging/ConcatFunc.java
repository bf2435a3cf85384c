package ru.belnorex.modules.subscriptions.paging;

import rx.Observable;
import rx.functions.Func1;

/**
 * Raw Func1 used as the flatMap function: loader must return an Observable, and concat subscribes
 * to the next request only after the current item.
 */
final class ConcatFunc implements Func1 {
    private final boolean skipCurrent;
    private final Func1 loader;

    private ConcatFunc(boolean skipCurrent, Func1 loader) {
        this.skipCurrent = skipCurrent;
        this.loader = loader;
    }

    public static Func1 create(boolean skipCurrent, Func1 loader) {
        return new ConcatFunc(skipCurrent, loader);
    }

    @Override
    public Object call(Object currentObject) {
        // a non-null result is emitted (unless skipCurrent is set) and followed by a request with mode 1,
        // an empty one is followed by a request with mode 2
        boolean hasCurrent = currentObject != null;
        int nextMode = hasCurrent ? 1 : 2;
        return Observable.concat(
                (hasCurrent && !skipCurrent) ? Observable.just(currentObject) : Observable.empty(),
                (Observable) loader.call(nextMode));
    }
}
