package f.a.n;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** Stands for RxJava 2's DisposableObserver: a() = onComplete, f = onError, g = onNext. */
public abstract class a_2<T> implements Observer<T> {
    public final AtomicReference<Disposable> k = new AtomicReference<>();

    public abstract void a();

    public abstract void f(Throwable error);

    public abstract void g(T value);

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(k, d);
    }

    @Override
    public void onNext(T value) {
        g(value);
    }

    @Override
    public void onError(Throwable error) {
        f(error);
    }

    @Override
    public void onComplete() {
        a();
    }
}
