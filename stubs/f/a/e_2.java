package f.a;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;

/** Stands for RxJava 2's Observable: d = subscribeOn, a = observeOn, b = subscribe. */
public class e_2<T> {
    public final Observable<T> observable;

    public e_2(Observable<T> observable) {
        this.observable = observable;
    }

    public e_2<T> d(Scheduler scheduler) {
        return new e_2<>(observable.subscribeOn(scheduler));
    }

    public e_2<T> a(Scheduler scheduler) {
        return new e_2<>(observable.observeOn(scheduler));
    }

    public void b(Observer<? super T> observer) {
        observable.subscribe(observer);
    }
}
