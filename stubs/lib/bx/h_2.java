package bx;

/** Replaces RxJava 1's Subscriber under its obfuscated name (used by model/AllModel and the presenters). */
public abstract class h_2<T> extends rx.Subscriber<T> {
}
