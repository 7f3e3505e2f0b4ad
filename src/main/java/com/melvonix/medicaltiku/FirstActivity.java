package com.melvonix.medicaltiku;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.melvonix.medicaltiku.ui.activity.StartActivity;
import com.melvonix.medicaltiku.util.ToolAll;

/**
 * 引导页: shown while "isFirstIn" is unset; leaving it ends the first run and opens the start page.
 */
public class FirstActivity extends BaseActivity {

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_first;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
    }

    @OnClick(R.id.tv_first_start)
    public void start() {
        ToolAll.accessSharedPreferences(this).putBoolean("isFirstIn", false).commit();
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }
}
