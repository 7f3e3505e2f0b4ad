/*
 * Registers an account from a phone number, a password and an SMS verification code. The
 * get_verify button first asks the server whether the phone number is accepted; on "1" it starts a
 * TimeCount on the button and requests a code through DoublePresenter. showJson0 parses a SendSms
 * reply and passes its MD5Code to ToolAll.Reg_Code. The tv_reg button runs a chain of local checks
 * and then posts the registration form, and showJson1 saves the user and opens TikuActivity or
 * MainActivity. A countdown value in the static TimeCount.timeCount is saved under reg_timeCount
 * in onStop and resumed in onStart.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.melvonix.medicaltiku.bean.SendSms;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.TimeCount;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegActivity extends BaseActivity implements DoubleView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.get_verify)
    TextView getVerify;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    Intent intent;
    private Dialog mProgressDialog;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    String ph;
    String pw;
    /**
     * map is replaced by a fresh HashMap before each request, so keys from the other request type
     * are not sent along.
     */
    private Map<String, String> map = new HashMap<String, String>();
    String MD5Code = null;
    /**
     * Only one TimeCount is held at a time: onStop cancels it and sets it to null, and onStart or
     * a successful existence check creates a new one.
     */
    private TimeCount time;
    private DoublePresenter doublePresenter;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_reg;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // Clears the static counter at setup; onStop later stores whatever value it then holds.
        TimeCount.timeCount = 0;
        toolbar_title.setText("注册");

        preferences = ToolAll.readSharedPreferences(RegActivity.this);
        editor = ToolAll.accessSharedPreferences(RegActivity.this);
        doublePresenter = new DoublePresenter(this);
    }

    /**
     * 注册
     *
     * @param textView
     */
    @OnClick({R.id.btv_back, R.id.get_verify, R.id.tv_reg})
    public void reg(TextView textView) {
        // One handler serves all three buttons. The phone and password are read and trimmed on
        // every click, even for back, and are kept in ph and pw for http() to use.
        ph = etPhone.getText().toString().trim();
        pw = etPwd.getText().toString().trim();
        switch (textView.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.get_verify:
                // An empty number and a number that fails ToolAll.judge against ToolAll.phone
                // produce the same format toast.
                if (ph.length() == 0) {
                    Toast.makeText(RegActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else {
                    if (!ToolAll.judge(ph, ToolAll.phone)) {
                        Toast.makeText(RegActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                    } else {
                        HttpUtils httpUtils = new HttpUtils();
                        // The username is appended with '&', so AllHttp.GetUserIsExists must
                        // already carry a query part. The reply decides whether an SMS is sent.
                        httpUtils.responseData(AllHttp.GetUserIsExists + "&username=" + ph, new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String s) {
                                try {
                                    JSONObject json = new JSONObject(s);
                                    // Only an S value of "1" after ToolAll.parseBaseAllJson starts
                                    // the 90000/1000 TimeCount on getVerify and calls http(). Any
                                    // other value shows the server's msg instead.
                                    switch (ToolAll.parseBaseAllJson(json.getString("S"))) {
                                        case "1":
                                            time = new TimeCount(90000, 1000, getVerify, RegActivity.this);
                                            time.start();
                                            http();
                                            break;
                                        default:
                                            Toast.makeText(RegActivity.this, ToolAll.parseBaseAllJson(json.getString("msg")), Toast.LENGTH_SHORT).show();
                                            break;
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only logged, so the user sees no toast.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFaild(String s) {

                            }
                        });

                    }
                }

                break;
            case R.id.tv_reg:

                // Checks run in this order and stop at the first failure: phone empty, phone
                // format, password empty, password length, code empty, no stored Reg_Code, empty
                // stored Reg_Code, then the letter-and-digit rule. Only then is the request sent.
                if (ph.length() == 0) {
                    Toast.makeText(RegActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else {
                    if (!ToolAll.judge(ph, ToolAll.phone)) {
                        Toast.makeText(RegActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pw.length() == 0) {
                            Toast.makeText(RegActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The trimmed length must be 6 to 20; for example, a 5-character
                            // password is rejected here before the pattern check.
                            if (pw.length() < 6 || etPwd.getText().toString().trim().length() > 20) {
                                Toast.makeText(RegActivity.this, "密码长度只能在6-20之间", Toast.LENGTH_SHORT).show();
                            } else {
                                if (etVerify.getText().toString().trim().length() == 0) {
                                    Toast.makeText(RegActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The null default tells a never-stored Reg_Code apart from a
                                    // stored empty string, which the next check reports
                                    // separately.
                                    if (preferences.getString("Reg_Code", null) == null) {
                                        Toast.makeText(RegActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if ("".equals(preferences.getString("Reg_Code", ""))) {
                                            Toast.makeText(RegActivity.this, "验证码失效", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // The lookaheads reject all-digit and all-letter
                                            // strings, so "abc123" passes, while "123456",
                                            // "abcdef" and the 5-character "abc12" fail.
                                            String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
                                            if (!etPwd.getText().toString().trim().matches(regex)) {
                                                Toast.makeText(RegActivity.this, "请使用英文加数字组合为密码!", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The dialog is created only here and in http();
                                            // showProgressDialog and hideProgressDialog act on it
                                            // later through their null checks.
                                            mProgressDialog = DialogUtils.createLoadingDialog(RegActivity.this, "加载中...");
                                            map = new HashMap<String, String>();
                                            map.put("mobile", ph);//手机号
                                            map.put("pwd", pw);//密码
                                            map.put("code", etVerify.getText().toString().trim());//验证码
                                            map.put("userfrom", "9");
                                            // The MD5 entry comes from the Reg_Code preference,
                                            // not from the MD5Code field, so it is still available
                                            // after the activity is recreated as long as the
                                            // preference is kept.
                                            map.put("MD5", preferences.getString("Reg_Code", ""));
                                            if (MyApp.DEVICE_ID != null) {
                                                map.put("AndroidDeviceID", MyApp.DEVICE_ID);//deviceid
                                            }
                                            doublePresenter.getAllJson1(AllHttp.UserReg, map);//注册
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Sends the SMS code request for ph. It is reached only after the existence check answered
     * "1", and it relies on reg having set ph.
     */
    private void http() {
        mProgressDialog = DialogUtils.createLoadingDialog(RegActivity.this, "加载中...");
        map = new HashMap<String, String>();
        map.put("Mobile", ph);//手机号
        map.put("flag", 6 + "");
        // The MD5 field is the digest, computed by ToolAll.getMd5, of the phone number followed by
        // a fixed suffix.
        map.put("MD5", ToolAll.getMd5(ph + "quiz-app.example"));//MD5加密密令  手机号+quiz-app.example
        doublePresenter.getAllJson0(AllHttp.SendSmsCode, map);//发短信
    }

    /**
     * 页面停止的时候，保存时长
     */
    @Override
    protected void onStop() {
        super.onStop();
        // commit writes synchronously, so the remaining time is stored before onStop returns.
        editor.putLong("reg_timeCount", TimeCount.timeCount);
        editor.commit();
        // Cancelling and clearing time stops the countdown while the page is hidden; onStart
        // builds a new one from the saved value.
        if (time != null) {
            time.cancel();
        }
        time = null;
    }

    /**
     * 页面开始的时候获取保存的时长
     */
    @Override
    protected void onStart() {
        super.onStart();
        // preferences is assigned in initResource, which must have run before this read. A stored
        // 0 means there is no countdown to resume.
        TimeCount.timeCount = preferences.getLong("reg_timeCount", 0);
        if (0 != TimeCount.timeCount) {
            time = new TimeCount(TimeCount.timeCount, 1000, getVerify, RegActivity.this);//用获取的TimeCount.timeCount计时
            time.start();
        }
    }

    /**
     * 获取验证码
     *
     * @param str
     */
    @Override
    public void showJson0(String str) {
        // An S value of "1" stores the parsed MD5Code with ToolAll.Reg_Code and confirms with a
        // toast. Any exception in that step shows a failure toast, and any other S shows the
        // server's msg.
        SendSms bean = ToolAll.parseJsonAllGson(str, SendSms.class);
        if ("1".equals(ToolAll.parseBaseAllJson(bean.getS()))) {
            try {
                MD5Code = ToolAll.parseBaseAllJson(bean.getMD5Code());
                ToolAll.Reg_Code(RegActivity.this, MD5Code);//将MD5写入xml文件
                Toast.makeText(RegActivity.this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(RegActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegActivity.this, ToolAll.parseBaseAllJson(bean.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String str) {
        // On an S value of "1", the raw reply string is saved with PersonalUser.writeUser, not the
        // parsed User.
        User user = ToolAll.parseJsonAllGson(str, User.class);
        if ("1".equals(ToolAll.parseBaseAllJson(user.getS()))) {
            if (user != null || "".equals(user)) {
                PersonalUser.writeUser(str, RegActivity.this);
                // Without a stored tikuid, the user is sent to TikuActivity with back, id and name
                // extras; otherwise the user goes straight to MainActivity.
                if (preferences.getString("tikuid", null) == null) {
                    Intent intent = new Intent(RegActivity.this, TikuActivity.class);
                    intent.putExtra("back", true);
                    intent.putExtra("id", "1115");
                    intent.putExtra("name", "医学类");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(RegActivity.this, MainActivity.class));
                }
                finish();
            }
        } else {
            Toast.makeText(RegActivity.this, ToolAll.parseBaseAllJson(user.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        // mProgressDialog is null until a request has been prepared, so both dialog callbacks skip
        // when nothing was created.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
