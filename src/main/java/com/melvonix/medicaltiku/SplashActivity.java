/*
 * Splash screen that shows the app version and, after three seconds, picks the next screen. init
 * reads shared preferences and posts a delayed message to mHandler, which calls goGuide or goHome.
 * On a first launch the user goes to FirstActivity; otherwise to MainActivity if a "tikuid" is
 * saved, or to TikuActivity if not. The back key asks for confirmation and, on confirm, drops the
 * pending message and finishes. As an AllView it also handles a login JSON reply in showJson,
 * choosing a screen from its "S" status.
 */
package com.melvonix.medicaltiku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.TikuActivity;
import com.melvonix.medicaltiku.ui.activity.UnitExceptionActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PackageInfoUtils;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity implements AllView {

    /**
     * Set in init from preferences, defaulting to true when the key is absent, so a fresh install
     * is sent to the guide screen.
     */
    boolean isFirstIn = false;
    String User = "";
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    // 延迟3秒
    private static final long SPLASH_DELAY_MILLIS = 3000;
    private SharedPreferences.Editor editor;
    private Storageutil util;
    private AllPresenter allPresenter;
    TextView textView;
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    SharedPreferences preferences ;
    private Map<String, String> map = new HashMap<String, String>();


    /**
     * A null "tikuid" means none has been saved yet, so TikuActivity opens with preset id and name
     * extras; finish keeps the splash off the back stack.
     */
    private void LoadHome() {

         Intent mainIntent;
        if (preferences.getString("tikuid", null) == null) {
            mainIntent = new Intent(this, TikuActivity.class);
            mainIntent.putExtra("id", "1115");
            mainIntent.putExtra("name", "医学类");

        } else {
            mainIntent = new Intent(this, MainActivity.class);

        }
        startActivity(mainIntent);
        finish();
    }

    /**
     * Handler:跳转到不同界面
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only the two codes posted by init are handled here; any other code just reaches the
            // base handler.
            switch (msg.what) {
                case GO_HOME:
                    goHome();
                    break;
                case GO_GUIDE:
                    goGuide();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        editor = ToolAll.accessSharedPreferences(this);
        util = new Storageutil(this);
        // 初始化控件
        init();

    }

    private void init() {
        textView = (TextView) findViewById(R.id.tv_version);
        String version = PackageInfoUtils.getVersion(this);
        textView.setText("版本号:v" + version);
        // preferences must be assigned here, before the delayed message fires, because LoadHome
        // and showJson both read it.
        preferences = ToolAll.readSharedPreferences(this);
        isFirstIn = preferences.getBoolean("isFirstIn", true);
        User = preferences.getString("user", "");
        // Both branches wait SPLASH_DELAY_MILLIS (3000 ms) before the handler routes, so the
        // version text stays visible that long.
        if (!isFirstIn) {
            mHandler.sendEmptyMessageDelayed(GO_HOME, SPLASH_DELAY_MILLIS);
        } else {
            mHandler.sendEmptyMessageDelayed(GO_GUIDE, SPLASH_DELAY_MILLIS);
        }
    }

    private void goHome() {
        LoadHome();


    }

    private void goGuide() {
        Intent mainIntent = new Intent(this, FirstActivity.class);
        startActivity(mainIntent);
        finish();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        DialogInterface.OnClickListener onclick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        // Removing pending messages stops the delayed routing from opening another
                        // screen after the user has chosen to exit.
                        mHandler.removeCallbacksAndMessages(null);
                        finish();
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                    default:
                        break;
                }
            }
        };
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog dlg = new AlertDialog.Builder(this).create();
            dlg.setTitle("系统提示");
            dlg.setMessage("确定要退出吗");
            dlg.setButton("确定", onclick);
            dlg.setButton2("取消", onclick);
            dlg.show();

        }
        // super.onKeyDown is never called, and false reports every key, back included, as
        // unhandled.
        return false;
    }

    /**
     * The progress and error callbacks are empty, so only showJson reacts to presenter results.
     */
    @Override
    public void showProgressDialog() {
           }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showJson(String con) {
        L.e("自动登录成功");
        try {
            JSONObject s = new JSONObject(con);
            // "S" passes through ToolAll.parseBaseAllJson before it is compared: "1" saves the
            // user and routes onward, "-1" opens UnitExceptionActivity, and any other value shows
            // a toast built from "msg".
            if ("1".equals(ToolAll.parseBaseAllJson(s.getString("S")))) {
                User user = ToolAll.parseJsonAllGson(con, User.class);
                // The raw reply is stored through PersonalUser.writeUser, and MyApp's exit0 is
                // called before the next screen starts.
                PersonalUser.writeUser(con, this);
                MyApp.getInstance().exit0();
                // This is the same "tikuid" check as in LoadHome, but here TikuActivity gets a
                // "back" flag instead of the preset id and name.
                if (preferences.getString("tikuid", null) == null) {
                    Intent intent = new Intent(this, TikuActivity.class);
                    intent.putExtra("back", true);
                    startActivity(intent);
                } else {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                }
                finish();
            } else if ("-1".equals(ToolAll.parseBaseAllJson(s.getString("S")))) {
                // The splash is not finished on this path, so it stays below
                // UnitExceptionActivity.
                Intent intent = new Intent(this, UnitExceptionActivity.class);
                intent.putExtra("userid", ToolAll.parseBaseAllJson(s.getString("userid")));
                intent.putExtra("token", ToolAll.parseBaseAllJson(s.getString("token")));
                intent.putExtra("Mobile", ToolAll.parseBaseAllJson(s.getString("Mobile")));
                startActivity(intent);
            } else {
                Toast.makeText(this, "帐号或者" + ToolAll.parseBaseAllJson(s.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
