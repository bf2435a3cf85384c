/*
 * Presenter layer that adds threading, analytics and central error handling on top of
 * RxPresenter's gated subscriptions. subscribeWithErrorHandler moves the source onto the io
 * scheduler, and the overridden subscribe methods move delivery to the main scheduler. Errors are
 * routed through SubscriptionErrorAction into handleError, which informs the ErrorHandler before
 * the caller's own onError. onStart also tracks a screen view when the view implements
 * LifecycleView.
 */
package ru.belnorex.presenter;

import ru.belnorex.mvp.LifecycleView;
import ru.belnorex.mvp.ScreenView;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

public class ObservablePresenter<V extends ScreenView> extends RxPresenter<V> {

    private SchedulerProvider schedulerProvider;
    private Analytics analytics;
    private ErrorHandler errorHandler;

    public ObservablePresenter(SchedulerProvider schedulerProvider, Analytics analytics,
                      ErrorHandler errorHandler) {
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        this.errorHandler = errorHandler;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checking the type before casting lets views without a screen name skip tracking; a null
        // view also fails the instanceof check.
        if (getView() instanceof LifecycleView) {
            String screenName = ((LifecycleView) getView()).getScreenName();
            analytics.track("screenview", Analytics.eventParams(screenName));
        }
    }

    @Override protected <T> Subscription subscribe(Observable<T> observable, Action1<T> onNext,
                                         Action1<Throwable> onError) {
        // The true argument delays errors until already-queued items are delivered, so values
        // produced before a failure still reach onNext on the main scheduler.
        return super.subscribe(observable.observeOn(schedulerProvider.mainScheduler(), true), onNext, onError);
    }

    @Override protected <T> Subscription subscribe(Observable<T> observable,
                                         Action1<T> onNext, Action0 onComplete,
                                         Action1<Throwable> onError) {
        return super.subscribe(observable.observeOn(schedulerProvider.mainScheduler(), true),
                onNext, onComplete, onError);
    }

    protected <T> Subscription subscribeWithErrorHandler(Observable<T> observable, Action1<T> onNext,
                                               Action0 onComplete, Action1<Throwable> onError) {
        return subscribeWithErrorHandler(observable, onNext, onComplete, onError, errorHandler);
    }

    protected <T> Subscription subscribeWithErrorHandler(Observable<T> observable, Action1<T> onNext,
                                               Action1<Throwable> onError) {
        // Passes null for onComplete; RxPresenter's subscriber checks for null before calling it.
        return subscribeWithErrorHandler(observable, onNext, null, onError, errorHandler);
    }

    protected <T> Subscription subscribeWithErrorHandler(Observable<T> observable, Action1<T> onNext,
                                               Action0 onComplete, Action1<Throwable> onError,
                                               ErrorHandler errorHandler) {
        // subscribeOn here, together with observeOn in subscribe, runs the work on io threads and
        // delivers callbacks on the main scheduler. The caller's onError is wrapped, so the
        // ErrorHandler sees the error first.
        return subscribe(observable.subscribeOn(schedulerProvider.ioScheduler()),
                onNext, onComplete, SubscriptionErrorAction.create(this, onError, errorHandler));
    }

    /**
     * Entry point for SubscriptionErrorAction; the onError parameter is raw because that action is
     * raw.
     */
    void onSubscribeError(Action1 onError, ErrorHandler errorHandler, Throwable throwable) {
        handleError(throwable, onError, errorHandler);
    }

    private void handleError(Throwable throwable, Action1<Throwable> onError, ErrorHandler errorHandler) {
        errorHandler.handle(throwable);
        // onError may be null. The ErrorHandler is called in either case, so a subscription
        // without its own error callback still has its errors handled.
        if (onError != null) {
            onError.call(throwable);
        }
    }
}
