package com.lidroid.xutils.http;

/** Replaces xUtils 2's ResponseInfo: the decoded response. */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
