/*
 * Binds a phone number to the logged-in user's account in two server round trips. Tapping
 * get_verify checks the phone format and asks the server whether the number is usable. If the
 * answer is yes, it starts a 90-second resend countdown and requests an SMS code, and showJson0
 * receives that reply. Tapping next sends the phone, the typed code and the stored Forget_Code
 * value as BindPhone, and showJson1 handles the reply. The countdown is saved in preferences on
 * stop and resumed on start, so it survives leaving the screen.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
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
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.TimeCount;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.DoubleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements DoubleView {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_verify)
    EditText etVerify;
    @Bind(R.id.get_verify)
    TextView getVerify;

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_next)
    TextView tv_next;

    /**
     * The latest loading dialog. It is replaced on each request, and the show and hide callbacks
     * act only on this one.
     */
    private Dialog dialog;

    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    private Map<String, String> map = new HashMap<>();
    /**
     * The running countdown on the get_verify button. It is null when no countdown is active or
     * after onStop.
     */
    private TimeCount time;

    /**
     * The phone number and code, read fresh and trimmed on every click, including back.
     */
    String ph;
    String vi;
    private DoublePresenter  doublePresenter;
    String MD5Code = null;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // onStart replaces this reset with the value saved in preferences.
        TimeCount.timeCount=0;
        toolbar_title.setText("绑定手机");
        tv_next.setText("绑定手机号");

        // onStart and the next click read these preferences, so initResource must have set them
        // before either runs.
        preferences = ToolAll.readSharedPreferences(BindPhoneActivity.this);
        editor = ToolAll.accessSharedPreferences(BindPhoneActivity.this);

        doublePresenter=new DoublePresenter(this);

    }

    @OnClick({R.id.btv_back, R.id.get_verify, R.id.tv_next})
    public void reg(View v) {
        ph = etPhone.getText().toString().trim();
        vi = etVerify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.get_verify:
                // An empty number and a number that fails the ToolAll.phone pattern get the same
                // message.
                if (ph.length() == 0) {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (!ToolAll.judge(ph, ToolAll.phone)) {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else {
                    // The existence check comes first; the SMS request in http() is sent only when
                    // this reply's decoded S field is "1".
                    new HttpUtils().responseData(AllHttp.GetUserIsExists
                                    +"&username=" + ph,
                            new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onSuccese(String result) {
                                    try {
                                        JSONObject json=new JSONObject(result);
                                        switch (ToolAll.parseBaseAllJson(json.getString("S"))) {
                                            case "1":
                                                // 90000 ms in 1000 ms steps gives 90 one-second
                                                // ticks shown on the getVerify button.
                                                time = new TimeCount(90000, 1000, getVerify, BindPhoneActivity.this);
                                                time.start();
                                                http();
                                                break;
                                            default:
                                                    // Any S other than "1" shows the server's own msg
                                                    // text, and no countdown starts.
                                                    Toast.makeText(BindPhoneActivity.this,
                                                            ToolAll.parseBaseAllJson(json.getString("msg")),
                                                            Toast.LENGTH_SHORT).show();
                                                break;
                                        }
                                    } catch (JSONException e) {
                                        // An unparseable reply is only logged, so the user sees
                                        // neither a countdown nor a message.
                                        e.printStackTrace();
                                    }
                                }
                                @Override
                                public void onFaild(String result) {
                                }
                            });
                }
                break;
            case R.id.tv_next:
                if (ph.length() == 0) {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (!ToolAll.judge(ph, ToolAll.phone)) {
                    Toast.makeText(BindPhoneActivity.this, "请输入正确的手机格式", Toast.LENGTH_SHORT).show();
                } else if (vi.length() == 0) {
                    Toast.makeText(BindPhoneActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // A key that was never written is reported as a wrong code, while a stored
                    // empty string is reported as an expired code.
                    if (preferences.getString("Forget_Code", null) == null) {
                        Toast.makeText(BindPhoneActivity.this, "验证码有误", Toast.LENGTH_SHORT).show();
                    } else if ("".equals(preferences.getString("Forget_Code", ""))) {
                        Toast.makeText(BindPhoneActivity.this, "验证码失效", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog = DialogUtils.createLoadingDialog(this, "加载中...");

                        map = new HashMap<>();
                        map.put("UserID", UserUtil.getUser(BindPhoneActivity.this).getUserID());
                        map.put("UserToken", UserUtil.getUser(BindPhoneActivity.this).getUserToken());
                        map.put("phone", ph);
                        map.put("code", vi);
                        // The server checks the typed code against this stored value together with
                        // the user's id and token.
                        map.put("MD5", preferences.getString("Forget_Code", ""));
                        doublePresenter.getAllJson1(AllHttp.BindPhone,map);
                    }
                }
                break;
        }

    }

    private void http() {
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");

        map = new HashMap<>();
        map.put("Mobile", ph);
        map.put("flag", "9");
        map.put("userid", UserUtil.getUser(BindPhoneActivity.this).getUserID());
        // The MD5 parameter is the hash of the phone number followed by a fixed suffix, computed
        // on the device.
        map.put("MD5", ToolAll.getMd5(ph + "YOUR_SMS_SALT"));
        doublePresenter.getAllJson0(AllHttp.SendSmsCode,map);

    }
    @Override
    public void showJson0(String result) {
        // The SMS reply is mapped onto SendSms, and only S, MD5Code and msg are read from it.
        SendSms sms = ToolAll.parseJsonAllGson(result, SendSms.class);
        if ("1".equals(ToolAll.parseBaseAllJson(sms.getS()))) {
            try {

                MD5Code = ToolAll.parseBaseAllJson(sms.getMD5Code());
                // Any exception while decoding or storing MD5Code shows the failure toast instead
                // of the success one.
                ToolAll.Forget_Code(this, MD5Code);
                Toast.makeText(BindPhoneActivity.this, "验证码发送成功",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(BindPhoneActivity.this, "验证码获取失败",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(BindPhoneActivity.this, ToolAll.parseBaseAllJson(sms.getMsg()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String result) {
        try {
            JSONObject json=new JSONObject(result);

            // Only S equal to "1" counts as bound. The whole reply is then stored as the user
            // record, and the screen closes.
            switch (ToolAll.parseBaseAllJson(json.getString("S"))) {
                case "1":
                    PersonalUser.writeUser(result, BindPhoneActivity.this);
                    Toast.makeText(BindPhoneActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                    BindPhoneActivity.this.finish();
                    break;
                default:
                    // Every other S value is shown as a wrong code, whatever the server's reason.
                    Toast.makeText(BindPhoneActivity.this, "验证码有误",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(BindPhoneActivity.this, ToolAll.parseBaseAllJson("验证码获取失败"),
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A saved value of 0 means no countdown was running, so the button is left enabled as laid
        // out.
        TimeCount.timeCount = preferences.getLong("forget_timeCount", 0);
        if (TimeCount.timeCount != 0) {
            time = new TimeCount(TimeCount.timeCount, 1000, getVerify, BindPhoneActivity.this);
            time.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Whatever value TimeCount.timeCount holds now is saved under forget_timeCount, the key
        // onStart reads.
        editor.putLong("forget_timeCount", TimeCount.timeCount);
        editor.commit();
        if (time != null) {
            time.cancel();
        }
        // Clearing the reference makes onStart build a fresh countdown rather than reuse a
        // cancelled one.
        time = null;
    }

    @Override
    public void showProgressDialog() {
        // Does nothing until a request has created a dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing, so repeated hide calls are harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(BindPhoneActivity.this, msg, Toast.LENGTH_SHORT).show();
    }
}
