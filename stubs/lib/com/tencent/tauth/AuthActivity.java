package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

/** Replaces the Tencent QQ SDK's AuthActivity (QQ authorization screen): no QQ client exists, so it returns at once. */
public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
