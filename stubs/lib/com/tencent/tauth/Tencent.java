package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Replaces the Tencent QQ SDK's Tencent (QQ sign-in): a stand-in with no QQ client behind it, so a
 * login never succeeds. login opens AuthActivity, which returns at once; the result handed on by
 * onActivityResultData is onError (QQ not installed).
 */
public class Tencent {

    private static final int REQUEST_LOGIN = 11101;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(activity, AuthActivity.class), REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        listener.onError(new UiError());
        return true;
    }
}
