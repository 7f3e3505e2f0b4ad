/*
 * Start screen that routes the user by which button was tapped. The free button opens either the
 * question-bank list or the main screen, depending on a saved tikuid preference. The login button
 * opens the login screen. Preferences are read in initResource, before any click can use them.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.util.ToolAll;

/**
 * 启动页
 */

public class StartActivity extends BaseActivity {

    private SharedPreferences preferences;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_start_login;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        preferences = ToolAll.readSharedPreferences(this);

    }


    @OnClick({R.id.tv_gratis, R.id.tv_login})
    public void start(TextView tv) {
        switch (tv.getId()) {
            case R.id.tv_gratis://免费
                // When no tikuid key is stored, the user is sent to TikuActivity with a fixed id
                // and name as extras. Any stored value skips that step and opens MainActivity.
                if (preferences.getString("tikuid", null)==null){
                    Intent intent = new Intent(this, TikuActivity.class);
                    intent.putExtra("id", "1115");
                    intent.putExtra("name", "医学类");
                    startActivity(intent);
                }else {
                    startActivity(new Intent(this, MainActivity.class));
                }
                break;
            case R.id.tv_login://登陆
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }


}
