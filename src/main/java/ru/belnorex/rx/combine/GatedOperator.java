/*
 * Rx operator that holds back a stream while a Boolean gate says so: true holds and false
 * releases. Each subscription creates a GatedSubscriber for the source and a separate subscriber
 * on the gate. Gate values switch the holding flag, and a release flushes buffered values, then
 * any buffered error or completion, to a serialized downstream. Both subscribers are added to the
 * downstream, so unsubscribing it stops the source and the gate together.
 */
package ru.belnorex.rx.combine;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Func2;
import rx.observers.SerializedSubscriber;

public class GatedOperator<T> implements Observable.Operator<T, T> {
    private final Observable<Boolean> gate;
    private final Func2<T, T, Boolean> comparator;

    public GatedOperator(Observable<Boolean> gate) {
        // The default comparator never matches, so every value held while closed is kept and
        // replayed in arrival order.
        this(gate, new Func2<T, T, Boolean>() {
            // returning false for any pair keeps every buffered value
            public Boolean compare(T t, T t2) {
                return false;
            }

            @Override
            public Boolean call(T t, T t2) {
                return compare(t, t2);
            }
        });
    }

    public GatedOperator(Observable<Boolean> gate, Func2<T, T, Boolean> comparator) {
        this.gate=gate;
        this.comparator=comparator;
    }

    public Subscriber<? super T> gateSubscriber(Subscriber<? super T> downstream) {
        // The serializing wrapper is needed because the gate and the source can call downstream
        // from different threads, for example a flush from the gate while a value from the source
        // passes through.
        final GatedSubscriber<T> gated = new GatedSubscriber<>(new SerializedSubscriber<>(downstream), comparator);

        Subscriber<Boolean> gateObserver = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Gate completion ends the downstream at once, and any values still buffered at
                // that moment are not delivered.
                gated.completeDownstream();
            }

            @Override
            public void onError(Throwable exception) {
                gated.errorDownstream(exception);
            }

            @Override
            public void onNext(Boolean value) {
                onGateValue(value);
            }

            public void onGateValue(Boolean value) {
                gated.setHolding(value);
            }
        };

        downstream.add(gated);
        downstream.add(gateObserver);

        // The gate is subscribed before the operator returns, and holding starts as true, so
        // source values are buffered until the gate first emits false.
        gate.unsafeSubscribe(gateObserver);
        return gated;
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> subscriber) {
        return gateSubscriber(subscriber);
    }

    /**
     * Buffers values, a completion or an error while holding is true, and replays them when the
     * gate turns false.
     */
    private static final class GatedSubscriber<T> extends Subscriber<T> {
        private final Subscriber<T> downstream;
        private final List<T> buffer = new LinkedList<>();
        /**
         * Starts closed, so nothing passes until setHolding(false) is called.
         */
        private boolean holding = true;
        private boolean completed = false;
        private Throwable pendingError = null;
        private final Func2<T, T, Boolean> comparator;

        public GatedSubscriber(Subscriber<T> downstream, Func2<T, T, Boolean> comparator) {
            this.downstream = downstream;
            this.comparator = comparator;
        }

        @Override
        public void onCompleted() {
            // Once a completion or error has been buffered, later signals are ignored, so at most
            // one terminal event is ever pending.
            if(completed || pendingError != null) {
                return;
            }

            synchronized (this) {
                if (holding) {
                    completed = true;
                } else {
                    // When the gate is open, completion passes straight through and this
                    // subscriber unsubscribes from the source.
                    downstream.onCompleted();
                    unsubscribe();
                }
            }
        }

        @Override
        public void onError(Throwable exception) {
            if(completed || pendingError != null) {
                return;
            }

            synchronized (this) {
                if (holding) {
                    pendingError = exception;
                } else {
                    downstream.onError(exception);
                    unsubscribe();
                }
            }
        }

        @Override
        public void onNext(T value) {
            if(completed || pendingError != null) {
                return;
            }

            synchronized (this) {
                if (holding) {
                    bufferValue(value);
                } else {
                    downstream.onNext(value);
                }
            }
        }

        private void bufferValue(T value) {
            ListIterator<T> it = buffer.listIterator();
            while(it.hasNext()) {
                T t = it.next();
                try {
                    // When comparator(old, new) returns true, the older buffered value is dropped
                    // before the new one is appended. With an equality comparator, for example, a
                    // buffer [a, b] that receives a becomes [b, a].
                    if(comparator.call(t, value)) {
                        it.remove();
                    }
                } catch (Throwable throwable) {
                    // Fatal errors are rethrown. Other comparator failures stop the source and go
                    // through onError, which buffers the error while holding, and the value is not
                    // added.
                    Exceptions.throwIfFatal(throwable);
                    unsubscribe();
                    onError(throwable);
                    return;
                }
            }
            buffer.add(value);
        }

        public void completeDownstream() {
            downstream.onCompleted();
            unsubscribe();
        }

        public void errorDownstream(Throwable exception) {
            downstream.onError(exception);
            unsubscribe();
        }

        /**
         * Synchronized on the same lock as onNext, so a release cannot interleave with a value
         * that is being buffered or passed on.
         */
        public synchronized void setHolding(boolean hold) {
            // Setting holding back to true after a release makes later values buffer again.
            holding = hold;

            if(!hold) {
                // The order matters: buffered values go first, followed by the pending error or
                // completion, so downstream sees all values before the terminal signal.
                flushBuffer();

                if(pendingError != null) {
                    errorDownstream(pendingError);
                }

                if(completed) {
                    completeDownstream();
                }
            }
        }

        private void flushBuffer() {
            for(T val: buffer){
                downstream.onNext(val);
            }

            buffer.clear();
        }
    }
}
