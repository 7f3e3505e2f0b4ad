package cn;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/** Replaces RxJava 1's Schedulers under its obfuscated name (used by the presenters). */
public class e_2 {

    /** io() */
    public static Scheduler e() {
        return Schedulers.io();
    }
}
