package com.lidroid.xutils.exception;

/** Replaces xUtils 2's HttpException: a request failed (I/O error or a non-2xx status). */
public class HttpException extends Exception {

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
