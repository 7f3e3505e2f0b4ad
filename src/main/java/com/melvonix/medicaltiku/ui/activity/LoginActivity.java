/*
 * Runs the login screen with three ways in: account and password, WeChat authorization and QQ
 * authorization. For an account login, reg checks the inputs, initView loads preferences and a
 * presenter, and the credentials go to AllPresenter. The reply returns in showJson, which branches
 * on its status code: it stores the user and moves on, opens one of two exception screens, or
 * shows the server message. WeChat and QQ each show the loading dialog and hand off to the other
 * app. onResume hides the dialog on return, and QQ's result reaches BaseUiListener through
 * onActivityResult.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements AllView {
    @Bind(R.id.et_accounts)
    EditText etAccounts;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Static, so one WeChat API object is shared by every instance of this screen; Weixin creates
     * it on the first WeChat press.
     */
    private static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Reused across login presses; each press overwrites the same keys before the request is sent.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private AllPresenter allPresenter;
    private Dialog dialog;
    /**
     * Kept in a field so onActivityResult can hand the QQ result to the same listener that was
     * passed to login.
     */
    private BaseUiListener listener;
    String id;
    private static final String REGEX_SCRIPT = "<script[^>]*?>[\\s\\S]*?<\\/script>";

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_login;
    }

    /**
     * Runs only from the login button, and showJson reads preferences on success, so this must run
     * before a login reply arrives.
     */
    private void initView() {
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        allPresenter = new AllPresenter(this);
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("登录");
        // The loading dialog is built up front and dismissed at once, so the show and hide methods
        // find it ready when the WeChat or QQ buttons are pressed.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        dialog.dismiss();
    }

    @OnClick({R.id.btv_back, R.id.fast_reg, R.id.login, R.id.forget_pwd, R.id.weixin, R.id.qqlogin})
    public void reg(View view) {
        switch (view.getId()) {
            case R.id.weixin:
                MyApp.WXgo = 1;
                L.e("微信登录");
                showProgressDialog();
                // The request asks WeChat for the user-info scope; WeChat returns the state string
                // unchanged with its result.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                // The API is built on first use only, and later presses reuse the static instance.
                if (api == null) {
                    Weixin();
                }
                api.sendReq(req);
                break;
            case R.id.qqlogin:
                showProgressDialog();
                listener = new BaseUiListener();
                // A new Tencent instance is created on each press. Its login reports through
                // listener, and onActivityResult must forward the result because it comes back as
                // an activity result.
                Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext()).login(this, "all", listener);
                break;
            case R.id.btv_back:
                finish();
                break;
            case R.id.fast_reg:
                startActivity(new Intent(LoginActivity.this, RegActivity.class));
                break;
            case R.id.forget_pwd:
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.login:
                String account = etAccounts.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty account, empty
                // password, then a trimmed password length outside 6 to 20 inclusive. For example,
                // a 5-character password is refused and a 20-character one passes.
                if (account.length() == 0) {
                    Toast.makeText(this, "请输入正确的帐号格式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length() == 0) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.length() < 6 || etPwd.getText().toString().trim().length() > 20) {
                    Toast.makeText(this, "密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Loads preferences and a fresh presenter right before sending, because showJson
                // reads preferences when the reply arrives.
                initView();
                map.put("username", account);
                map.put("pwd", pwd);
                if (MyApp.DEVICE_ID != null) {
                    map.put("AndroidDeviceID", MyApp.DEVICE_ID);
                }
                // Only the key names are logged, so the password value does not appear in the log.
                L.e("登录参数" + map.keySet());
                allPresenter.getAllJson(AllHttp.UserLogin, map);
                break;
            default:
                break;
        }

    }

    @Override
    public void showJson(String s) {
        try {
            // Status S is unwrapped by ToolAll.parseBaseAllJson before each comparison. 1 means
            // logged in, -1 and -2 open the two exception screens with ids from the reply, and any
            // other value shows the reply's msg.
            JSONObject json = new JSONObject(s);
            String S = json.getString("S");
            if ("1".equals(ToolAll.parseBaseAllJson(S))) {
                String account = etAccounts.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // The credentials are read again from the input fields and saved, and PersonalUser
                // stores the raw reply.
                new Storageutil(this).writeUser(account, pwd);
                PersonalUser.writeUser(s, LoginActivity.this);
                MyApp.getInstance().exit0();
                // With a stored tikuid, MainActivity opens directly. Without one, TikuActivity
                // opens with back set to true and a fixed id and name in the extras.
                if (preferences.getString("tikuid", null) != null) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    Intent intent = new Intent(this, TikuActivity.class);
                    intent.putExtra("back", true);
                    intent.putExtra("id", "1115");
                    intent.putExtra("name", "医学类");
                    startActivity(intent);
                }
                MyApp.isLogin = true;
                finish();
            } else if ("-1".equals(ToolAll.parseBaseAllJson(S))) {
                // This branch reads the keys userid and token, while the -2 branch reads UserID
                // and UserToken. A missing key throws before the screen starts, leaving only a
                // printed stack trace.
                startActivity(new Intent(LoginActivity.this, UnitExceptionActivity.class).putExtra("userid", ToolAll.parseBaseAllJson(json.getString("userid"))).
                        putExtra("token", ToolAll.parseBaseAllJson(json.getString("token"))).putExtra("Mobile", ToolAll.parseBaseAllJson(json.getString("Mobile"))));
                // 接口编号为-2 单位异常；
            } else if ("-2".equals(ToolAll.parseBaseAllJson(S))) {
                L.e("登陆-2");
                startActivity(new Intent(LoginActivity.this, UnitExceptionActivity2.class)
                        .putExtra("userid", ToolAll.parseBaseAllJson(json.getString("UserID")))
                        .putExtra("token", ToolAll.parseBaseAllJson(json.getString("UserToken")))
                        .putExtra("Mobile", ToolAll.parseBaseAllJson(json.getString("Mobile"))));
            } else {
                Toast.makeText(LoginActivity.this, "帐号或者" + ToolAll.parseBaseAllJson(json.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {
        // The null check covers calls that arrive before initResource has built the dialog.
        if (dialog != null) {
            dialog.show();
            L.e("微信登录showProgressDialog2");
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the WeChat or QQ app resumes this screen, which removes the loading
        // dialog those presses left showing.
        hideProgressDialog();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    private void Weixin() {
        // The third argument asks the SDK to check the app signature; registerApp has to run
        // before sendReq uses the object.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tencent.onActivityResultData passes the QQ login result to the stored listener's
        // onComplete, onError or onCancel.
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            L.e("qq登录");
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            // The success toast appears as soon as QQ authorizes, before the unionid lookup and
            // the server login. A missing expires_in or access_token throws here and ends the
            // handler; the value of expires_in is not used.
            try {
                ((JSONObject) o).getString("expires_in");
                final String access_token = ((JSONObject) o).getString("access_token");

                // unionid=1 asks the QQ me endpoint to include the unionid, which the server login
                // call below needs.
                new HttpUtils().responseData("https://graph.qq.com/oauth2.0/me?access_token="+access_token+"&unionid=1", new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String response) {
                        // unionid is the last quoted value in the response
                        String[] split = response.split(":");
                        String s = split[split.length - 1];
                        // For a reply ending in ,"unionid":"U1"} ); the last colon piece is "U1"}
                        // ); and splitting it on quotes gives an empty string, U1 and the rest, so
                        // index 1 is U1.
                        s = s.split("\"")[1];

                        L.e("qq登录unionid="+s);
                        // The unionid is appended to the QQAppLogin address. This reply is only
                        // logged, so this path neither stores the user nor leaves the screen, and
                        // failures of either request go unreported.
                        new HttpUtils().responseData(AllHttp.QQAppLogin + "&QQunionid=" +s, new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String mString) {
                                //qq登录
                                L.e("qq登录结果" + mString);

                            }

                            @Override
                            public void onFaild(String mS) {

                            }
                        });
                    }

                    @Override
                    public void onFaild(String mS) {

                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Only a toast is shown; the loading dialog from the QQ press stays until onResume
            // hides it.
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * Cancel does nothing here; onResume clears the dialog when the screen comes back.
         */
        @Override
        public void onCancel() {

        }
    }
}
