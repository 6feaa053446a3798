package f.a.p;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Stands for RxJava 2's Schedulers: a = the io scheduler. */
public final class a_2 {
    public static final Scheduler a = Schedulers.io();
}
