/*
 * Lets a signed-in user report an error in a question, using six category buttons, a text field
 * with a live count of characters left out of 150, and a submit button. Every button click arrives
 * at OnClick, which does one of three things: it closes the screen, it records a category code in
 * errorType and marks that button through check, or it validates and sends the report. The request
 * URL combines AllHttp.examError, the user's ID and token, the encoded text, the tids and Error
 * intent extras, and errorType. HttpUtils reports back through callbacks that dismiss the loading
 * dialog and show the outcome.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorfeedbackActivity extends BaseActivity {

    @Bind(R.id.error_ed)
    EditText error_ed;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.error_et_tv)
    TextView error_et_tv;
    @Bind(R.id.err_rb01)
    RadioButton err_rb01;
    @Bind(R.id.err_rb02)
    RadioButton err_rb02;
    @Bind(R.id.err_rb03)
    RadioButton err_rb03;
    @Bind(R.id.err_rb04)
    RadioButton err_rb04;
    @Bind(R.id.err_rb05)
    RadioButton err_rb05;
    @Bind(R.id.err_rb06)
    RadioButton err_rb06;
    @Bind(R.id.err_rg)
    View err_rg;
    @Bind(R.id.err_allbg)
    View err_allbg;
    @Bind(R.id.error_sub)
    View error_sub;
    @Bind(R.id.toolbar)
    View toolbar;
    /**
     * Loading dialog created on submit. Both request callbacks dismiss it, so it must be assigned
     * before the request is sent.
     */
    private Dialog dialog;
    private int editStart;//记录光标的位置
    private int editEnd;//记录光标的位置
    /**
     * Category code sent with the report. It starts as "16", the same code OnClick assigns for
     * err_rb06, so a report sent without tapping any category carries that code.
     */
    private String errorType = "16";

    /**
     * Layout whose ids the generated binder looks up; each bound id must exist in it.
     */
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_error_fb;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("试题纠错");

        // The night flag is read only here, so switching mode while this screen is open does not
        // restyle it. Only the night branch overrides the radio buttons' text colours; the day
        // branch keeps the layout's colours.
        if (MyApp.isNight) {
            toolbar.setBackgroundResource(R.color.black);
            err_allbg.setBackgroundResource(R.color.black);
            error_sub.setBackgroundResource(R.drawable.allbutton_black);
            error_ed.setBackgroundResource(R.color.all_black);
            err_rg.setBackgroundResource(R.color.black);
            error_et_tv.setBackgroundResource(R.color.all_black);

            SystemUtil.setPading(err_rb01, R.drawable.zhangjie_selector2);
            SystemUtil.setPading(err_rb02, R.drawable.zhangjie_selector2);
            SystemUtil.setPading(err_rb03, R.drawable.zhangjie_selector2);
            SystemUtil.setPading(err_rb04, R.drawable.zhangjie_selector2);
            SystemUtil.setPading(err_rb05, R.drawable.zhangjie_selector2);
            SystemUtil.setPading(err_rb06, R.drawable.zhangjie_selector2);

            err_rb01.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
            err_rb02.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
            err_rb03.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
            err_rb04.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
            err_rb05.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
            err_rb06.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color2));
        } else {
            toolbar.setBackgroundResource(R.drawable.user_top);
            err_allbg.setBackgroundResource(R.color.all_bg);
            error_sub.setBackgroundResource(R.drawable.allbutton2);
            error_ed.setBackgroundResource(R.color.white);
            err_rg.setBackgroundResource(R.color.white);
            error_et_tv.setBackgroundResource(R.color.white);

            SystemUtil.setPading(err_rb01, R.drawable.zhangjie_selector);
            SystemUtil.setPading(err_rb02, R.drawable.zhangjie_selector);
            SystemUtil.setPading(err_rb03, R.drawable.zhangjie_selector);
            SystemUtil.setPading(err_rb04, R.drawable.zhangjie_selector);
            SystemUtil.setPading(err_rb05, R.drawable.zhangjie_selector);
            SystemUtil.setPading(err_rb06, R.drawable.zhangjie_selector);

        }
        initView();

        // Updates the remaining-character label on every edit. TextWatcher calls onTextChanged
        // before afterTextChanged for the same change, so temp already holds the new text when the
        // count is computed.
        error_ed.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                temp = s;
            }

            public void afterTextChanged(Editable s) {
                editStart = error_ed.getSelectionStart();
                editEnd = error_ed.getSelectionEnd();
                // For example, 20 typed characters give 150 - 20 = 130 in the message.
                error_et_tv.setText("您还可以输入" + (150 - temp.length()) + "个字");

            }
        });

    }

    /**
     * These are the ids the generated binder attaches to this method, and the switch tells each
     * click apart by view.getId().
     */
    @OnClick({R.id.btv_back, R.id.error_sub, R.id.err_rb01, R.id.err_rb02, R.id.err_rb03, R.id.err_rb04, R.id.err_rb05, R.id.err_rb06})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            // Each category button both marks itself through check and sets errorType. The codes
            // run in button order, from "11" for err_rb01 to "16" for err_rb06.
            case R.id.err_rb01:
                check(0);
                errorType = "11";
                break;
            case R.id.err_rb02:
                check(1);
                errorType = "12";
                break;
            case R.id.err_rb03:
                check(2);
                errorType = "13";
                break;
            case R.id.err_rb04:
                check(3);
                errorType = "14";
                break;
            case R.id.err_rb05:
                check(4);
                errorType = "15";
                break;
            case R.id.err_rb06:
                check(5);
                errorType = "16";
                break;
            case R.id.error_sub:

                // Because the text is trimmed, text made only of spaces or line breaks is rejected
                // as empty and nothing is sent.
                if (error_ed.getText().toString().trim().length() == 0) {
                    Toast.makeText(this, "反馈信息不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a stored user, a toast is shown and the login screen is started.
                    // This activity is not finished, so the form remains underneath.
                    if (UserUtil.getUser(this) == null) {
                        Toast.makeText(this, "未登陆无法提交反馈！", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
                        try {
                            // Logs the submission parameters at error level before the request is
                            // sent.
                            L.e("提交反馈" + AllHttp.examError + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken="
                                    + "***" + "&Content=" + UrlUtil
                                    .getURLEncoderString(error_ed.getText().toString()) + "&examId=" + getIntent().getStringExtra("tids") + "&errorType=" + errorType
                                    + getIntent().getStringExtra("Error") + "&source=" + "Android");
                            // Only the feedback text is URL-encoded; the user ID, token and intent
                            // extras go in as they are. The Error extra is appended straight after
                            // the errorType value with no separator. The whole string is then
                            // handed to HttpUtils together with the result callbacks.
                            new HttpUtils().responseData(AllHttp.examError + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken="
                                    + UserUtil.getUser(this).getUserToken() + "&Content=" + UrlUtil
                                    .getURLEncoderString(error_ed.getText().toString()) + "&examId=" + getIntent().getStringExtra("tids") + "&errorType=" + errorType
                                    + getIntent().getStringExtra("Error") + "&source=" + "Android", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String StringJson) {
                                    // The loading dialog is dismissed first, so it closes whatever
                                    // the response contains.
                                    dialog.dismiss();
                                    L.e("提交反馈结果" + StringJson);
                                    JSONObject JsonAll = null;
                                    try {
                                        JsonAll = new JSONObject(StringJson);
                                        // The toast shows the response's msg string after
                                        // ToolAll.parseBaseAllJson has processed it. If the body
                                        // is not JSON or lacks msg, the exception is only printed
                                        // and no toast appears.
                                        Toast.makeText(ErrorfeedbackActivity.this, ToolAll.parseBaseAllJson(JsonAll.getString("msg")), Toast.LENGTH_SHORT).show();

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // finish comes after the catch, so the screen closes on any
                                    // successful response, even one whose body failed to parse.
                                    finish();
                                }

                                @Override
                                public void onFaild(String StringJson) {
                                    // On failure the screen stays open with the typed text intact,
                                    // so the user can submit again.
                                    Toast.makeText(ErrorfeedbackActivity.this, "提交反馈失败！", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }

                }
                break;
        }
    }


    private void initView() {

    }

    /**
     * Keeps one category marked by clearing all six buttons and then checking the one at index i,
     * from 0 for err_rb01 up to 5 for err_rb06. For example, check(2) leaves only err_rb03
     * checked. Any index outside 0 to 5 leaves all six unchecked.
     */
    private void check(int i) {
        err_rb01.setChecked(false);
        err_rb02.setChecked(false);
        err_rb03.setChecked(false);
        err_rb04.setChecked(false);
        err_rb05.setChecked(false);
        err_rb06.setChecked(false);

        switch (i) {
            case 0:
                err_rb01.setChecked(true);
                break;
            case 1:
                err_rb02.setChecked(true);
                break;
            case 2:
                err_rb03.setChecked(true);
                break;
            case 3:
                err_rb04.setChecked(true);
                break;
            case 4:
                err_rb05.setChecked(true);
                break;
            case 5:
                err_rb06.setChecked(true);
                break;
        }
    }

}
