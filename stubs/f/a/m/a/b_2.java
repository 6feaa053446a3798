package f.a.m.a;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/** Stands for RxJava 2's DisposableHelper. */
public final class b_2 {
    public static boolean d(AtomicReference<Disposable> field) {
        return DisposableHelper.dispose(field);
    }
}
