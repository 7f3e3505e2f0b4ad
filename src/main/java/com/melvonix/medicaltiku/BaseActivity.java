/*
 * Base activity whose subclasses supply a layout ID and an init step. onCreate hides the title,
 * makes the status bar translucent on API 19 and above, inflates and binds the layout, then calls
 * initResource and adds the activity to the MyApp instance. onDestroy unbinds the views and
 * removes the activity again.
 */
package com.melvonix.medicaltiku;

import am.c_2;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.app.MyApp;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            // 使状态栏透明（Android 4.4 及以上）
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        int layoutResID = getContentViewLayoutResources();
        // A layout ID of zero skips both inflation and view binding, but initResource still runs.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            ButterKnife.bind(this);
        }
        initResource(savedInstanceState);
        MyApp.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        MyApp.getInstance().removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        c_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        c_2.a(this);
    }

    protected abstract int getContentViewLayoutResources();

    protected abstract void initResource(Bundle savedInstanceState);


}
