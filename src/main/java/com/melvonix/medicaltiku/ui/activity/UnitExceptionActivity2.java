/*
 * Screen that unlocks an abnormal account by SMS code, using the same layout and flow as
 * UnitExceptionActivity but different endpoints and request keys. reg reads the phone number and
 * code and dispatches on the clicked id. http() requests the code through SendSmsCode, and the
 * submit branch posts to UserUnlocked. Both build a fresh map and a loading dialog before calling
 * DoublePresenter. The Forget_Code and forget_timeCount preferences are the same keys
 * UnitExceptionActivity uses, so a stored code or a pending countdown from either screen is seen
 * by the other.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.SendSms;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.TimeCount;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitExceptionActivity2 extends BaseActivity implements DoubleView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.get_verify)
    TextView getVerify;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Both are re-read from the inputs on every reg call; http() reads phone afterwards, so it
     * sends the number that call validated.
     */
    String phone;
    String verifyCode;
    /**
     * Replaced by a new HashMap before each request, so keys from an earlier request are never
     * resent.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Loading dialog of the latest request; it stays null until a request is made, so the progress
     * callbacks do nothing before then.
     */
    private Dialog dialog;
    private DoublePresenter doublePresenter;
    private TimeCount time;

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    String MD5Code = null;
    private String token;
    private String userid;
    /**
     * Taken from the caller's Mobile extra; when it is not empty it is the number sent, in place
     * of the masked text in etPhone.
     */
    private String Mobile;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_forget_pwd2;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbar_title.setText("账号异常解锁");

        // Unlike UnitExceptionActivity, TimeCount.timeCount is not zeroed here, so its value stays
        // as it was until onStart reloads it.
        if (getIntent().getBooleanExtra("isSuoDing", false)) {
            MyApp.getInstance().exit0();
        }
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        doublePresenter = new DoublePresenter(this);

        userid = getIntent().getStringExtra("userid");
        token = getIntent().getStringExtra("token");
        Mobile = getIntent().getStringExtra("Mobile");
        if (!Mobile.equals("")) {
            // Masks the middle four of eleven digits, e.g. 13812345678 becomes 138****5678; the
            // field is then made unfocusable so it cannot be edited.
            etPhone.setText(Mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            etPhone.setFocusable(false);
        }

    }

    @OnClick({R.id.btv_back, R.id.tv_next, R.id.get_verify})
    public void reg(View view) {
        // The field holds only the masked form, so the raw Mobile is used whenever one was
        // supplied; otherwise the typed number is trimmed.
        if (!Mobile.equals("")) {
            phone = Mobile;
        } else {
            phone = etPhone.getText().toString().trim();
        }
        verifyCode = etVerify.getText().toString().trim();
        switch (view.getId()) {
            case R.id.btv_back:
                // Leaving while locked (isSuoDing) opens LoginActivity first; otherwise the screen
                // just closes.
                if (getIntent().getBooleanExtra("isSuoDing", false)) {
                    startActivity(new Intent(UnitExceptionActivity2.this, LoginActivity.class));
                }
                finish();
                break;
            case R.id.tv_next://提交验证码，解除账号锁定

                // Checks run in order, and the first failure shows its toast and stops: empty or
                // badly formed phone, empty code, then the stored Forget_Code value.
                if (phone.length() == 0) {
                    Toast.makeText(this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (!ToolAll.judge(phone, ToolAll.phone)) {
                    Toast.makeText(this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (verifyCode.length() == 0) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (preferences.getString("Forget_Code", null) == null) {
                    Toast.makeText(this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else if ("".equals(preferences.getString("Forget_Code", ""))) {
                    Toast.makeText(this, "验证码失效", Toast.LENGTH_SHORT).show();
                } else {
                    dialog = DialogUtils.createLoadingDialog(this, "加载中...");
                    map = new HashMap<>();
                    // This endpoint takes the keys phone, UserID, UserToken and code and gets no
                    // device id, unlike the device-unlock request.
                    map.put("phone", phone);
                    map.put("UserID", userid);
                    map.put("UserToken", token);
                    map.put("code", verifyCode);
                    map.put("MD5", preferences.getString("Forget_Code", ""));
                    doublePresenter.getAllJson1(AllHttp.UserUnlocked, map);
                }
                break;
            case R.id.get_verify://获取短信验证码，先判断手机号输入是否正确。
                if (phone.length() == 0) {
                    Toast.makeText(this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();

                } else if (!ToolAll.judge(phone, ToolAll.phone)) {
                    Toast.makeText(this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();

                } else if (!Mobile.equals("")) {
                    time = new TimeCount(90000, 1000, getVerify, this);
                    time.start();
                    http();
                } else {//判断是否注册过
                    // The username is appended to the lookup URL; a decoded S of 1 starts the
                    // countdown and the SMS request, and any other S shows the server's msg.
                    new HttpUtils().responseData(AllHttp.GetUserIsExists + "&username=" + phone, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                switch (ToolAll.parseBaseAllJson(jsonObject.getString("S"))) {
                                    case "1":
                                        time = new TimeCount(90000, 1000, getVerify, UnitExceptionActivity2.this);
                                        time.start();
                                        http();
                                        break;
                                    default:
                                        Toast.makeText(UnitExceptionActivity2.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFaild(String error_msg) {

                        }
                    });

                }

                break;
        }
    }

    /**
     * Requests the SMS code for phone with the fixed flag 4, after reg has already checked the
     * number.
     */
    private void http() {
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        map = new HashMap<>();
        map.put("Mobile", phone);
        map.put("flag", "4");
        map.put("userid", userid);
        // The MD5 value is ToolAll.getMd5 applied to the phone number followed by a fixed suffix,
        // so it changes with every number.
        map.put("MD5", ToolAll.getMd5(phone + "SMS_MD5_SALT_PLACEHOLDER"));
        doublePresenter.getAllJson0(AllHttp.SendSmsCode, map);
        L.e(AllHttp.SendSmsCode);
    }


    /**
     * Handles the SMS reply: an S of 1 passes the decoded MD5Code to ToolAll.Forget_Code, and any
     * other S shows the decoded msg.
     */
    @Override
    public void showJson0(String msg) {
        SendSms sendSms = ToolAll.parseJsonAllGson(msg, SendSms.class);
        String s = ToolAll.parseBaseAllJson(sendSms.getS());
        if ("1".equals(s)) {
            try {
                MD5Code = ToolAll.parseBaseAllJson(sendSms.getMD5Code());
                //保存返回的MD5Code，提交验证码时使用
                ToolAll.Forget_Code(this, MD5Code);
                Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            String msg1 = ToolAll.parseBaseAllJson(sendSms.getMsg());
            Toast.makeText(this, msg1, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An S of 1 shows msg and closes the screen, and any other S shows msg and keeps it open for
     * another try; unparsable JSON shows a failure toast.
     */
    @Override
    public void showJson1(String msg) {//判断验证码
        try {
            JSONObject jsonObject = new JSONObject(msg);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();

                finish();
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "验证码获取失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resumes a countdown left by an earlier onStop: a stored 37000 restarts TimeCount with 37000
     * and a 1000 step, while 0 starts nothing.
     */
    @Override
    protected void onStart() {
        super.onStart();
        TimeCount.timeCount = preferences.getLong("forget_timeCount", 0L);//恢复保存的倒计时剩余时间
        if (TimeCount.timeCount != 0) {
            time = new TimeCount(TimeCount.timeCount, 1000, getVerify, this);
            time.start();
        }
    }

    /**
     * The shared value is saved before cancel, and time is dropped so that the next onStart builds
     * a new timer.
     */
    @Override
    protected void onStop() {
        super.onStop();
        editor.putLong("forget_timeCount", TimeCount.timeCount);
        editor.commit();
        if (time != null) {
            time.cancel();
        }
        time = null;
    }

    @Override
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @Override
    public void showError(String error_msg) {
        Toast.makeText(this, error_msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Back behaves like btv_back, opening LoginActivity first when isSuoDing is set, and returns
     * false after finishing; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getBooleanExtra("isSuoDing", false)) {
                startActivity(new Intent(UnitExceptionActivity2.this, LoginActivity.class));
            }
            finish();

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

}
