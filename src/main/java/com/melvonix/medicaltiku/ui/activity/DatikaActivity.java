/*
 * Shows a grid of numbered cells for an exam and lets the user jump to a question or submit.
 * initResource reads the question count, credentials, id list and a question-to-status map from
 * the launching intent. initView then builds one cell per question, highlighting the current page
 * and marking answered ones. Tapping a cell returns its number with result code 1, while the tip
 * button submits the id list through AllPresenter and showJson turns the reply into an
 * AnswerReportActivity launch. When that report returns 1 or 2, this screen closes with 3 or 4.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.WrapLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONObject;

public class DatikaActivity extends BaseActivity implements View.OnClickListener, AllView {
    String UserID;
    String UserToken;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;//按钮
    /**
     * Running 1-based label for the cells: initView increments it once per cell, so cell i reads i
     * + 1.
     */
    int count = 1;
    @Bind(R.id.ll_ti)
    WrapLayout ll_ti;
    @Bind(R.id.toolbar)
    View toolbar;


    @Bind(R.id.datika_ll)
    View datika_ll;//整个背景
    @Bind(R.id.dialog_datika_view)
    View dialog_datika_view;



    private Dialog dialog;

    String examIdList;//考试id集合
    int examCount;//题目数量
    Intent intent;
    /**
     * Keys are the 0-based question indexes ExamMain.show records.
     */
    HashMap<Integer, Integer> map;//key为题号，value为对或错
    /**
     * Any positive value hides the submit button in initResource.
     */
    int sblb;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.dialog_datika;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("答题卡");
        Intent intent = getIntent();
        examCount = intent.getIntExtra("examCount", 0);
        UserID = intent.getStringExtra("UserID");
        UserToken = intent.getStringExtra("UserToken");
        examIdList = intent.getStringExtra("examIdList");
        L.e("答题卡数据" + examIdList);
        sblb = intent.getIntExtra("sblb", 0);
        if (sblb > 0) {
            tvTip.setVisibility(View.GONE);
        }
        // The map must be present under KEY before initView runs, since both marking branches
        // iterate it for every cell.
        map = (HashMap<Integer, Integer>) intent.getExtras().get("KEY");
        initView();

        // Night mode switches the toolbar, backgrounds and button to dark resources with white
        // text. The day branch leaves the button's text color as the layout set it.
        if (MyApp.isNight){
            toolbar.setBackgroundResource(R.color.black);
            datika_ll.setBackgroundResource(R.color.all_black);
            dialog_datika_view.setBackgroundResource(R.color.all_black);
            tvTip.setBackgroundResource(R.drawable.allbutton_black2);
            tvTip.setTextColor(getResources().getColorStateList(R.color.white));
        }else {
            toolbar.setBackgroundResource(R.drawable.user_top);
            datika_ll.setBackgroundResource(R.color.all_bg);
            dialog_datika_view.setBackgroundResource(R.color.all_bg);
            tvTip.setBackgroundResource(R.drawable.allbutton2);
        }

    }

    private void initView() {
        // All cells share one 36dp-square params object, converted to pixels for the screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ToolAll.dp2px(this, 36), ToolAll.dp2px(this, 36));
        for (int i = 0; i < examCount; i++) {
            TextView textView = new TextView(this);
            textView.setText("" + count++);
            // The tag holds the label string, which onClick hands back as the page; for i = 4 both
            // text and tag are "5".
            textView.setTag(textView.getText().toString());
            // The current page (default 0) takes precedence, so its cell gets the filled
            // background and white text and is never colored by its map status.
            if (i == getIntent().getIntExtra("page", 0)) {
                textView.setBackground(getResources().getDrawable(R.drawable.newdatika01));
                textView.setTextColor(getResources().getColor(R.color.white));
            } else if (getIntent().getIntExtra("kaoshi", 0) == 0) {
                Iterator iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Integer key = (Integer) entry.getKey();
                    Integer val = (Integer) entry.getValue();
                    if (i == key) {
                        switch (val) {
                            case 2:
                                textView.setTextColor(getResources().getColor(R.color.correct));
                                break;
                            case 1:
                                textView.setTextColor(getResources().getColor(R.color.error));
                                break;
                            case 0:
                                textView.setTextColor(getResources().getColor(R.color.all_black));
                                break;
                            default:
                                textView.setTextColor(getResources().getColor(R.color.all_black));
                                break;
                        }

                    }

                }
            } else {
                // In the other mode, answered cells are set apart by background instead of text
                // color, so right and wrong look the same.
                Iterator iter = map.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Integer key = (Integer) entry.getKey();
                    Integer val = (Integer) entry.getValue();
                    // Any entry marks the cell whatever its value.
                    if (i == key) {
                        val.intValue();
                        textView.setBackground(getResources().getDrawable(R.drawable.datika2));
                    }
                }


            }
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            textView.setOnClickListener(this);
            ll_ti.addView(textView);
        }
    }

    @OnClick({R.id.btv_back, R.id.tv_tip})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;

            case R.id.tv_tip:
                // Fewer map entries than questions means some were skipped. For examCount 50 and
                // 48 entries the user is asked first, and only the second button (position 1)
                // submits, while the first does nothing further.
                if (map.size() != examCount) {
                    new AlertView(null, "\n还有题目未完成,确定提交?", null, null, new String[]{"取消", "确定"},
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {

                                case 1:
                                    submit();
                                    break;
                            }
                        }
                    }).show();
                } else {
                    submit();
                }
                break;
        }
    }

    public void submit() {
        // The dialog is created before the request so showProgressDialog and hideProgressDialog,
        // which skip a null dialog, have one to show and dismiss.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        // This local map shadows the status field and carries only the request parameters.
        Map<String, String> map = new HashMap<>();
        map.put("UserID", UserID);
        map.put("UserToken", UserToken);
        map.put("examIdList", examIdList);
        L.e("答题卡结果" + map.toString());
        allPresenter.getAllJson(AllHttp.GetUserRecordList, map);
    }


    private AllPresenter allPresenter;

    @Override
    public void onClick(View view) {
        // Writes the tapped cell's label onto the launching intent and returns it with result code
        // 1. The same intent field is later reused as the result in onActivityResult.
        intent = getIntent();
        intent.putExtra("page", "" + view.getTag());
        setResult(1, intent);
        finish();

    }

    @Override
    public void showJson(String json) {
        L.e("答题卡结果" + json);
        try {
            // A malformed reply or any missing field makes the constructor or getString throw,
            // which lands in the catch and shows the toast instead of opening the report.
            JSONObject jsonObject = new JSONObject(json);
            // The report's examCount is the local question count, while the server's own examCount
            // travels as count. Each server value goes through ToolAll.parseBaseAllJson first.
            String count = "" + examCount;
            String count1 = jsonObject.getString("examCount");
            String errornum = jsonObject.getString("errorNum");
            String correctlynum = jsonObject.getString("correctlyNum");
            String accuracy = jsonObject.getString("accuracy");
            String notnum = jsonObject.getString("notNum");
            Intent intent1 = new Intent(this, AnswerReportActivity.class);
            intent1.putExtra("examCount", count);
            intent1.putExtra("count", ToolAll.parseBaseAllJson(count1));
            intent1.putExtra("errornum", ToolAll.parseBaseAllJson(errornum));
            intent1.putExtra("correctlynum", ToolAll.parseBaseAllJson(correctlynum));
            intent1.putExtra("accuracy", ToolAll.parseBaseAllJson(accuracy));
            intent1.putExtra("notnum", ToolAll.parseBaseAllJson(notnum));
            // Request code 1 lets onActivityResult recognise the report's reply.
            startActivityForResult(intent1, 1);
        } catch (Exception e) {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("bbbbb", resultCode + "bbbb");
        // Report results 1 and 2 become 3 and 4 and this screen closes, passing the intent field
        // that onClick sets. Any other result leaves the answer sheet open.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    setResult(3, intent);
                    finish();
                    break;

                case 2:
                    setResult(4, intent);
                    finish();
                    break;
            }


        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog() {
        // Shows nothing until submit has created the dialog.
        if (dialog != null) {
            dialog.show();

        }
    }

    @Override
    public void hideProgressDialog() {
        // Checking isShowing keeps a dialog that was never shown, or is already closed, from being
        // dismissed again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }


}
