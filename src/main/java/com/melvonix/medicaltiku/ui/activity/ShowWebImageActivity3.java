/*
 * Runs a question-practice screen: it fetches a set of questions, shows each as an
 * ExamWriteFragment in a cycling pager, and handles navigation, answer reveal, favorites and
 * handing in. initView builds the shared request map and starts either a two-step fetch
 * (getAllJson0, then getAllJson1 from showJson0) or a direct getAllJson1 for a given id list;
 * showJson1 then calls initViewPager. The page listener keeps selectedPage, the counter, the
 * arrows and the favorite star in step, and selectedPage indexes fragments, examCon's list and the
 * answers map. Handing in goes through DatikaActivity, whose result codes jump, redo or exit.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyZhangjieFragmentPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.ExamCon;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.ExamList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.ThreeView;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 刷题页面
 */
public class ShowWebImageActivity3 extends BaseActivity implements ThreeView, ViewPager.OnPageChangeListener {
    /**
     * Cycling pager holding one fragment per question; its getRealItem, not the listener's
     * position, sets selectedPage.
     */
    @Bind(R.id.horzontalviewpager)
    HorizontalInfiniteCycleViewPager horzontalviewpager;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;
    /**
     * Built by initViewPager and handed to the pager adapter; t and onActivityResult index it by
     * selectedPage and cast entries to ExamWriteFragment.
     */
    ArrayList<Fragment> fragments;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.ll_collection_shoucang)
    android.widget.ImageView ll_collection_shoucang;//是否被收藏
    /**
     * Request parameters shared by all three presenter calls: initView fills the user, count,
     * mode, type and category keys, and the favorite branch of t adds examId and delflag to the
     * same map.
     */
    Map<String, String> map = new HashMap<>();
    private Dialog dialog;
    private ThreePresenter threePresenter;
    private ExamCon examCon;
    String tid;
    /**
     * Read from the launching intent; a nonzero value hides llAnswer and is passed to every
     * fragment and to DatikaActivity.
     */
    int kaoshi = 0;//表示是否考试
    /**
     * Parsed from the server's count in initViewPager and null until then; the right arrow, tiao,
     * the redo loop and the page listener use examCount - 1 as the last index.
     */
    Integer examCount;//题目数量
    /**
     * Maps a page index to the value last passed to show for that page; sent to DatikaActivity as
     * the serializable KEY extra.
     */
    Map<Integer, Integer> main = new HashMap<>();
    /**
     * Starts at 0, becomes 1 after the redo result, and is forwarded to DatikaActivity on each
     * launch.
     */
    int sblb = 0;//抄答案提示
    /**
     * Set by showJson0 from the id list the server returned; stays null on the everyday path.
     */
    String examIdList = null;//开始刷题生成的题ID
    List<UserList> userLists;
    Fragment writes;
    ArrayList<AnliList> anli;
    String anlitxt, userid, usertoken;
    /**
     * Static, so initResource resets it before the new requests; showJson0 then stores the
     * server's value.
     */
    public static String linktid = "";//关联章节ID
    /**
     * Keeps the end-of-list prompt to one showing: onPageScrolled clears it before showing a
     * dialog, and only a dialog's cancel button sets it back.
     */
    private boolean canJumpPage = true; //不可左滑了，显示dialog
    /**
     * Zero-based index of the question on screen, kept by onPageSelected, the arrow taps and the
     * answer-card result.
     */
    int selectedPage = 0; //记录当前页码
    /**
     * True only while the scroll state is 1, the dragging state, so onPageScrolled reacts to a
     * user drag and not to setCurrentItem.
     */
    private boolean isDragPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    /**
     * Resets the static linktid and then runs initView, which starts the first network request.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("刷题");
        linktid = "";
        initView();
    }

    private void initView() {
        // Created before the presenter and the first request; showProgressDialog and
        // hideProgressDialog skip their work while it is null.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        // Defaults to 0 when the extra is absent, which keeps the reveal-answer button visible.
        kaoshi = this.getIntent().getIntExtra("kaoshi", 0);
        if (kaoshi != 0) {
            llAnswer.setVisibility(View.GONE);
        }
        Intent intent = this.getIntent();
        tid = intent.getStringExtra("tid");
        String fenlei = intent.getStringExtra("fenlei");//做题模式
        String leixing = intent.getStringExtra("leixing");//题型
        String shuliang = intent.getStringExtra("shuliang");//题数量

        // UserUtil.getUsers returns null for a guest; a list whose first entry cannot be read is
        // handled the same way, hiding the answer card and favorite entries and leaving UserID and
        // UserToken out of map.
        userLists = UserUtil.getUsers(this);
        if (userLists != null) {
            //先要判断是否登录
            try {
                map.put("UserID", userLists.get(0).getUserID());
                map.put("UserToken", userLists.get(0).getUserToken());
            } catch (Exception e) {
                findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
                findViewById(R.id.ll_collection).setVisibility(View.GONE);
            }
        } else {
            //游客模式
            findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
        }
        // Put even when the extras are missing; HashMap stores the null values as given.
        map.put("examNum", shuliang);
        map.put("doType", fenlei);
        map.put("typeId", tid);
        map.put("examType", leixing);

        // Without an everyday extra the ids come from getNextExamId and showJson0 fetches their
        // content; with it, the extra is already a comma-separated id list and getExamCon is
        // called directly.
        if (intent.getStringExtra("everyday") == null) {//正常处理方式
            L.e("章节??" + AllHttp.getNextExamId + map.toString());
            threePresenter.getAllJson0(AllHttp.getNextExamId, map);
        } else {
            threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + this.getIntent().getStringExtra("everyday"));
            // On this path the answer card stays only when iserror is true, and favorites are
            // always hidden.
            if (!this.getIntent().getBooleanExtra("iserror", false)) {
                //只在错题的时候需要显示这个东西
                findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            }
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
            L.e(AllHttp.getExamCon + "&examIdList=" + this.getIntent().getStringExtra("everyday"));
        }

    }

    /**
     * Bound to the back button only; the ViewBinder calls it before t for the same tap.
     */
    @OnClick({R.id.btv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                this.finish();
                break;

        }
    }

    /**
     * Turns the parsed ExamCon into fragments and installs the adapter. In iserror mode it walks
     * the everyday ids in their given order and, for each, scans the first examCount questions for
     * a matching ExamID, so pages follow the id order and an id with no match adds no page. For
     * everyday "12,5" and questions [5, 12] the pages are 12 then 5, created with index arguments
     * 1 then 0. Otherwise question i becomes page i.
     */
    private void initViewPager(ExamCon examCon) {
        examCount = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamCount()));
        L.e("题目数量" + examCount);
        toolbar_num.setText("1/" + examCount);
        fragments = new ArrayList<>();

        // Only the first question's star is set here, matching the "1/" counter; later pages get
        // theirs from onPageSelected.
        if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(0).getIsFavorite()).equals("1")) {
            ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
        }
        if (this.getIntent().getBooleanExtra("iserror", false)) {
            String temp = this.getIntent().getStringExtra("everyday");
            String[] list = temp.split(",");
            for (int i = 0; i < list.length; i++) {
                // j stops at examCount, so the server's count must not exceed the list size or
                // get(j) throws.
                for (int j = 0; j < examCount; j++) {
                    Integer examid = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getExamID()));
                    if (("" + examid).equals(list[i])) {

                        Integer examType = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getExam_Type()));//题型
                        // div tags are removed from the question text before htmlToString; the
                        // other fields are converted as they are.
                        String wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getWenti()).replace("<div>", "").replace("</div>", ""));//问题
                        ArrayList<OptionList> arrayList = (ArrayList) examCon.getExamlist().get(j).getOptionList();//选项
                        String answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getAnswer()));//答案
                        String analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getAnalysis()));//解析
                        String classID = ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getClassID());//来源类别

                        // Reset for each question so a case value from an earlier question cannot
                        // leak into this fragment.
                        anli = null;
                        anlitxt = "";
                        //转入案例分析
                        try {
                            // If getAnliList returns null, anli.toString throws and the catch
                            // clears anlitxt too, so a question gets case text only together with
                            // a case list.
                            anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(j).getAnlitxt()));
                            anli = (ArrayList) examCon.getExamlist().get(j).getAnliList();
                            L.e("案例分析" + i + "    " + anli.toString());
                        } catch (Exception e) {
                            anlitxt = "";
                            anli = null;
                        }

                        // For a guest userLists is null and the catch leaves empty strings, so the
                        // fragment still gets non-null credentials.
                        try {
                            userid = userLists.get(0).getUserID();
                            usertoken = userLists.get(0).getUserToken();
                        } catch (Exception e) {
                            userid = "";
                            usertoken = "";
                        }

                        // The first argument is the question's position j in examlist, which can
                        // differ from its position in fragments.
                        writes = ExamWriteFragment.newInstance(j, examid, examType, wenti, arrayList, answer,
                                analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, classID);
                        fragments.add(writes);
                    }
                }
            }
        } else {
            // Here fragment i and examlist entry i are the same question, which the selectedPage
            // lookups in t and onPageSelected depend on.
            for (int i = 0; i < examCount; i++) {
                Integer examid = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExamID()));
                Integer examType = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExam_Type()));//题型
                String wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));//问题
                ArrayList<OptionList> arrayList = (ArrayList) examCon.getExamlist().get(i).getOptionList();//选项
                String answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnswer()));//答案
                String analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnalysis()));//解析
                String classID = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getClassID());//来源类别
                anli = null;
                anlitxt = "";
                //转入案例分析
                try {
                    anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnlitxt()));
                    anli = (ArrayList) examCon.getExamlist().get(i).getAnliList();
                    L.e("案例分析" + i + "    " + anli.toString());
                } catch (Exception e) {
                    anlitxt = "";
                    anli = null;
                }

                try {
                    userid = userLists.get(0).getUserID();
                    usertoken = userLists.get(0).getUserToken();
                } catch (Exception e) {
                    userid = "";
                    usertoken = "";
                }

                L.e(i + "+" + examid + "+" + examType + "+" + wenti + "+" + arrayList + "+" + answer + "+"
                        + analysis + "+" + anlitxt + "+" + anli + "+" + kaoshi + "+" + userid + "+" + usertoken + "+" + tid + "+" + classID);
                writes = ExamWriteFragment.newInstance(i, examid, examType, wenti, arrayList, answer,
                        analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, classID);
                fragments.add(writes);
            }
        }
        L.e("开始设置");
        // The adapter gets the finished list, and SettingViewPager also makes this activity the
        // page listener.
        SettingViewPager(new MyZhangjieFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Single click handler for navigation, answer card, answer reveal and favorites; every branch
     * except back swallows its exceptions, so a failing tap leaves the screen as it was.
     */
    @OnClick({R.id.btv_back, R.id.left, R.id.right, R.id.ll_answer_card, R.id.ll_answer, R.id.ll_collection})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                this.finish();
                break;
            case R.id.left:
                try {
                    // At page 0 only a toast appears; otherwise, say from 3, selectedPage becomes
                    // 2 and the pager scrolls there.
                    if (selectedPage != 0) {
                        selectedPage--;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.right:
                // With examCount 20, pages 0 to 18 advance by one; at 19 a logged-in user gets the
                // answer card and a guest gets nothing.
                try {
                    //多判断，我们如果当前是第20题，目前20/20  ，点击去下一题，不应该调用此代码，直接显示交卷
                    if (selectedPage < examCount - 1) {
                        selectedPage++;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        //交卷
                        if (userLists != null) {  //explain 如果没有登录前，不显示交卷
                            alertdialog();
                        }
                    }
                } catch (Exception e) {

                }
                break;
            case R.id.ll_answer_card:
                try {
                    // alertdialog reads userLists.get(0), so for a guest it throws and the tap is
                    // ignored.
                    alertdialog();
                } catch (Exception e) {

                }
                break;
            case R.id.ll_answer:
                try {
                    ((ExamWriteFragment) fragments.get(selectedPage)).kan();
                } catch (Exception e) {

                }
                break;
            case R.id.ll_collection:
                try {
                    // collection() returns the id sent as examId; the current user's id and token
                    // are written into map again, and userLists.get(0) throws for a guest, ending
                    // the branch.
                    int id = ((ExamWriteFragment) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", "" + id);
                    // map is reused across requests, so delflag is cleared when the question is
                    // not a favorite.
                    if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                        //存在 删除收藏
                        map.put("delflag", "1");
                    } else {
                        map.remove("delflag");
                    }
                    // The outcome arrives in showJson2, which updates the star and the cached
                    // favorite field for selectedPage.
                    threePresenter.getAllJson2(AllHttp.favExam, map);
                } catch (Exception e) {

                }

                break;
        }
    }

    /**
     * Stores answer a for the page on screen, replacing any earlier value for that page;
     * alertdialog forwards the whole map.
     */
    public void show(int a) {
        main.put(selectedPage, a);
    }


    //展示对话框
    private void alertdialog() {
        // Launches DatikaActivity with request code 1, which onActivityResult handles. userLists
        // must be non-null, and in iserror mode the everyday list replaces examIdList.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) main);//已经做了的题的答案
        Intent intent = new Intent(ShowWebImageActivity3.this, DatikaActivity.class);
        intent.putExtra("examCount", examCount);//总题数
        intent.putExtra("page", selectedPage);//现在做到哪了
        intent.putExtra("kaoshi", kaoshi);
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);
        if (ShowWebImageActivity3.this.getIntent().getBooleanExtra("iserror", false)) {
            intent.putExtra("examIdList", ShowWebImageActivity3.this.getIntent().getStringExtra("everyday"));
        }
        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result 1 jumps to a page, 3 restarts the set and 4 closes this screen with result 10001;
        // other codes are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1://调到某页
                    // The page extra is a one-based string, so "5" becomes index 4; the jump is
                    // not animated.
                    selectedPage = Integer.parseInt(data.getStringExtra("page")) - 1;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 3://重做
                    sblb = 1;//设置为重做
                    // Calls kan on each of the first examCount fragments before returning to page
                    // 0, with sblb marking the redo.
                    for (int j = 0; j < examCount; j++) {
                        //设置不可选
                        ((ExamWriteFragment) fragments.get(j)).kan();
                    }
                    selectedPage = 0;//跳转第一页
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 4://退出
                    ShowWebImageActivity3.this.setResult(10001);
                    ShowWebImageActivity3.this.finish();
                    break;
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showJson0(String json) {

        // Reads S from the first response: 1 fetches the questions, -2 hides the loader and offers
        // an upgrade that closes this screen, -3 opens login without hiding the loader, and
        // anything else shows the server message. A malformed body only shows a toast.
        try {
            JSONObject jsontool = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsontool.getString("S")))) {//如果为1，请求题目内容

                examIdList = ToolAll.parseBaseAllJson(jsontool.getString("examIdList"));//题目列表ID
                L.e("题目列表" + AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(jsontool.getString("examIdList")));
                // Second step: the ids from this response go to getExamCon, whose answer reaches
                // showJson1.
                threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(jsontool.getString("examIdList")));
                linktid = ToolAll.parseBaseAllJson(jsontool.getString("linktid"));
            } else if ("-2".equals(ToolAll.parseBaseAllJson(jsontool.getString("S")))) {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsontool.getString("msg")), Toast.LENGTH_SHORT).show();
                goVip();
            } else if ("-3".equals(ToolAll.parseBaseAllJson(jsontool.getString("S")))) {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsontool.getString("msg")), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsontool.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ShowWebImageActivity3.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showJson1(String json) {
        // Parses the question content; the pager is built only when S is 1, but the loader is
        // hidden in every case.
        examCon = ToolAll.parseJsonAllGson(json, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
            initViewPager(examCon);
        }
        hideProgressDialog();
    }

    @Override
    public void showJson2(String json) {
        try {
            // Handles the favorite request sent from t; on failure only the server message is
            // shown and nothing cached changes.
            JSONObject jsontool = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsontool.getString("S")))) {
                // After a successful request the star and the cached question's favorite field
                // follow the request: delflag 1 removed the favorite, otherwise it was added.
                // onPageSelected then reads the new value when the user returns to this page.
                boolean removed = "1".equals(map.get("delflag"));
                ll_collection_shoucang.setImageResource(removed ? R.drawable.shoucang02 : R.drawable.shoucang01);
                //修改传回来的数据
                examCon.getExamlist().get(selectedPage).setIsFavorite(removed ? "MA==" : "MQ==");
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsontool.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ShowWebImageActivity3.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showProgressDialog() {
        // Does nothing before initView has created the dialog.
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

    /**
     * Shows an upgrade prompt when the user drags on the last question and the offset is back at
     * 0. For example, with examCount 20 and selectedPage 19 a drag triggers it once. A guest is
     * asked to upgrade via VIPUp2Activity, and a logged-in user only when BookFragment.canCheck is
     * false.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //当前页为最后一页、滑动状态为dragging、offsetPixels == 0 时，提示升级
        if (selectedPage == examCount - 1 && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
            // Cleared before the branches, so when a logged-in user may still practise no dialog
            // appears and the flag stays false for the rest of this screen.
            canJumpPage = false;

            if (userLists == null) {
                new AlertView(null, "\n升级获取更多做题机会\n" +
                        "是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ShowWebImageActivity3.this, VIPUp2Activity.class));
                        } else {
                            canJumpPage = true;
                        }
                    }
                }).show();
            } else {
                if (!BookFragment.canCheck) {//true 证明可以做题
                    new AlertView(null, "\n免费做题次数已用完\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                startActivity(new Intent(ShowWebImageActivity3.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                            } else {
                                canJumpPage = true;
                            }
                        }
                    }).show();
                }
            }

        }
    }


    @Override
    public void onPageSelected(int position) {
        try {
            // getRealItem maps the cycling pager's position to an adapter index, and the position
            // argument is not used. An exception, for example before examCon is loaded, leaves the
            // star unchanged.
            selectedPage = horzontalviewpager.getRealItem();
            if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
            } else {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang02);
            }
        } catch (Exception e) {}
    }

    /**
     * Refreshes the counter and arrows on every state change from the current selectedPage. With
     * selectedPage 0 and examCount 20 it shows 1/20 and greys out and disables the left arrow.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        //当前如果是滑动状态，就设置一个标记，为了在onPageScrolled中用

        isDragPage = state == 1;

        toolbar_num.setText((selectedPage + 1) + "/" + examCount);
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }
        //当前的选中的页数如果等于最后一页、并且userLists != null，就显示交卷按钮
        if (selectedPage == examCount - 1) {
            // On the last page a logged-in user sees the hand-in label and a guest sees a blank
            // right arrow; colour and clickability are only reset in the else branch.
            if (userLists != null) {
                right.setText("交卷");
            } else {
                right.setText("");
            }
        } else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);

        }

    }

    /**
     * Moves to the next question, or on the last question selects the current page again without
     * moving.
     */
    public void tiao() {
        if (selectedPage < examCount - 1) {
            selectedPage++;
            horzontalviewpager.setCurrentItem(selectedPage, true);
        } else {
            horzontalviewpager.setCurrentItem(selectedPage, true);
        }
    }


    //跳转会员升级
    private void goVip() {
        // Reloads the user list. Each button of either upgrade dialog closes this screen, and only
        // confirm opens an upgrade page: VIPUp2Activity for a guest, VIPUpActivity with the user's
        // name otherwise.
        userLists = UserUtil.getUsers(this);
        if (userLists == null) {
            new AlertView(null, "\n需要升级才能查看更多试题答案\n" +
                    "是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 1) {
                        startActivity(new Intent(ShowWebImageActivity3.this, VIPUp2Activity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }).show();
            return;
        }

        new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    startActivity(new Intent(ShowWebImageActivity3.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                    finish();
                } else {
                    finish();
                }
            }
        }).show();
    }

    /**
     * Installs the adapter and makes this activity the page listener, so page changes feed
     * selectedPage, the counter and the star.
     */
    private void SettingViewPager(PagerAdapter pagerAdapter) {
        horzontalviewpager.setAdapter(pagerAdapter);
        horzontalviewpager.setOnPageChangeListener(this);
        L.e("设置完成");
    }


}
