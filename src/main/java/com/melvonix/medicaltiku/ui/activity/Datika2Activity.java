/*
 * Shows an answer sheet of numbered question cells, coloured by per-question states passed in the
 * launching intent. initResource reads the extras, and map and examCount must be set before
 * initView builds the cells. Tapping a cell returns its number with result code 1. The tip button
 * runs submit, which sends the stored answers through AllPresenter; the reply reaches showJson,
 * which opens a report screen on success. onActivityResult turns the report's result 1 or 2 into 3
 * or 4 for this screen's caller.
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
import com.melvonix.medicaltiku.bean.DatikaList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.WrapLayout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class Datika2Activity extends BaseActivity implements View.OnClickListener,AllView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.ll_ti)
    WrapLayout ll_ti;
    @Bind(R.id.datika_ll)
    LinearLayout datika_ll;
    @Bind(R.id.toolbar)
    View toolbar;
    @Bind(R.id.dialog_datika_view)
    View dialog_datika_view;
    /**
     * Total number of questions; it sets the cell count in the flat layout and is compared with
     * map.size() to detect unanswered questions.
     */
    int examCount;
    String UserID,UserToken,tid;

    /**
     * Next number to print on a cell; it starts at 1 and keeps growing across all sections, so
     * numbering runs on without restarting.
     */
    int count=1;
    /**
     * Per-question state keyed by question position; practice mode reads the keys as 0-based, exam
     * mode as 1-based (see initView).
     */
    HashMap<Integer,Integer> map;
    private AllPresenter allPresenter;
    private Dialog dialog;
    private Intent aintent;
    Intent intent;
    /**
     * Any positive value hides the submit tip in initResource, leaving the sheet for navigation
     * only.
     */
    int sblb;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.dialog_datika;
    }


    //设置控件，加载数据
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("答题卡");
        Intent intent=getIntent();
        examCount=intent.getIntExtra("examCount",0);
        UserID=intent.getStringExtra("UserID");
        UserToken=intent.getStringExtra("UserToken");
        tid=intent.getStringExtra("tid");
        sblb=intent.getIntExtra("sblb",0);
        if(sblb>0){
            tvTip.setVisibility(View.GONE);
        }
        Bundle bundle=intent.getExtras();
        // The state map comes from the extras under KEY; initView iterates it, so it is read
        // before initView runs.
        map=(HashMap)bundle.get("KEY");
        initView();
        // The night flag picks dark or light backgrounds for the toolbar, both containers and the
        // tip button; the tip text turns white only in night mode.
        if(MyApp.isNight){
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

        //初始化按钮layout参数设置,通用
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ToolAll.dp2px(this,36),
                ToolAll.dp2px(this,36));
        // An empty datikaLists selects the flat chapter layout in ll_ti; a non-empty one builds
        // one titled section per list entry in datika_ll.
        List<DatikaList> datikaLists= (List<DatikaList>) getIntent().getSerializableExtra("datikaLists");
        //如果是章节练习
        if ( datikaLists.size()==0){
            for (int i = 0; i < examCount; i++) {
                TextView tv=new TextView(this);
                // Text and tag hold the 1-based number, so for i = 4 both are "5", and onClick
                // sends that tag back.
                tv.setText(""+(count++));
                tv.setTag(tv.getText().toString());
                //如果为当前页
                if(i ==getIntent().getIntExtra("page",0)){
                    tv.setBackground(getResources().getDrawable(R.drawable.newdatika01));
                    tv.setTextColor(getResources().getColor(R.color.white));

                }else if (getIntent().getIntExtra("kaoshi",0)==0){

                    for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                        if (i ==entry.getKey()){
                            switch (entry.getValue()){
                                default:case 0:tv.setTextColor(getResources().getColor(R.color.all_black));break;
                                case 1:tv.setTextColor(getResources().getColor(R.color.error));break;
                                case 2:tv.setTextColor(getResources().getColor(R.color.correct));break;
                            }
                        }
                    }
                }else{
                    // In exam mode keys are 1-based, so i + 1 is matched; any matching entry,
                    // whatever its value, gives the cell the datika2 background, e.g. key 3 marks
                    // the cell with i = 2.
                    for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                        if (i+1 ==entry.getKey()){
                            switch (entry.getValue()){
                                default:
                                case 0:break;
                            }
                            tv.setBackground(getResources().getDrawable(R.drawable.datika2));
                        }
                    }
                }
                tv.setGravity(Gravity.CENTER);
                tv.setLayoutParams(params);
                tv.setOnClickListener(this);
                ll_ti.addView(tv);
            }

        //   如果是模拟考试
        }else {
            // The flat grid is hidden, and section titles and grids are added to datika_ll
            // instead.
            ll_ti.setVisibility(View.GONE);

            LinearLayout.LayoutParams params_tv=new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            for (int i = 0; i <datikaLists.size(); i++) {

                TextView tv_title=new TextView(this);
                tv_title.setLayoutParams(params_tv);
                tv_title.setText(datikaLists.get(i).getTitle());
                tv_title.setPadding(ToolAll.dp2px(this,5),ToolAll.dp2px(this,5),ToolAll.dp2px(this,5),ToolAll.dp2px(this,5));
                tv_title.setTextSize(12);
                datika_ll.addView(tv_title);

                //自定义布局
                WrapLayout customerLyaout=new WrapLayout(this);
                customerLyaout.setLayoutParams(params_tv);
                customerLyaout.setPadding(ToolAll.dp2px(this,15),ToolAll.dp2px(this,15),ToolAll.dp2px(this,15),ToolAll.dp2px(this,15));
                customerLyaout.setVerticalSpacing(ToolAll.dp2px(this,10));
                customerLyaout.setHorizontalSpacing(ToolAll.dp2px(this,16));

                //添加控件
                int star=datikaLists.get(i).getStart();
                for (int j = 0; j < datikaLists.get(i).getNum(); j++) {
                    TextView tv=new TextView(this);

                    tv.setText(""+(count++));
                    tv.setTag(tv.getText().toString());
                    // This is the same current-page test as in the flat layout, using the
                    // section-based index.
                    if(star+j-1 ==getIntent().getIntExtra("page",0)){
                        tv.setBackground(getResources().getDrawable(R.drawable.newdatika01));
                        tv.setTextColor(getResources().getColor(R.color.white));
                    }else if(getIntent().getIntExtra("kaoshi",0)==0){
                        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                            if (star+j-1 ==entry.getKey()){
                                switch (entry.getValue()){
                                    default:case 0:tv.setTextColor(getResources().getColor(R.color.all_black));break;
                                    case 1:tv.setTextColor(getResources().getColor(R.color.error));break;
                                    case 2:tv.setTextColor(getResources().getColor(R.color.correct));break;
                                }
                            }
                        }
                    }else{
                        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                            // Exam mode matches the 1-based position star + j here, mirroring the
                            // i + 1 match in the flat layout.
                            if (star+j ==entry.getKey()){
                                switch (entry.getValue()){
                                    default:
                                    case 0:break;
                                }
                                tv.setBackground(getResources().getDrawable(R.drawable.datika2));
                            }
                        }
                    }
                    tv.setGravity(Gravity.CENTER);
                    tv.setLayoutParams(params);
                    tv.setOnClickListener(this);
                    customerLyaout.addView(tv);
                }
                // Each section's grid is added right after its title, so titles and grids
                // alternate in datika_ll.
                datika_ll.addView(customerLyaout);
            }
        }
    }


    @OnClick({R.id.btv_back,R.id.tv_tip})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.btv_back:
                finish();
                break;
            case R.id.tv_tip:
                // Fewer map entries than examCount means some questions have no recorded state, so
                // the user must confirm first; only position 1, the second button, calls submit.
                if(map.size()!=examCount){
                    new AlertView(null, "\n还有题目未完成,确定提交?", null, null,
                            new String[]{"取消", "确定"}, Datika2Activity.this, AlertView.Style.Alert,
                            new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object item, int position) {
                                    switch (position) {
                                        case 1:
                                            submit();
                                            break;
                                    }
                                }
                            }).show();
                }else {
                    submit();
                }
                break;
        }
    }

    public void submit(){
        // The loading dialog is created before the request is sent, so showProgressDialog and
        // hideProgressDialog have a dialog to act on.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter=new AllPresenter(this);
        // This local map shadows the state field and holds only the request parameters.
        Map<String,String> map =new HashMap<>();
        map.put("UserID",UserID);
        map.put("UserToken",UserToken);
        map.put("paperId",tid);
        //获取答案
        List<String> mlist=new Storageutil(Datika2Activity.this).getDaan();
        // The stored answers are joined with "[|]", so A, B, C becomes A[|]B[|]C. get(0) is read
        // first, so an empty list throws IndexOutOfBoundsException.
        StringBuffer sb=new StringBuffer(mlist.get(0));
        for (int i = 1; i < mlist.size(); i++) {
            sb.append("[|]").append(mlist.get(i));
        }
        map.put("postStr",sb.toString());
        // 日志中不输出令牌
        Map<String,String> logMap=new HashMap<>(map);
        logMap.remove("UserToken");
        L.e("保存答案"+AllHttp.sj_saveAnswer+logMap.toString());
        // The server reply arrives in showJson through the AllView callbacks.
        allPresenter.getAllJson(AllHttp.sj_saveAnswer, map);
    }
    @Override
    public void onClick(View v) {
        // The launching intent is reused, and the tapped cell's tag is put as a String page extra
        // with result 1, so the caller can jump to that question.
        intent=getIntent();
        intent.putExtra("page",v.getTag()+"");
        setResult(1,intent);
        finish();
    }

    @Override
    public void showJson(String json) {
        L.e("答题卡结果"+json);
        try{
            // The report opens only once the server has saved the answers; any other status shows its msg.
            JSONObject jsonObject=new JSONObject(json);
            if(!"1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
                Toast.makeText(this,ToolAll.parseBaseAllJson(jsonObject.getString("msg")),Toast.LENGTH_SHORT).show();
                return;
            }
            String examCountText,countText,errornumText,correctlynumText,accuracyText,notnumText;
            examCountText="" + examCount;
            // The answered, error and correct counts are read from static counters on ExamMain2,
            // not from this screen's map.
            countText="" + ExamMain2.dtkcount;
            errornumText="" + ExamMain2.errornum;
            correctlynumText="" + ExamMain2.correctlynum;
            // Accuracy is correct over answered times 100, cut to an int: 7 of 9 gives 77. With
            // dtkcount at 0, double division does not throw; 0/0 gives NaN, which the cast turns
            // into 0.
            accuracyText=""+(int)((double)ExamMain2.correctlynum/(double)ExamMain2.dtkcount*100);
            // Unanswered equals total minus answered, e.g. 20 - 9 = 11.
            notnumText="" + (examCount - ExamMain2.dtkcount);
            // With a network connection the report opens in AnswerReportActivity2, otherwise in
            // AnswerReportActivity; both receive the same extras.
            if(SystemUtil.isNetworkAvailable(this)){
                aintent=new Intent(this,AnswerReportActivity2.class);
            }else {
                aintent=new Intent(this,AnswerReportActivity.class);
            }
            aintent.putExtra("tid",tid);
            // Every statistic is passed as a String extra.
            aintent.putExtra("examCount",examCountText);
            aintent.putExtra("count",countText);
            aintent.putExtra("errornum",errornumText);
            aintent.putExtra("correctlynum",correctlynumText);
            aintent.putExtra("accuracy",accuracyText);
            aintent.putExtra("notnum",notnumText);
            // Request code 1 is the one onActivityResult handles.
            startActivityForResult(aintent, 1);

        }catch(Exception e){
            Toast.makeText(this,"网络异常",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("bbbbb",resultCode+"bbbb");
        switch (requestCode) {
            case 1:
                // Report result 1 becomes 3 and result 2 becomes 4, and this sheet closes as well;
                // any other result code leaves it open.
                switch (resultCode){
                    case 1:
                        setResult(3,intent);
                        finish();
                        break;

                    case 2:
                        setResult(4,intent);
                        finish();
                        break;
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // dialog stays null until submit has run, so a call before that does nothing.
        if(dialog!=null){
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // The isShowing check means hiding a dialog that was never shown does nothing.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        // The presenter's error message is shown as it is, in a short toast.
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

}
