package f.a.i.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stands for RxAndroid's AndroidSchedulers: a() = a scheduler posting to the main Looper. */
public final class a_2 {
    public static Scheduler a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return Schedulers.from(handler::post);
    }
}
