/*
 * Raw Action1 that turns a subscription's error into a call to
 * ObservablePresenter.onSubscribeError. It carries the caller's onError and the ErrorHandler
 * captured when the subscription was made. Because it is raw, it can be passed where an Action1 of
 * Throwable is expected.
 */
package ru.belnorex.presenter;

import rx.functions.Action1;

import ru.belnorex.screens.errors.ErrorHandler;

final class SubscriptionErrorAction implements Action1 {

    private final ObservablePresenter presenter;
    private final Action1 onError;
    private final ErrorHandler errorHandler;

    private SubscriptionErrorAction(ObservablePresenter presenter, Action1 onError,
                                    ErrorHandler errorHandler) {
        this.presenter = presenter;
        this.onError = onError;
        this.errorHandler = errorHandler;
    }

    public static Action1 create(ObservablePresenter presenter, Action1 onError,
                                  ErrorHandler errorHandler) {
        return new SubscriptionErrorAction(presenter, onError, errorHandler);
    }

    @Override
    public void call(Object throwable) {
        // The raw interface receives Object; RxPresenter's subscriber passes its Throwable here,
        // so the cast holds.
        presenter.onSubscribeError(onError, errorHandler, (Throwable) throwable);
    }
}
