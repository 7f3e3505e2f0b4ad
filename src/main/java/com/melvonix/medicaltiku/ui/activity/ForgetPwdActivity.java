/*
 * Runs the phone step of password recovery: the user enters a number, requests an SMS code and
 * then submits it to move on to ConfirmForgetActivity. A get_verify tap checks that the account
 * exists with a direct HttpUtils call, then sends the code through DoublePresenter.getAllJson0. A
 * tv_next tap checks the entered code through getAllJson1. showJson0 reads a SendSms reply and
 * showJson1 reads a reply's S field. The resend countdown's remaining value lives in the static
 * TimeCount.timeCount and is saved to and restored from preferences across onStop and onStart.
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
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.SendSms;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.TimeCount;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPwdActivity extends BaseActivity implements DoubleView{
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.get_verify)
    TextView getVerify;
    /**
     * Replaced with a fresh map before each request, so keys that belong to one request (flag,
     * Code) never carry into the other.
     */
    private Map<String, String> map = new HashMap<>();
    private DoublePresenter doublePresenter;
    private Dialog dialog;
    /**
     * Re-read from the input fields on every reg call, so showJson1 forwards whatever was entered
     * at the most recent click.
     */
    String phone, verifyCode;
    private TimeCount time;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    String MD5Code = null;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // Reset here; onStart then overwrites it with the saved forget_timeCount. onStart reads
        // preferences, so it depends on these assignments having run first.
        TimeCount.timeCount = 0;
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        doublePresenter = new DoublePresenter(this);
    }
    @OnClick({R.id.btv_back, R.id.get_verify, R.id.tv_next})
    public void reg(View v) {
        phone = etPhone.getText().toString().trim();
        verifyCode = etVerify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.get_verify:
                // An empty number and a number rejected by the ToolAll.phone pattern get the same
                // toast.
                if (phone.length() == 0) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (!ToolAll.judge(phone, ToolAll.phone)) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                }else {
                    // Account check before sending. Only an S value that parses to "-1" starts the
                    // countdown and sends the code. Any other value shows the account-missing
                    // toast, and a body without S is only logged through the caught JSONException.
                    final String urll = AllHttp.GetUserIsExists+"&username=" + phone;
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.responseData(urll, new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {
                            L.e("找回密码"+result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String s = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                                switch (s){
                                    case "-1":
                                        // The countdown starts before the send request is made, so
                                        // it runs even if sending later fails.
                                        time = new TimeCount(90000, 1000, getVerify, ForgetPwdActivity.this);
                                        time.start();
                                        http();
                                        break;
                                    default:
                                        Toast.makeText(ForgetPwdActivity.this,"账号不存在!",Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFaild(String errorMessage) {

                        }
                    });
                }
                break;
            case R.id.tv_next://跳转到下一页
                if (phone.length() == 0) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (!ToolAll.judge(phone, ToolAll.phone)) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (verifyCode.length() == 0) {
                    Toast.makeText(ForgetPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (preferences.getString("Forget_Code", null) == null) {
                    Toast.makeText(ForgetPwdActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                } else if ("".equals(preferences.getString("Forget_Code", ""))) {
                    Toast.makeText(ForgetPwdActivity.this, "验证码失效", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is created before the presenter call because showProgressDialog
                    // does nothing while dialog is null.
                    dialog = DialogUtils.createLoadingDialog(ForgetPwdActivity.this, "加载中...");
                    map = new HashMap<>();
                    map.put("Mobile", phone);
                    map.put("Code", verifyCode);
                    map.put("MD5", preferences.getString("Forget_Code", ""));
                    doublePresenter.getAllJson1(AllHttp.VerifySMS, map);
                }
                break;
        }
    }
    private void http() {
        dialog = DialogUtils.createLoadingDialog(ForgetPwdActivity.this, "加载中...");
        map = new HashMap<>();
        map.put("Mobile", phone);
        map.put("flag", "5");
        // MD5 is ToolAll.getMd5 over the phone number with a fixed suffix appended, and flag is
        // the constant 5.
        map.put("MD5", ToolAll.getMd5(phone + "quizapp.example"));
        doublePresenter.getAllJson0(AllHttp.SendSmsCode, map);
    }

    @Override
    public void showJson0(String result) {
        // Success needs S to parse to "1". The reply's MD5Code then goes to ToolAll.Forget_Code,
        // and any exception on that path shows the failure toast instead of the success one.
        // Otherwise the server's Msg text is shown.
        SendSms sendSms = ToolAll.parseJsonAllGson(result, SendSms.class);
        if ("1".equals(ToolAll.parseBaseAllJson(sendSms.getS()))) {
            try {
                MD5Code = ToolAll.parseBaseAllJson(sendSms.getMD5Code());
                ToolAll.Forget_Code(ForgetPwdActivity.this, MD5Code);
                Toast.makeText(ForgetPwdActivity.this,"验证码发送成功",Toast.LENGTH_SHORT).show();
            }catch (Exception e){
                Toast.makeText(ForgetPwdActivity.this,"验证码获取失败",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ForgetPwdActivity.this, ToolAll.parseBaseAllJson(sendSms.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String s = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
            // On "1", phone, code and the stored Forget_Code value go to ConfirmForgetActivity as
            // the extras phone, code and MD5. This screen is not finished.
            if ("1".equals(s)) {
                Intent intent = new Intent(ForgetPwdActivity.this, ConfirmForgetActivity.class);
                intent.putExtra("phone", phone);
                intent.putExtra("code", verifyCode);
                intent.putExtra("MD5", preferences.getString("Forget_Code", ""));
                startActivity(intent);
            } else {
                Toast.makeText(ForgetPwdActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ForgetPwdActivity.this, ToolAll.parseBaseAllJson("验证码获取失败"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restores the count that onStop saved. With 0, the default when nothing was saved, no
        // timer is created.
        TimeCount.timeCount = preferences.getLong("forget_timeCount", 0);
        if (TimeCount.timeCount != 0) {
            time = new TimeCount(TimeCount.timeCount, 1000, getVerify, ForgetPwdActivity.this);
            time.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the current static count before cancelling so onStart can resume from it; commit
        // writes synchronously. The timer is nulled so the next onStart builds a new one.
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
        // The isShowing check skips dismissing a dialog that is not on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
