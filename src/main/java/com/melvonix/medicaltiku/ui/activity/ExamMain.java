/*
 * Shows a set of exam questions as a cycling, swipeable pager of ExamWriteFragment pages and
 * handles the toolbar and bottom-bar actions around it. Question data arrives as JSON in the
 * launching intent and goes through showJson1 into initViewPager, which builds one fragment per
 * question and repeats the list for small sets. Page changes keep selectedPage in the range
 * 0..examCount-1, and that index drives the counter, the favorite icon, the answer card and the
 * error report. Favorite toggles go to the presenter with the shared request map, and showJson2
 * reads that same map to learn which way the toggle went. Theme and text size live in static MyApp
 * fields, and each change is pushed to every fragment.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyFragmentPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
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
import com.melvonix.medicaltiku.util.Storageutil;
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
 * Acts as the pager's page-change listener and as the presenter's view, so the three showJson
 * callbacks receive the results of getAllJson0, getAllJson1 and getAllJson2 respectively.
 */
public class ExamMain extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Request parameters shared by every presenter call. Setup puts the query keys here, favorite
     * toggles add examId, stfrom and delflag, and the retry in showError sends the whole map
     * again.
     */
    Map<String, String> map = new HashMap<>();
    String tid;
    List<UserList> userLists;
    String userid;
    String usertoken;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    private ThreePresenter threePresenter;
    private ExamCon examCon;
    Integer examCount;
    /**
     * A nonzero value from the intent hides llAnswer and is passed on to every fragment and to
     * DatikaActivity.
     */
    int kaoshi = 0;
    Fragment writes;
    /**
     * Maps a page index to the value last passed to show for that page, and is sent to the answer
     * card as the serializable "KEY" extra.
     */
    Map<Integer, Integer> main = new HashMap<>();
    /**
     * Stays 0 until the answer card returns result code 3, then becomes 1 and is forwarded on
     * later answer-card launches.
     */
    int sblb = 0;
    ArrayList<AnliList> anli;
    String anlitxt;
    String examIdList = null;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.ll_collection_shoucang)
    ImageView ll_collection_shoucang;
    @Bind(R.id.exam_mainview)
    View exam_mainview;
    @Bind(R.id.exam_bottomview)
    View exam_bottomview;
    /**
     * Static, so it outlives the activity; initResource clears it on each start and showJson0
     * fills it from the server reply.
     */
    public static String linktid = "";

    @Bind(R.id.exam_topdrawable)
    View exam_topdrawable;
    @Bind(R.id.exam_topdrawable2)
    View exam_topdrawable2;
    @Bind(R.id.exam_text01)
    TextView exam_text01;
    @Bind(R.id.exam_text02)
    TextView exam_text02;
    @Bind(R.id.exam_text03)
    TextView exam_text03;
    @Bind(R.id.exam_text04)
    TextView exam_text04;
    @Bind(R.id.exam_text05)
    TextView exam_text05;
    @Bind(R.id.setting_drawable)
    ImageView setting_drawable;
    @Bind(R.id.datika_drawable)
    ImageView datika_drawable;
    @Bind(R.id.kan_drawable)
    ImageView kan_drawable;
    private PopupWindow popupWindow;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // The title is set before changeTheme and the pager are set up, so it shows as soon as the
        // layout is bound.
        toolbarTitle.setText("刷题");
        linktid = "";
        initView();

        // changeTheme applies the opposite of the current flag and then stores that opposite.
        // Pre-flipping the flag makes the call reapply the saved mode: with isNight true it
        // becomes false, changeTheme takes the night branch, and isNight ends up true again.
        MyApp.isNight = !MyApp.isNight;
        changeTheme();
    }

    private void initView() {
        // The loading dialog is created but not shown here; showProgressDialog and
        // hideProgressDialog only act when it is non-null.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        kaoshi = getIntent().getIntExtra("kaoshi", 0);
        if (kaoshi != 0) {
            llAnswer.setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        String fenlei = intent.getStringExtra("fenlei");
        String leixing = intent.getStringExtra("leixing");
        String shuliang = intent.getStringExtra("shuliang");
        userLists = UserUtil.getUsers(this);
        // With no logged-in user, getting element 0 throws, and the catch hides the answer-card
        // and collection buttons; the query keys below are added either way.
        try {
            map.put("UserID", userLists.get(0).getUserID());
            map.put("UserToken", userLists.get(0).getUserToken());
        } catch (Exception e) {
            findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
        }
        map.put("examNum", shuliang);
        map.put("doType", fenlei);
        map.put("typeId", tid);
        map.put("examType", leixing);

        examIdList = getIntent().getStringExtra("examIdList");
        // Any "everyday" extra hides the collection button, and it hides the answer card as well
        // unless "iserror" is true.
        if (intent.getStringExtra("everyday") != null) {
            boolean isError = getIntent().getBooleanExtra("iserror", false);
            if (!isError) {
                findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            }
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
        }


        // The question JSON comes from the launching intent, so the pager is built without a
        // network round trip; later loads go through the presenter instead.
        showJson1(getIntent().getStringExtra("getShowJson"));
    }

    private void initViewPager(final ExamCon cc) {
        L.e("题目数量" + cc);
        // The count is a string decoded by parseBaseAllJson and then parsed, so a non-numeric
        // value throws NumberFormatException out of initViewPager.
        examCount = Integer.parseInt(ToolAll.parseBaseAllJson(cc.getExamCount()));
        L.e("题目数量" + examCount);
        toolbar_num.setText("1/" + examCount);
        fragments = new ArrayList<>();

        // The favorite icon is set only for the first question here; onPageSelected switches it
        // for every later page.
        if (ToolAll.parseBaseAllJson(cc.getExamlist().get(0).getIsFavorite()).equals("1")) {
            ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
        }

        // Small question sets are repeated so the cycling pager has enough pages
        int pageCount = 1;
        // For example, examCount 2 gives 3 copies (6 fragments), examCount 4 gives 2 copies (8
        // fragments), and examCount 1 or 6 and up gives a single copy.
        switch (examCount) {
            case 2:
                pageCount = 3;
                break;
            case 3:
            case 4:
            case 5:
                pageCount = 2;
                break;
            default:
                pageCount = 1;

        }

        for (int c = 0; c < pageCount; c++) {
            // In error-review mode only questions whose id appears in the comma-separated
            // "everyday" extra get a fragment, in the order of that list, so a repeated id yields
            // a repeated page.
            if (getIntent().getBooleanExtra("iserror", false)) {
                String[] errors = getIntent().getStringExtra("everyday").split(",");
                for (int x = 0; x < errors.length; x++) {
                    for (int i = 0; i < examCount; i++) {
                        Integer examID = Integer.parseInt(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getExamID()));
                        // The id is parsed to an Integer and turned back into a string so it can
                        // be compared with the split list entries as text.
                        if ((examID + "").equals(errors[x])) {

                            Integer Exam_Type = Integer.parseInt(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getExam_Type()));
                            // The <div> tags are removed before htmlToString converts the question
                            // HTML.
                            String Wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
                            ArrayList<OptionList> optionList = (ArrayList<OptionList>) cc.getExamlist().get(i).getOptionList();
                            String Answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnswer()));
                            String Analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnalysis()));
                            String ClassID = ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getClassID());

                            anli = null;
                            anlitxt = "";
                            // Any exception while reading the case text or list leaves anlitxt
                            // empty and anli null, so the fragment gets no case data.
                            try {
                                anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnlitxt()));
                                anli = (ArrayList<AnliList>) cc.getExamlist().get(i).getAnliList();
                                L.e("案例分析" + x + "    " + anli.toString());
                            } catch (Exception e) {
                                anlitxt = "";
                                anli = null;
                            }
                            // These credentials are re-read for every question; without a user
                            // both fall back to empty strings.
                            try {
                                userid = userLists.get(0).getUserID();
                                usertoken = userLists.get(0).getUserToken();
                            } catch (Exception e) {
                                userid = "";
                                usertoken = "";
                            }
                            // The first argument is the index of the question within the exam
                            // list, not its position in fragments, so copies of a question share
                            // the same index.
                            writes = ExamWriteFragment.newInstance(i, examID, Exam_Type, Wenti, optionList, Answer, Analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, ClassID);
                            fragments.add(writes);
                        }
                    }
                }
            } else {
                // The normal path adds every question in list order, once per copy.
                for (int i = 0; i < examCount; i++) {
                    Integer examID = Integer.parseInt(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getExamID()));
                    Integer Exam_Type = Integer.parseInt(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getExam_Type()));
                    String Wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
                    ArrayList<OptionList> optionList = (ArrayList<OptionList>) cc.getExamlist().get(i).getOptionList();
                    String Answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnswer()));
                    String Analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnalysis()));
                    String ClassID = ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getClassID());

                    anli = null;
                    anlitxt = "";
                    try {
                        anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(cc.getExamlist().get(i).getAnlitxt()));
                        anli = (ArrayList<AnliList>) cc.getExamlist().get(i).getAnliList();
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


                    L.e(i + "+" + examID + "+" + Exam_Type + "+" + Wenti + "+" + optionList + "+" + Answer + "+" + Analysis + "+" + anlitxt + "+" + anli + "+" + kaoshi + "+" + userid + "+" + usertoken + "+" + tid + "+" + ClassID);
                    writes = ExamWriteFragment.newInstance(i, examID, Exam_Type, Wenti, optionList, Answer, Analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, ClassID);
                    fragments.add(writes);
                }
            }
        }

        L.e("开始设置");
        // Only the first fragment gets its counter text up front; onPageSelected sets the rest as
        // pages are shown. An empty list makes get(0) throw, which is ignored.
        try {
        ((ExamWriteFragment) fragments.get(0)).setcount = "1/" + examCount;
        }catch (Exception e){}
        SettingViewPager(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                fragments));
        // After one second, setTouming(0) gives the first page a fully opaque background and the
        // others alpha 200. Any failure there is ignored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setTouming(0);
                } catch (Exception e) {
                }
            }
        }, 1000);
    }

    @OnClick({R.id.btv_back, R.id.left, R.id.right, R.id.ll_answer_card, R.id.ll_answer, R.id.ll_collection, R.id.ll_setting, R.id.ll_jiucuo})
    public void onControlClick(View view) {
        // Each case catches its own exceptions, so a failed action leaves the screen unchanged
        // instead of crashing.
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.left:
                try {
                    // Stepping back changes selectedPage before setCurrentItem, and onPageSelected
                    // then sets it again from the pager's real item.
                    if (selectedPage != 0) {
                        horzontalviewpager.setCurrentItem(--selectedPage, true);
                    } else {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                }
                break;
            case R.id.right:
                try {
                    // On the last question the right button opens the answer card instead of
                    // moving, and only when a user list exists, because alertdialog reads the
                    // first user.
                    if (selectedPage < examCount - 1) {
                        horzontalviewpager.setCurrentItem(++selectedPage, true);
                    } else {
                        if (userLists != null)
                            alertdialog();
                    }
                } catch (Exception e) {
                }
                break;

            case R.id.ll_answer_card:
                try {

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
                    // collection() returns the exam id of the current fragment, which is then sent
                    // as the favorite target.
                    int examId = ((ExamWriteFragment) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", examId + "");
                    map.put("stfrom", "1");
                    // delflag is set when the question is already a favorite and removed
                    // otherwise; showJson2 reads this key from the same map to know whether the
                    // request removed or added.
                    if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                        map.put("delflag", "1");
                    } else {
                        map.remove("delflag");
                    }
                    threePresenter.getAllJson2(AllHttp.favExam, map);
                } catch (Exception e) {
                }
                break;
            case R.id.ll_jiucuo:
                try {
                    // The error report gets the current question id as "tids" and a query fragment
                    // built from its ClassID.
                    startActivity(new Intent(this, ErrorfeedbackActivity.class)
                            .putExtra("tids", ((ExamWriteFragment) fragments.get(selectedPage)).examId + "").putExtra("Error", "&ChapterID=" + ((ExamWriteFragment) fragments.get(selectedPage)).ClassID + "&PaperID=0"));
                } catch (Exception e) {
                }
                break;
            case R.id.ll_setting:
                // The setting button's view is passed on so the popup can be placed relative to
                // it.
                showPopupWindow(view);
                break;
        }
    }


    /**
     * Index of the current question within 0..examCount-1, not the pager's raw position.
     */
    int selectedPage = 0;
    /**
     * Gate that keeps the end-of-exam prompt from reopening while the pager keeps reporting
     * scrolls; only the cancel choice sets it back to true.
     */
    private boolean canJumpPage = true;

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        // i1 is the scroll offset in pixels, so the check fires when the pager rests on the last
        // question.
        if (selectedPage == examCount - 1 && i1 == 0) {
            if (canJumpPage) {
                canJumpPage = false;

                if (userLists == null) {
                    // Pressing the second button (index 1) opens VIPUp2Activity; any other button
                    // re-arms the gate.
                    new AlertView(null, "\n升级获取更多做题机会\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int which) {
                            if (which == 1) {
                                startActivity(new Intent(ExamMain.this, VIPUp2Activity.class));
                            } else {
                                canJumpPage = true;
                            }

                        }
                    }).show();

                    // Returning here skips the second check, so a user without a list sees only
                    // this dialog.
                    return;
                }
                // BookFragment.canCheck is a static flag; when it is false a logged-in user is
                // offered the member upgrade, with their real name passed along.
                if (!BookFragment.canCheck) {
                    new AlertView(null, "\n免费做题次数已用完\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int which) {
                            if (which == 1) {
                                startActivity(new Intent(ExamMain.this, VIPUpActivity.class)
                                        .putExtra("title", "会员升级")
                                        .putExtra("UserName", userLists.get(0).getRealName()));
                            } else {
                                canJumpPage = true;
                            }

                        }
                    }).show();

                }
            }

        }
    }


    /**
     * Records num against the page that is current when called, replacing any earlier value for
     * that page.
     */
    public void show(int num) {
        main.put(selectedPage, num);
    }

    private void alertdialog() {
        Bundle bundle = new Bundle();
        // HashMap is Serializable, so the page-to-value map can travel in the bundle as is.
        bundle.putSerializable("KEY", (Serializable) main);

        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("examCount", examCount);
        intent.putExtra("page", selectedPage);
        intent.putExtra("kaoshi", kaoshi);
        // Reads the first user directly, so callers reach this only with a non-null user list; the
        // click handlers wrap it in try.
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);
        // In error-review mode the "everyday" id list replaces examIdList, matching the questions
        // initViewPager kept.
        if (getIntent().getBooleanExtra("iserror", false)) {
            intent.putExtra("examIdList", getIntent().getStringExtra("everyday"));
        }
        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    L.e("答题卡返回page=" + Integer.parseInt(data.getStringExtra("page")));
                    // The answer card returns a 1-based page string, for example "5" gives
                    // selectedPage 4, and the jump is made without animation.
                    selectedPage = Integer.parseInt(data.getStringExtra("page")) - 1;
                    horzontalviewpager.setCurrentItem(selectedPage, false);
                    break;
                case 3:
                    // Result 3 calls kan on the first examCount fragments, sets sblb for later
                    // answer-card launches and returns to the first question.
                    sblb = 1;
                    for (int i = 0; i < examCount; i++) {
                        ((ExamWriteFragment) fragments.get(i)).kan();
                    }
                    selectedPage = 0;
                    horzontalviewpager.setCurrentItem(selectedPage, false);
                    break;
                case 4:
                    // Result 4 passes code 10001 to the caller and closes this screen.
                    setResult(10001);
                    finish();
                    break;
            }
        }
    }


    @Override
    public void showJson0(String json) {
        try {
            JSONObject Jobject = new JSONObject(json);
            // The status field S is decoded first: "1" loads questions, "-2" leads to the upgrade
            // prompt, "-3" to login, and anything else shows the server message.
            if ("1".equals(ToolAll.parseBaseAllJson(Jobject.getString("S")))) {
                examIdList = ToolAll.parseBaseAllJson(Jobject.getString("examIdList"));
                L.e("题目列表" + AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(Jobject.getString("examIdList")));
                // The id list from this reply is appended to the exam-content URL, and the result
                // comes back through showJson1.
                threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(Jobject.getString("examIdList")));
                linktid = ToolAll.parseBaseAllJson(Jobject.getString("linktid"));
            } else if ("-2".equals(ToolAll.parseBaseAllJson(Jobject.getString("S")))) {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(Jobject.getString("msg")), Toast.LENGTH_SHORT).show();
                // goVip reloads the users and picks the dialog for a guest or a member.
                goVip();
            } else if ("-3".equals(ToolAll.parseBaseAllJson(Jobject.getString("S")))) {
                Toast.makeText(this, ToolAll.parseBaseAllJson(Jobject.getString("msg")), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                hideProgressDialog();
                Toast.makeText(this, ToolAll.parseBaseAllJson(Jobject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String json) {
        // The pager is built only when the decoded status is "1", but the loading dialog is hidden
        // in every case.
        examCon = ToolAll.parseJsonAllGson(json, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS())))
            initViewPager(examCon);
        hideProgressDialog();
    }

    @Override
    public void showJson2(String json) {
        try {
            JSONObject Jobject = new JSONObject(json);
            L.e("收藏结果" + ToolAll.parseBaseAllJson(Jobject.getString("msg")));
            if ("1".equals(ToolAll.parseBaseAllJson(Jobject.getString("S")))) {
                // The delflag written by the favorite click decides the outcome: with "1" the item
                // was removed, so the empty icon is shown.
                boolean removed = "1".equals(map.get("delflag"));
                ll_collection_shoucang.setImageResource(removed ? R.drawable.shoucang02 : R.drawable.shoucang01);
                // The cached favorite flag for the current question is updated to the stored value
                // for its new state, so onPageSelected shows the right icon when this page comes
                // back.
                examCon.getExamlist().get(selectedPage).setIsFavorite(removed ? "MA==" : "MQ==");
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(Jobject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    private Dialog dialog;

    @Override
    public void showProgressDialog() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        try {
            // No retry runs here; a click on the loading text then repeats the request.
            vp_zhangjie_jiazai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without "everyday" it asks for the next exam ids (reply in showJson0);
                    // otherwise it loads content directly for the "everyday" id list (reply in
                    // showJson1).
                    if (getIntent().getStringExtra("everyday") == null)
                        threePresenter.getAllJson0(AllHttp.getNextExamId, map);
                    else {
                        threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                        L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private boolean isDragPage = false;

    @Override
    public void onPageScrollStateChanged(int status) {
        // 1 is ViewPager's dragging state; any other state clears isDragPage.
        if (status == 1) {
            isDragPage = true;
        } else {
            isDragPage = false;
        }
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);

        // The left arrow is greyed out and not clickable on the first question.
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }
        //交卷
        if (selectedPage == examCount - 1) {
            // On the last question the right button reads the submit label for a logged-in user
            // and is blank for a guest.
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


    @Override
    public void onPageSelected(int position) {
        try {
            // The cycle pager's real item indexes the repeated fragment list, so taking it modulo
            // examCount gives the question. For example, with examCount 3 and 6 fragments, real
            // item 4 gives selectedPage 1 and shows "2/3".
            selectedPage = (int) horzontalviewpager.getRealItem() % examCount;
            toolbar_num.setText((selectedPage + 1) + "/" + examCount);

            if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
            } else {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang02);
            }
        } catch (Exception e) {
        }
        try {
            ((ExamWriteFragment) fragments.get(selectedPage)).write_num.setText((selectedPage + 1) + "/" + examCount);
        } catch (Exception e) {
        }
        try {
            ((ExamWriteFragment) fragments.get(selectedPage + examCount)).write_num.setText((selectedPage + 1) + "/" + examCount);
        } catch (Exception e) {
        }
        try {
            // Dimming uses the raw real item rather than selectedPage, because it refers to the
            // actual fragment on screen.
            setTouming((int) horzontalviewpager.getRealItem());
        } catch (Exception e) {
        }


    }

    /**
     * Sets background alpha 255 on fragment o and 200 on every other fragment. A failure on one
     * other fragment does not stop the loop, but a failure on fragment o skips the loop.
     */
    private void setTouming(int o) {

        try {
            ((ExamWriteFragment) fragments.get(o)).fragmentView.getBackground().setAlpha(255);
            for (int i = 0; i < fragments.size(); i++) {
                if (i != o) {
                    try {
                        ((ExamWriteFragment) fragments.get(i)).fragmentView.getBackground().setAlpha(200);
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Re-reads the user list so the dialog matches the current login state. Both dialogs close
     * this activity whichever button is pressed.
     */
    private void goVip() {
        userLists = UserUtil.getUsers(this);
        if (userLists == null) {
            new AlertView(null, "\n需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int which) {
                    if (which == 1) {
                        startActivity(new Intent(ExamMain.this, VIPUp2Activity.class));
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
            public void onItemClick(Object o, int which) {
                if (which == 1) {
                    startActivity(new Intent(ExamMain.this, VIPUpActivity.class)
                            .putExtra("title", "会员升级")
                            .putExtra("UserName", userLists.get(0).getRealName()));
                    finish();
                } else {
                    finish();
                }

            }
        }).show();

    }


    /**
     * Moves to the next question when there is one; on the last question it re-selects the current
     * page.
     */
    public void tiao() {
        if (selectedPage < examCount - 1) {
            horzontalviewpager.setCurrentItem(++selectedPage, true);
        } else {
            horzontalviewpager.setCurrentItem(selectedPage, true);
        }

    }


    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;
    @Bind(R.id.horzontalviewpager)
    HorizontalInfiniteCycleViewPager horzontalviewpager;

    /*下面对配置参数进行设置*/
    private void SettingViewPager(PagerAdapter adapter) {
        horzontalviewpager.setAdapter(adapter);
        // Registers this activity so onPageSelected and onPageScrollStateChanged keep selectedPage
        // and the controls in step.
        horzontalviewpager.setOnPageChangeListener(this);//设置viewpager的滑动监听
        horzontalviewpager.setCurrentItem(0);
        L.e("设置完成");
    }

    private void showPopupWindow(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View _popupWindow = inflater.inflate(R.layout.dialog_exam_setting,
                null);
        // Passing true makes the popup focusable, so it takes input and a touch outside it can
        // dismiss it.
        popupWindow = new PopupWindow(_popupWindow,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View exam_setting_bg = _popupWindow.findViewById(R.id.exam_setting_bg);
        TextView exam_setting_tv01 = (TextView) _popupWindow.findViewById(R.id.exam_setting_tv01);
        TextView exam_setting_tv02 = (TextView) _popupWindow.findViewById(R.id.exam_setting_tv02);

        final TextView exam_setting_textsize01 = (TextView) _popupWindow.findViewById(R.id.exam_setting_textsize01);
        final TextView exam_setting_textsize02 = (TextView) _popupWindow.findViewById(R.id.exam_setting_textsize02);
        ImageView exam_setting_image = (ImageView) _popupWindow.findViewById(R.id.exam_setting_image);

        if (MyApp.isNight) {
            SystemUtil.setPading(exam_setting_bg, R.drawable.exam_setting);
            exam_setting_tv01.setTextColor(getResources().getColor(R.color.white));
            exam_setting_tv02.setTextColor(getResources().getColor(R.color.white));

            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_green);
            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_green);
            exam_setting_textsize01.setTextColor(getResources().getColor(R.color.white));
            exam_setting_textsize02.setTextColor(getResources().getColor(R.color.white));

            exam_setting_image.setImageResource(R.drawable.yejian01);
        } else {
            SystemUtil.setPading(exam_setting_bg, R.drawable.exam_setting2);
            exam_setting_tv01.setTextColor(getResources().getColor(R.color.all_black));
            exam_setting_tv02.setTextColor(getResources().getColor(R.color.all_black));

            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_green);
            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_green);
            exam_setting_textsize01.setTextColor(getResources().getColor(R.color.all_black));
            exam_setting_textsize02.setTextColor(getResources().getColor(R.color.all_black));

            exam_setting_image.setImageResource(R.drawable.yejian02);
        }

        // Text size runs from 14 to 22. The button for the limit already reached gets the
        // highlight drawable, chosen by theme.
        if (MyApp.textsize == 14) {
            if (MyApp.isNight)
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_allblack2);
            else
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_white3);
        }
        if (MyApp.textsize == 22) {
            if (MyApp.isNight)
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_allblack2);
            else
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_white3);
        }
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        _popupWindow.findViewById(R.id.exam_setting_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeTheme toggles from the current mode, so this button switches between day
                // and night.
                changeTheme();
                popupWindow.dismiss();
            }
        });
        _popupWindow.findViewById(R.id.exam_setting_textsize01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each press lowers the size by one and applies it to all fragments. For example,
                // 22 becomes 21 and the larger-size button goes back to round_green; reaching 14
                // highlights this button.
                if (MyApp.textsize > 14) {
                    --MyApp.textsize;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment) fragments.get(i)).setTvSize(MyApp.textsize);
                        } catch (Exception e) {
                        }
                    }
                    if (MyApp.textsize == 14) {
                        if (MyApp.isNight)
                            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_allblack2);
                        else
                            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_white3);
                    }
                    SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_green);
                }
            }
        });
        _popupWindow.findViewById(R.id.exam_setting_textsize02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirrors the smaller-size button: the size grows by one up to 22, and the other
                // button is reset to round_green.
                if (MyApp.textsize < 22) {
                    ++MyApp.textsize;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment) fragments.get(i)).setTvSize(MyApp.textsize);
                        } catch (Exception e) {
                        }
                    }
                    if (MyApp.textsize == 22) {

                        if (MyApp.isNight)
                            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_allblack2);
                        else
                            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_white3);
                    }

                    SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_green);
                }
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景透明
        // Dims the activity window while the popup is open, and the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The popup sits at the bottom of the screen, shifted left by 80 from the setting view's x
        // position converted from pixels to dip.
        popupWindow.showAtLocation(v, Gravity.BOTTOM, SystemUtil.px2dip(this, v.getX()) - 80, v.getHeight());
    }

    private void changeTheme() {
        // The branch is picked by the current flag, and the flag and the stored setting are set to
        // the other mode at the end of each branch.
        if (!MyApp.isNight) {//变成死黑模式
            exam_mainview.setBackgroundResource(R.color.night_black);
            exam_bottomview.setBackgroundResource(R.color.night_black2);
            exam_topdrawable.setBackgroundResource(R.color.night_black);
            exam_topdrawable2.setVisibility(View.GONE);

            exam_text01.setTextColor(getResources().getColor(R.color.night_text));
            exam_text02.setTextColor(getResources().getColor(R.color.night_text));
            exam_text03.setTextColor(getResources().getColor(R.color.night_text));
            exam_text04.setTextColor(getResources().getColor(R.color.night_text));
            exam_text05.setTextColor(getResources().getColor(R.color.night_text));
            kan_drawable.setImageResource(R.drawable.kan02);
            datika_drawable.setImageResource(R.drawable.datika01);
            setting_drawable.setImageResource(R.drawable.setting02);

            // Each fragment gets the new mode; a fragment whose views are not ready throws, and it
            // is skipped.
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment) fragments.get(i)).changeTheme(true);
                } catch (Exception e) {
                }
            }
            // The chosen mode is written to storage as well as to the static MyApp flag.
            Storageutil storageutil = new Storageutil(this);
            storageutil.writeNight(true);
            MyApp.isNight = true;
        } else {
            exam_mainview.setBackgroundResource(R.color.all_bg);
            exam_bottomview.setBackgroundResource(R.color.white);
            exam_topdrawable.setBackgroundResource(R.drawable.exam);
            exam_topdrawable2.setVisibility(View.VISIBLE);

            exam_text01.setTextColor(getResources().getColor(R.color.all_black));
            exam_text02.setTextColor(getResources().getColor(R.color.all_black));
            exam_text03.setTextColor(getResources().getColor(R.color.all_black));
            exam_text04.setTextColor(getResources().getColor(R.color.all_black));
            exam_text05.setTextColor(getResources().getColor(R.color.all_black));
            kan_drawable.setImageResource(R.drawable.kan03);
            datika_drawable.setImageResource(R.drawable.datika02);
            setting_drawable.setImageResource(R.drawable.setting03);
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment) fragments.get(i)).changeTheme(false);
                } catch (Exception e) {
                }
            }
            Storageutil storageutil = new Storageutil(this);
            storageutil.writeNight(false);
            MyApp.isNight = false;

        }


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so all content behind a popup is dimmed
        // together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
