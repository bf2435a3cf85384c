/*
 * Presenter layer that keeps every subscription in one composite and gates delivery through a
 * shared hold flag. Each subscribe lifts the source with a GatedOperator built on holdSubject,
 * which starts at false. onViewDetached pushes true and onStart pushes false, and the operators
 * receive these changes. onDestroy unsubscribes the composite, ending all subscriptions made
 * through it.
 */
package ru.belnorex.presenter;

import ru.belnorex.mvp.ScreenView;
import ru.belnorex.rx.combine.GatedOperator;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class RxPresenter<V extends ScreenView> extends BasePresenter<V> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * A BehaviorSubject replays its latest value, so an operator created later still starts from
     * the current hold state.
     */
    private final BehaviorSubject<Boolean> holdSubject = BehaviorSubject.create(false);
    private boolean attached = true;

    @Override public void setVisible(boolean isVisible) {
        super.setVisible(isVisible);
    }

    @Override public void onStart() {
        super.onStart();
        // Releases the hold; on screens this arrives through the posted start task, after the view
        // has been bound again.
        holdSubject.onNext(false);
    }

    @Override protected void onViewDetached() {
        super.onViewDetached();
        holdSubject.onNext(true);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // A CompositeSubscription stays unsubscribed afterwards, so any subscription added later
        // is unsubscribed as soon as it is added.
        subscriptions.unsubscribe();
    }

    private <T> Subscription subscribeGated(Observable<T> observable, GatedOperator<T> operator,
                                            Subscriber<T> subscriber) {
        Subscription subscription = observable
                .lift(operator)
                .subscribe(subscriber);
        // Kept so onDestroy can cancel it; the composite does not drop subscriptions when they
        // complete.
        subscriptions.add(subscription);
        return subscription;
    }

    private <T> Subscription subscribeGated(Observable<T> observable,
                                            GatedOperator<T> operator,
                                            final Action1<T> onNext,
                                            final Action0 onCompleted,
                                            final Action1<Throwable> onError) {
        return subscribeGated(observable, operator, new Subscriber<T>() {
            @Override public void onCompleted() {
                if (onCompleted != null) {
                    onCompleted.call();
                }
            }

            // onCompleted also runs after an error, so callers can use it as a step that runs on
            // both outcomes. onError is called without a null check, so it must be supplied.
            @Override public void onError(Throwable e) {
                onError.call(e);
                if (onCompleted != null) {
                    onCompleted.call();
                }
            }

            @Override public void onNext(T t) {
                onNext.call(t);
            }
        });
    }

    protected <T> Subscription subscribe(Observable<T> observable, Action1<T> onNext,
                                         Action1<Throwable> onError) {
        // Each subscription gets its own operator, all sharing the one hold subject.
        return subscribeGated(observable, createOperator(), onNext, null, onError);
    }

    protected <T> Subscription subscribe(Observable<T> observable, Action1<T> onNext,
                                         Action0 onComplete, Action1<Throwable> onError) {
        return subscribeGated(observable, createOperator(), onNext, onComplete, onError);
    }

    /**
     * Protected so a subclass can supply a different gate for each subscription.
     */
    protected <T> GatedOperator<T> createOperator() {
        return new GatedOperator<T>(holdSubject);
    }

    protected boolean isUnsubscribed(Subscription subscription) {
        // Treats null as unsubscribed, so a subscription field that was never assigned reads as
        // inactive.
        return subscription == null || subscription.isUnsubscribed();
    }
}
