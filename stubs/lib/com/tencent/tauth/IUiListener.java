package com.tencent.tauth;

/** Replaces the Tencent QQ SDK's IUiListener: the outcome of a QQ authorization. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
