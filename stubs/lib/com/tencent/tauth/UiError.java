package com.tencent.tauth;

/** Replaces the Tencent QQ SDK's UiError: handed to IUiListener.onError when an authorization fails. */
public class UiError {
}
