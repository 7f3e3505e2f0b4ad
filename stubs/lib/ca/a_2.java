package ca;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/** Replaces RxAndroid 1's AndroidSchedulers under its obfuscated name (used by the presenters). */
public class a_2 {

    /** mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
