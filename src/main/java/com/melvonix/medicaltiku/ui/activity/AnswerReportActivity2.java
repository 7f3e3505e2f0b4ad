/*
 * Shows an exam result from Intent extras and also fetches the user's score for that exam from the
 * server. initResource fills the count views at once, then sends a GetUserRecordNum request keyed
 * by the exam id and the stored user's id and token. A successful reply writes "得分:<score>分" into
 * the score view. The buttons and the back key close the screen with result code 1 or 2 and pass
 * the launching intent back as result data.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题报告
 */
public class AnswerReportActivity2 extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.tv_correctly)
    TextView tvCorrectly;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.tv_not)
    TextView tvNot;
    @Bind(R.id.score)
    TextView score;

    Intent intent;
    /**
     * The exam id taken from the tid extra. It is used only to build the score request URL.
     */
    String tid;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_answer_report2;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("答题报告");
        intent = getIntent();
        String examCount = intent.getStringExtra("examCount");
        String count = intent.getStringExtra("count");
        String correctlynum = intent.getStringExtra("correctlynum");
        String errornum = intent.getStringExtra("errornum");
        String notnum = intent.getStringExtra("notnum");
        tid = intent.getStringExtra("tid");
        String tk_scale = intent.getStringExtra("accuracy");
        // The result is discarded, but the call still throws if the accuracy extra is missing or
        // not an integer, so that extra stays required.
        Integer.parseInt(tk_scale);
        tvNum.setText(count + "/" + examCount);
        tvCorrectly.setText(correctlynum);
        tvError.setText(errornum);
        tvNot.setText(notnum);


        // the user token is left out of the log
        L.e(AllHttp.GetUserRecordNum+"&ExamID="+tid
                +"&UserID="+ UserUtil.getUser(this).getUserID());
        // The parameters are appended to the GetUserRecordNum base string, so that string must
        // already carry a query part for the leading "&" to form a valid URL.
        new HttpUtils().responseData(AllHttp.GetUserRecordNum
                +"&ExamID="+tid
                +"&UserID="+ UserUtil.getUser(this).getUserID()
                +"&UserToken="+UserUtil.getUser(this).getUserToken(), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String result) {
                L.e("考试分数"+result);
                JSONObject obj = null;
                try {
                    obj = new JSONObject(result);
                    // The reply must be a JSON object with a Score field. A malformed reply or a
                    // missing field raises JSONException, which shows the "获取得分失败" toast and
                    // leaves the score text unchanged.
                    score.setText("得分:" + ToolAll.parseBaseAllJson(obj.getString("Score")) + "分");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AnswerReportActivity2.this, "获取得分失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFaild(String result) {

            }
        });
    }

    @OnClick({R.id.tv_view_answers, R.id.tv_continue})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_answers:
                Log.i("aaaaa", "aaaaaa");
                // Returning the launching intent gives the caller back its own extras, tid among
                // them, alongside the result code.
                setResult(1, intent);
                AnswerReportActivity2.this.finish();
                break;
            case R.id.tv_continue:


                setResult(2, intent);
                AnswerReportActivity2.this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // As on the other report screen, back is treated the same as view answers (code 1), and
        // repeated key events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(1, intent);
            AnswerReportActivity2.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
