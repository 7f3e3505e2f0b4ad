/*
 * Activity that shows a set of exam questions one at a time. It fetches the set either through
 * ThreePresenter when no tmtype extra is given, or directly with HttpUtils when tmtype is present,
 * parses it into ExamCon and builds one ExamWriteFragment5 per question in a single container,
 * showing only the fragment at selectedPage. selectedPage is the shared cursor: the arrow clicks,
 * the answer-card result and onPageSelected change it, and showPage reveals that fragment. A
 * settings popup toggles night mode and text size and pushes each change to every fragment.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.db.sqlite.Selector;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.ExamCon;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.ExamList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment5;
import com.melvonix.medicaltiku.ui.fragments.SearchFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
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
 * 刷题页面
 */

public class ExamMain5 extends BaseActivity implements ThreeView, ViewPager.OnPageChangeListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.vp_zhangjie_fragments)
    FrameLayout vpZhangjieFragments;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    @Bind(R.id.ll_collection_shoucang)
    ImageView ll_collection_shoucang;
    @Bind(R.id.exam_mainview)
    View exam_mainview;
    @Bind(R.id.exam_bottomview)
    View exam_bottomview;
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
    @Bind(R.id.setting_drawable)
    ImageView setting_drawable;
    @Bind(R.id.datika_drawable)
    ImageView datika_drawable;
    @Bind(R.id.kan_drawable)
    ImageView kan_drawable;

    private SharedPreferences preferences;
    private Dialog dialog;
    private ThreePresenter threePresenter;
    private FragmentTransaction fragmentTransaction;
    private ExamCon examCon;
    private Selector selector;
    /**
     * One fragment per question, at the index equal to its position. It is null until
     * initViewPager runs.
     */
    List<Fragment> fragments;
    /**
     * Request parameters for the favorite call. The map is reused across clicks, so a key from an
     * earlier click, such as stfrom, stays when a later click does not overwrite it.
     */
    Map<String, String> map = new HashMap<>();
    //答题卡练习和考试
    int kaoshi = 0;
    Fragment writes;
    /**
     * Taken from the reply's ExamCount rather than the list size. The fragment loop indexes the
     * exam list up to this count.
     */
    Integer examCount;
    private boolean isKan = true;
    /**
     * Shown by the ll_collection_shoucang icon. It is set from the first question only, and after
     * that it changes only when showJson2 receives a successful favorite reply.
     */
    private boolean IsFavorite = false;
    /**
     * Answer-card state, mapping a page index to the value last passed to show(int). It is
     * serialized into the intent for DatikaActivity.
     */
    Map<Integer, Integer> main = new HashMap<Integer, Integer>();
    /**
     * Becomes 1 when DatikaActivity returns result 3 and is sent on the next answer-card launch.
     */
    int sblb = 0;
    String examIdList = null;
    private PopupWindow popupWindow;
    List<UserList> userLists;
    String tid;
    /**
     * Stored as a field so the retry label's listener can re-request the same address.
     */
    String url;
    /**
     * Null when entered from a chapter list. On search entry it is sent as form in the request and
     * selects stfrom when a favorite is toggled.
     */
    private String tmtype;
    /**
     * Scratch values overwritten for each question in initViewPager. Because they are fields
     * rather than locals, they still hold the last question's values after the build.
     */
    ArrayList<AnliList> anli;
    String anlitxt;
    String userid, usertoken;

    /**
     * Layout whose IDs the generated binder looks up, so every bound ID must exist in it.
     */
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main2;
    }

    /**
     * Favorite, answer card and both arrows start hidden; only the search path in initView shows
     * favorite again.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("刷题");
        findViewById(R.id.ll_collection).setVisibility(View.GONE);
        findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
        findViewById(R.id.right).setVisibility(View.GONE);
        findViewById(R.id.left).setVisibility(View.GONE);
        initView();
    }

    private void initView() {
        userLists = UserUtil.getUsers(this);
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        //从章节列表跳入
        tmtype = getIntent().getStringExtra("tmtype");
        // Chapter entry: the presenter's reply arrives in showJson1, which builds pages only on
        // status 1.
        if (tmtype == null) {
            threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("id"));
            L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("id"));
        } else { //搜索结果跳入
            findViewById(R.id.ll_collection).setVisibility(View.VISIBLE);
            //如果进来是搜索拍照
            if (SearchFragment.isORC) {
                // Both search addresses carry the id extra as examId and tmtype as form. The
                // photo-search branch always appends UserID and UserToken; the text-search branch
                // appends them only when a user is stored.
                url = AllHttp.GetPhotoSearcExam + "&examId=" + getIntent().getStringExtra("id") + "&form=" + tmtype + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken=" + UserUtil.getUser(this).getUserToken();
            } else {//搜索题目
                if (UserUtil.getUser(this) != null) {
                    url = AllHttp.GetSouSuoTitle + "&examId=" + getIntent().getStringExtra("id") + "&form=" + tmtype + "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken=" + UserUtil.getUser(this).getUserToken();
                } else {
                    url = AllHttp.GetSouSuoTitle + "&examId=" + getIntent().getStringExtra("id") + "&form=" + tmtype;
                }
            }
            // 日志中不输出令牌
            L.e("搜索进题目网址" + url.replaceAll("&UserToken=[^&]*", ""));
            // A successful reply goes to seachJson. On failure the retry label replaces the
            // container, and tapping it re-sends the same url. A second failure only hides the
            // dialog and leaves the label visible so it can be tapped again.
            new HttpUtils().responseData(url, new HttpUtils.HttpReturn() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccese(String result) {
                    seachJson(result);
                }

                @Override
                public void onFaild(String info) {
                    hideProgressDialog();
                    try {
                        vp_zhangjie_jiazai.setVisibility(View.VISIBLE);
                        vp_zhangjie_jiazai.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showProgressDialog();
                                new HttpUtils().responseData(url, new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccese(String result) {
                                        seachJson(result);
                                    }

                                    @Override
                                    public void onFaild(String info) {
                                        hideProgressDialog();
                                    }
                                });
                            }
                        });
                        vpZhangjieFragments.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }
            });
        }
        // True when the stored user's group ID equals either of two fixed values, or when the
        // stored Count is at most 5. For example, Count 5 gives true, while Count 6 with any other
        // group gives false. If reading the user throws, for instance when none is stored, only
        // the Count test decides.
        try {
            isKan = "17".equals(UserUtil.getUser(this).getGroupID()) || "24".equals(UserUtil.getUser(this).getGroupID()) || new Storageutil(this).readCount("Count") <= 5 ? true : false;// 是否有看的权限
        } catch (Exception e) {
            isKan = new Storageutil(this).readCount("Count") > 5 ? false : true;
        }
    }

    /**
     * Routes a search reply by its decoded S status. Status 1 builds the pages. Status -3 shows
     * that status in a toast and opens LoginActivity. Any other status shows an upgrade dialog
     * whose buttons both finish this activity; the confirm button first opens VIPUp2Activity when
     * no users are stored, or VIPUpActivity with the first user's real name otherwise.
     */
    private void seachJson(String result) {
        try {
            // The retry label and progress dialog are cleared before parsing. A reply that fails
            // to parse therefore leaves an empty, visible container, and the catch below shows an
            // error toast.
            vp_zhangjie_jiazai.setVisibility(View.GONE);
            vpZhangjieFragments.setVisibility(View.VISIBLE);
            L.e("搜索结果" + result);
            hideProgressDialog();
            examCon = ToolAll.parseJsonAllGson(result, ExamCon.class);
            if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
                initViewPager(examCon);
            } else if ("-3".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
                Toast.makeText(this, ToolAll.parseBaseAllJson(examCon.getS()), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (userLists == null) {
                    new AlertView(null, "\n需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, ExamMain5.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                startActivity(new Intent(ExamMain5.this, VIPUp2Activity.class));
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }).show();
                } else {
                    new AlertView(null, "\n升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, ExamMain5.this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                startActivity(new Intent(ExamMain5.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                                finish();
                            } else {
                                finish();
                            }
                        }
                    }).show();
                }
            }
        } catch (Exception e) {
            showError("数据出现小问题");
        }
    }

    /**
     * Builds one ExamWriteFragment5 for each index from 0 to examCount - 1, decoding every field
     * with ToolAll.parseBaseAllJson and converting HTML to text, then adds all of them in one
     * transaction. The exam list must hold at least examCount entries and at least one, because
     * item 0 is read for the favorite state. A shortfall throws, and both callers catch it and
     * show an error toast.
     */
    private void initViewPager(ExamCon examCon) {
        examCount = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamCount()));
        // Always shows the first question, for example 1/20 when ExamCount is 20.
        toolbar_num.setText(1 + "/" + examCount);
        fragments = new ArrayList<>();
        //第一个是否已经收藏了
        if ((ToolAll.parseBaseAllJson(examCon.getExamlist().get(0).getIsFavorite())).equals("1")) {
            IsFavorite = true;
            ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
        }
        for (int i = 0; i < examCount; i++) {
            Integer examId = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExamID()));
            Integer examType = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExam_Type()));
            // div tags are removed from the question text before the HTML-to-text conversion.
            String wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
            //选项
            ArrayList<OptionList> optionList = (ArrayList<OptionList>) examCon.getExamlist().get(i).getOptionList();
            String answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnswer()));
            String analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnalysis()));
            String classId = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getClassID());
            // Reset for each question so a missing case text or case list does not carry over from
            // the previous one. A throw while reading falls back to empty text or null.
            anli = null;
            anlitxt = "";
            try {
                anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnlitxt()));
            } catch (Exception e) {
                anlitxt = "";
            }
            try {
                anli = (ArrayList<AnliList>) examCon.getExamlist().get(i).getAnliList();
            } catch (Exception e) {
                anli = null;
            }
            // When userLists is null or empty, the pages are still built, with empty credentials.
            try {
                userid = userLists.get(0).getUserID();
                usertoken = userLists.get(0).getUserToken();
            } catch (Exception ex) {
                userid = "";
                usertoken = "";
            }
            // i is the fragment's position in fragments and matches the selectedPage values used
            // to show it.
            writes = ExamWriteFragment5.newInstance(i, examId, examType, wenti, optionList, answer, analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, true, classId);
            L.e("搜索进题目" + analysis);
            fragments.add(writes);
        }
        //显示当前题目页
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Every fragment is added up front and all but selectedPage are hidden, so later page
        // changes only toggle visibility. With selectedPage 0 and three questions, fragments 1 and
        // 2 are hidden.
        for (int i = 0; i < fragments.size(); i++) {
            fragmentTransaction.add(R.id.vp_zhangjie_fragments, fragments.get(i));
            if (i != selectedPage) {
                fragmentTransaction.hide(fragments.get(i));
            }
        }
        fragmentTransaction.commit();
        // Calls kan on the visible fragment right after commit; any exception from that call is
        // ignored.
        try {
            ((ExamWriteFragment5) fragments.get(selectedPage)).kan();
        } catch (Exception e) {
        }

    }


    /**
     * Shared click handler for back, the arrows, answer card, show answer and favorite. The arrows
     * move selectedPage and show that page.
     */
    @OnClick({R.id.btv_back, R.id.ll_answer_card, R.id.ll_collection, R.id.left, R.id.right, R.id.ll_answer})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.left://上一题
                // Stops at the first page with a toast instead of wrapping around.
                if (selectedPage != 0) {
                    selectedPage--;
                    showPage();
                } else {
                    Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.right://下一题
                // On the last page the right arrow opens the answer card instead. For example,
                // with 10 questions, index 9 opens DatikaActivity.
                if (selectedPage < examCount - 1) {
                    selectedPage++;
                    showPage();
                } else {
                    //进入答题卡
                    alertdialog();
                }
                break;
            //答题卡
            case R.id.ll_answer_card:
                alertdialog();
                break;
            case R.id.ll_answer://查看答案
                try {
                    ((ExamWriteFragment5) fragments.get(selectedPage)).kan();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_collection://收藏
                // The int returned by the current fragment's collection() is sent as examId.
                // delflag comes from IsFavorite, not from the fragment: 1 when the screen shows it
                // as a favorite, 0 otherwise.
                try {
                    int i = ((ExamWriteFragment5) fragments.get(selectedPage)).collection();
                    //添加或取消收藏
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", i + "");
                    // A null tmtype, as on chapter entry, throws in this switch, and the catch
                    // skips the whole request.
                    switch (tmtype) {
                        case "0":
                            map.put("stfrom", "0");
                            break;
                        case "1":
                            map.put("stfrom", "1");
                            break;
                        case "2":
                            map.put("stfrom", "2");
                            break;
                        default:
                            break;
                    }
                    //是否已被收藏
                    if (IsFavorite) {//已被收藏
                        map.put("delflag", "1");
                    } else {
                        map.put("delflag", "0");
                    }
                    // The reply is handled by showJson2, which flips the icon and IsFavorite only
                    // on status 1.
                    threePresenter.getAllJson2(AllHttp.favExam, map);
                } catch (Exception e) {
                }
                break;
        }
    }


    //记录当前页的答题卡状态
    public void show(int i) {
        // Records i for the page that is current at call time, replacing any earlier value stored
        // for that page.
        main.put(selectedPage, i);
    }

    //显示当前页，隐藏其他页
    private void showPage() {
        // Changes only visibility and never removes fragments, so each page keeps its state across
        // moves.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == selectedPage) {
                transaction.show(fragments.get(i));
            } else {
                transaction.hide(fragments.get(i));
            }
        }
        transaction.commit();
    }

    //进入答题卡 传id过去  继续答题扫描或者交卷
    private void alertdialog() {
        // main can be cast to Serializable because it is a HashMap. UserID and UserToken come from
        // the first stored user, so this launch needs a non-empty userLists. The result returns to
        // onActivityResult with request code 1.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) main);
        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("examCount", examCount);
        intent.putExtra("page", selectedPage);
        intent.putExtra("kaoshi", kaoshi);
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);
        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
    }

    /**
     * Result 1 carries a 1-based page string, so page "3" sets selectedPage to 2; this case needs
     * non-null data. Result 3 sets sblb, calls kan on every fragment and returns to the first
     * page. Result 4 closes this activity. Other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    int page = Integer.parseInt(data.getStringExtra("page"));
                    selectedPage = page - 1;
                    showPage();
                    break;
                case 3:
                    sblb = 1;
                    for (int i = 0; i < examCount; i++) {
                        ((ExamWriteFragment5) fragments.get(i)).kan();
                    }
                    selectedPage = 0;
                    showPage();
                    break;
                case 4:
                    finish();
                    break;

            }
        }
    }

    @Override
    public void showJson0(String result) {

    }

    /**
     * Chapter-entry reply. Only status 1 builds pages; any other status leaves the container empty
     * with the dialog already hidden.
     */
    @Override
    public void showJson1(String result) {
        hideProgressDialog();
        examCon = ToolAll.parseJsonAllGson(result, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
            try {
                initViewPager(examCon);
            } catch (Exception e) {
                showError("数据出现小问题");
            }
        }
    }

    /**
     * A successful status toggles the icon and the flag together, so they stay in step. A reply
     * without S, or a failing reply without msg, raises JSONException and shows the generic error
     * toast.
     */
    @Override
    public void showJson2(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if ("1".equals(ToolAll.parseBaseAllJson(object.getString("S")))) {
                if (IsFavorite) {
                    ll_collection_shoucang.setImageResource(R.drawable.shoucang02);
                    IsFavorite = false;
                } else {
                    ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
                    IsFavorite = true;
                }
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(object.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * dialog is created in initView, and the null check covers calls made before that.
     */
    @Override
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The isShowing check lets the success, failure and retry paths all call this without tracking
     * the dialog's state.
     */
    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    //ViewPager监听事件
    int selectedPage = 0;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Updates the shared cursor only. Unlike the arrow handlers, it does not call showPage.
     */
    @Override
    public void onPageSelected(int position) {
        selectedPage = position;
    }

    /**
     * Refreshes the counter and arrows from selectedPage. The counter shows selectedPage + 1, for
     * example 4/10 for index 3. On the first page the left arrow is greyed and unclickable. On the
     * last page the right arrow's text becomes the submit label and its colour and clickability
     * are left unchanged.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        toolbar_num.setText(selectedPage + 1 + "/" + examCount);
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }
        if (selectedPage == examCount - 1) {
            right.setText("交卷");
        } else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);
        }
    }

    //夜间晚上模式
    private void changeTheme() {
        // Toggles the theme. When MyApp.isNight is false it applies the dark resources and sets
        // the flag true; otherwise it applies the light ones and sets it false. Each choice is
        // saved with Storageutil.writeNight and passed to every fragment's changeTheme.
        if (!MyApp.isNight) {
            exam_mainview.setBackgroundResource(R.color.black);
            exam_bottomview.setBackgroundResource(R.color.all_black);
            exam_topdrawable.setBackgroundResource(R.color.black);
            exam_topdrawable2.setVisibility(View.GONE);
            exam_text01.setTextColor(getResources().getColor(R.color.white));
            exam_text02.setTextColor(getResources().getColor(R.color.white));
            exam_text03.setTextColor(getResources().getColor(R.color.white));
            exam_text04.setTextColor(getResources().getColor(R.color.white));
            //更换ImageView
            kan_drawable.setImageResource(R.drawable.kan02);
            datika_drawable.setImageResource(R.drawable.datika01);
            setting_drawable.setImageResource(R.drawable.setting02);
            // The fragments null check lets the toggle run before the question set has loaded.
            for (int i = 0; fragments != null && i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment5) fragments.get(i)).changeTheme(true);
                } catch (Exception e) {
                }
            }
            new Storageutil(this).writeNight(true);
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
            //更换ImageView
            kan_drawable.setImageResource(R.drawable.kan03);
            datika_drawable.setImageResource(R.drawable.datika02);
            setting_drawable.setImageResource(R.drawable.setting03);
            for (int i = 0; fragments != null && i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment5) fragments.get(i)).changeTheme(false);
                } catch (Exception e) {
                }
            }
            new Storageutil(this).writeNight(false);
            MyApp.isNight = false;
        }
    }

    @OnClick({R.id.ll_setting, R.id.ll_jiucuo})
    public void newss(View view) {
        // The error report sends the current fragment's examId, plus an Error string built from
        // its ClassID with PaperID 0. Failures, such as having no fragments yet, are ignored.
        switch (view.getId()) {
            case R.id.ll_jiucuo://纠错
                try {
                    startActivity(new Intent(this, ErrorfeedbackActivity.class).putExtra("tids", ((ExamWriteFragment5) fragments.get(selectedPage)).examId + "").putExtra("Error", "&ChapterID=" + ((ExamWriteFragment5) fragments.get(selectedPage)).ClassID + "&PaperID=0"));
                } catch (Exception e) {
                }
                break;
            case R.id.ll_setting://设置
                showPopupWindow(view);
                break;

        }
    }

    /**
     * Builds a new popup each time it opens, styled for the current night mode. Text size stays
     * within 14 to 22 in MyApp.textsize. When a limit is reached, the button for that end gets the
     * dimmed background and the opposite button returns to green.
     */
    private void showPopupWindow(View view) {
        //加载自定义View
        View contentView = LayoutInflater.from(ExamMain5.this).inflate(R.layout.dialog_exam_setting, null);
        popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //加载控件
        View exam_setting_bg = contentView.findViewById(R.id.exam_setting_bg);
        TextView exam_setting_tv01 = (TextView) contentView.findViewById(R.id.exam_setting_tv01);
        TextView exam_setting_tv02 = (TextView) contentView.findViewById(R.id.exam_setting_tv02);
        final TextView exam_setting_textsize01 = (TextView) contentView.findViewById(R.id.exam_setting_textsize01);
        final TextView exam_setting_textsize02 = (TextView) contentView.findViewById(R.id.exam_setting_textsize02);
        ImageView exam_setting_image = (ImageView) contentView.findViewById(R.id.exam_setting_image);
        //判断是否为夜间模式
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

        //判断当前字体大小 来判断当前字体是否需要变灰
        if (MyApp.textsize == 14) {
            // The limit styling is applied on open as well, so a size already at 14 or 22 shows
            // the matching button dimmed at once.
            if (MyApp.isNight) {
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_allblack2);
            } else {
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_white3);
            }
        }
        if (MyApp.textsize == 22) {
            if (MyApp.isNight) {
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_allblack2);
            } else {
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_white3);
            }
        }
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        contentView.findViewById(R.id.exam_setting_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTheme();
                popupWindow.dismiss();
            }
        });
        //减小字体
        contentView.findViewById(R.id.exam_setting_textsize01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap changes the size by 1 and re-applies it to every fragment. From 15, a
                // tap gives 14, dims the decrease button and resets the increase button to green.
                if (MyApp.textsize > 14) {
                    MyApp.textsize = MyApp.textsize - 1;
                    for (int i = 0; fragments != null && i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment5) fragments.get(i)).setTvSize(MyApp.textsize);
                        } catch (Exception e) {
                        }
                    }
                    if (MyApp.textsize == 14) {
                        if (MyApp.isNight) {
                            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_allblack2);
                        } else {
                            SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_white3);
                        }
                    }
                    SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_green);
                }
            }
        });
        //放大字体
        contentView.findViewById(R.id.exam_setting_textsize02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At 21 a tap gives 22, dims the increase button and resets the decrease button to
                // green; at 22 taps do nothing.
                if (MyApp.textsize < 22) {
                    MyApp.textsize = MyApp.textsize + 1;
                    for (int i = 0; fragments != null && i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment5) fragments.get(i)).setTvSize(MyApp.textsize);
                        } catch (Exception e) {
                        }
                    }
                    if (MyApp.textsize == 22) {
                        if (MyApp.isNight) {
                            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_allblack2);
                        } else {
                            SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_white3);
                        }
                    }
                    SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_green);
                }
            }
        });
        // The activity window is dimmed to 0.4 alpha while the popup is open, and the dismiss
        // listener restores 1.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The x offset is the anchor's x converted from px to dp minus 80, and the y offset is the
        // anchor's height; both are measured from the bottom of the window.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, SystemUtil.px2dip(this, view.getX()) - 80, view.getHeight());
    }


    /**
     * Sets the alpha of the whole activity window, so everything behind the popup fades, not just
     * one view.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

}
