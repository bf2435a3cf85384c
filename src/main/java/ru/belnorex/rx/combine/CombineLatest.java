/*
 * Combine-latest helpers that first move each source's subscription onto a given scheduler and
 * then merge the sources with RxJava's error-delaying combineLatest. The two-source form adapts
 * its Func2 to a FuncN and goes through the list form.
 */
package ru.belnorex.rx.combine;

import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func2;
import rx.functions.FuncN;
import rx.functions.Functions;

public class CombineLatest {

    public static <T, R> Observable<R> combineLatest(Scheduler scheduler, List<Observable<? extends T>> observables,
                                                     FuncN<? extends R> combiner) {
        List<Observable<? extends T>> async = subscribeAll(observables, scheduler);

        // The combiner first runs once every source has emitted, then again on each later
        // emission, using the latest value from each source. An error is held back until the other
        // sources finish.
        return Observable.combineLatestDelayError(async, combiner);
    }

    public static <T1, T2, R> Observable<R> combineLatestWith(Scheduler scheduler,
                                                             Observable<? extends T1> o1,
                                                             Observable<? extends T2> o2,
                                                             Func2<? super T1, ? super T2, ? extends R> combiner) {
        FuncN<? extends R> combinerN = Functions.fromFunc(combiner);

        return combineLatest(scheduler, Arrays.asList(o1, o2), combinerN);
    }

    // every source is subscribed on the given scheduler
    private static <T> List<Observable<? extends T>> subscribeAll(
            List<Observable<? extends T>> observables,
            Scheduler scheduler) {

        // The raw List cast is needed because the untyped SubscribeOnFunc yields a list of Object,
        // even though each element is an Observable.
        return (List) Stream.of(observables).map(SubscribeOnFunc.of(scheduler)).collect(com.annimon.stream.Collectors.toList());
    }

}
