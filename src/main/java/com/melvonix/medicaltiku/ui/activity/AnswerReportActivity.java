/*
 * Shows a quiz result passed in through Intent string extras: answered count over total, correct,
 * wrong and unanswered counts, plus an accuracy percentage drawn in a circle. The screen does no
 * work of its own. It closes with result code 1 when the user picks view answers or presses back,
 * and with result code 2 when the user picks continue. The caller decides what each code means.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CirclePercentView;

/**
 * 答题报告
 */
public class AnswerReportActivity extends BaseActivity {
    @Bind(R.id.circleView)
    CirclePercentView mCirclePercentView;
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

    /**
     * Holds the launching intent so that it can be handed back unchanged as the result data, which
     * returns the same extras to the caller.
     */
    Intent intent;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_answer_report;
    }
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("答题报告");
         intent=getIntent();
        String examCount=intent.getStringExtra("examCount");
        String count=intent.getStringExtra("count");
        String correctlynum=intent.getStringExtra("correctlynum");
        String errornum=intent.getStringExtra("errornum");
        String notnum=intent.getStringExtra("notnum");
        String tk_scale=intent.getStringExtra("accuracy");
        // The accuracy extra must be a decimal integer string such as "85". A missing or
        // non-numeric value makes parseInt throw, and the screen then fails during setup.
        int accuracy=Integer.parseInt(tk_scale);
        // For example, count "18" and examCount "20" display as "18/20".
        tvNum.setText(count+"/"+examCount);
        tvCorrectly.setText(correctlynum);
        tvError.setText(errornum);
        tvNot.setText(notnum);
        mCirclePercentView.setPercent(accuracy);

    }

    @OnClick({R.id.tv_view_answers, R.id.tv_continue})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_view_answers:
                Log.i("aaaaa","aaaaaa");
                // Result code 1 also comes from the back key, so the caller cannot tell "view
                // answers" apart from backing out.
                setResult(1,intent);
                AnswerReportActivity.this.finish();
                break;
            case R.id.tv_continue:


                setResult(2,intent);
                AnswerReportActivity.this.finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled. Auto-repeat events from a held key, with a repeat
        // count above 0, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0){
            setResult(1,intent);
            AnswerReportActivity.this.finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

}
