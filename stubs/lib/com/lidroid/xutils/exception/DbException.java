package com.lidroid.xutils.exception;

/** Replaces xUtils 2's DbException: a database call failed. */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
