package bx;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;

/** Replaces RxJava 1's Observable under its obfuscated name (used by model/AllModel and the presenters); hands on to RxJava 1.3.8. */
public class b_2<T> {

    private final Observable<T> observable;

    private b_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** create(OnSubscribe) */
    public static <T> b_2<T> a(final f_2<T> onSubscribe) {
        return new b_2<T>(Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
            @Override
            public void call(final Subscriber<? super T> subscriber) {
                onSubscribe.call(new h_2<T>() {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        subscriber.onNext(t);
                    }
                });
            }
        }));
    }

    /** subscribeOn(Scheduler) */
    public b_2<T> d(Scheduler scheduler) {
        return new b_2<T>(observable.subscribeOn(scheduler));
    }

    /** observeOn(Scheduler) */
    public b_2<T> a(Scheduler scheduler) {
        return new b_2<T>(observable.observeOn(scheduler));
    }

    /** subscribe(Subscriber) */
    public void b(h_2<? super T> subscriber) {
        observable.subscribe(subscriber);
    }

    /** Observable.OnSubscribe */
    public interface f_2<T> {
        void call(h_2<? super T> subscriber);
    }
}
