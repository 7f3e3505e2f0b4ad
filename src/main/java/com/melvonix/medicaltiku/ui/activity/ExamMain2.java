/*
 * Runs one question paper as a swipeable set of ExamWriteFragment2 pages inside an infinite-cycle
 * pager, with an optional countdown, favorites, an answer card and theme and text-size settings.
 * Question data comes from the offline database through lixianjson and showLxJson, from static
 * lists left in GetExamCardActivity, or from a chain of network replies through showJson0 and
 * showJson1; every path ends in initViewPager, which builds one fragment per question.
 * selectedPage is the shared current index: the toolbar buttons, the pager callbacks, the favorite
 * toggle, the answer card and feedback all read or move it. The timer runs only while kaoshi is
 * non-zero, the screen is resumed and isStop is false.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyFragmentPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.DatikaList;
import com.melvonix.medicaltiku.bean.ExanCon2;
import com.melvonix.medicaltiku.bean.OfflineBean;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.ExamList2;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment2;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.ThreeView;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.TimerTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考试详情2
 */
public class ExamMain2 extends BaseActivity implements ThreeView, ViewPager.OnPageChangeListener {
    @Bind(R.id.toolbar_title)
    TimerTextView toolbarTitle;//计时器
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;//看答案
    @Bind(R.id.exam_stop)
    TextView exam_stop;//暂停开始
    @Bind(R.id.ll_stop)
    View ll_stop;//暂停按钮
    @Bind(R.id.left)
    BaseTextView left;//上一题
    @Bind(R.id.right)
    BaseTextView right;//下一题
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;//页数
    @Bind(R.id.horzontalviewpager)
    HorizontalInfiniteCycleViewPager horzontalviewpager;//viewpager
    @Bind(R.id.ll_collection_shoucang)
    ImageView ll_collection_shoucang;//收藏
    @Bind(R.id.exam_mainview)
    View exam_mainview;//主要背景
    @Bind(R.id.exam_bottomview)
    View exam_bottomview;//底部背景
    @Bind(R.id.exam_topdrawable)
    View exam_topdrawable;//顶部背景
    @Bind(R.id.exam_topdrawable2)
    View exam_topdrawable2;//顶部背景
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
    private ThreePresenter threePresenter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * These counters are static, so every instance shares them and they outlive the activity;
     * initResource zeroes four of them each time the screen starts.
     */
    public static int count = 0;//做了多少题目
    public static int dtkcount = 0;//正确的题目数目数目
    public static int notnum = 0;//错题数目
    public static int errornum = 0;//错题数目
    public static int correctlynum = 0;//答对数目
    public static int accuracy = 0;//正确率
    /**
     * Set by initViewPager to the number of questions; it bounds left/right navigation and is the
     * modulus in onPageSelected.
     */
    public static int examCount = 0;//总题数
    /**
     * Taken from the "kaoshi" intent extra; a non-zero value n is turned into n * 60000 for the
     * timer, e.g. 45 gives 2,700,000, while 0 leaves the timer unset.
     */
    int kaoshi = 0;//考试的时间
    /**
     * A message with what == 0 reloads the offline paper through lixianjson; any other what value
     * is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    lixianjson();
                    break;
            }
        }
    };
    /**
     * Holds one flag per question, indexed like fragments; initViewPager refills it with examCount
     * false values, and the favorite click and onPageSelected keep the star icon in step with it.
     */
    private ArrayList<Boolean> shouchangs = new ArrayList<>();
    /**
     * The paper id from the "id" extra; it is the database key for the offline paper and the
     * sjid/paperId sent with network requests.
     */
    String tid;
    String anlitxt;
    ArrayList<AnliList> anli;
    List<UserList> userLists;
    Fragment writes;
    private Dialog dialog;
    private HttpUtils httpUtils;
    /**
     * Chooses the data source in initView: true loads from the local database, false uses the
     * lists already held by GetExamCardActivity.
     */
    boolean lixian;//是否是离线包

    @OnClick({R.id.btv_back, R.id.ll_answer, R.id.ll_answer_card, R.id.ll_collection, R.id.ll_stop, R.id.right, R.id.left})
    public void t(View v) {
        // Each case wraps its fragment or list access in a try with an empty catch, so a missing
        // fragment or user entry silently does nothing.
        switch (v.getId()) {
            case R.id.btv_back://返回
                finish();
                break;
            case R.id.ll_answer_card: //跳转到答题卡
                try {
                    alertdialog();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_answer://答案
                try {
                    ((ExamWriteFragment2) fragments.get(selectedPage)).kan();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_collection://收藏
                try {

                    // The fragment's collection() result becomes TypeID; the shared map is
                    // refilled on every tap, so values from the previous request are overwritten,
                    // not merged.
                    int collection = ((ExamWriteFragment2) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("TypeID", "" + collection);
                    map.put("sjid", tid);
                    map.put("Types", "0");
                    // The flag is flipped and the icon changed before the request is sent, so the
                    // UI shows the new state at once; showJson2 only checks the reply and does not
                    // revert it.
                    if (shouchangs.get(selectedPage)) {
                        map.put("delflag", "1");
                        shouchangs.set(selectedPage, false);
                        ll_collection_shoucang.setImageResource(R.drawable.shoucang02);
                    } else {
                        map.put("delflag", "0");
                        shouchangs.set(selectedPage, true);
                        ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
                    }
                    threePresenter.getAllJson2(AllHttp.AddFavorites, map);
                    L.e(AllHttp.AddFavorites + map.toString());
                } catch (Exception e) {
                }
                break;
            case R.id.ll_stop://暂停按钮
                // Resuming restarts the timer from whatever gettimes() returns, so the countdown
                // continues from where stop() left it; with kaoshi at 0 only the label and flag
                // change.
                if (isStop) {//开始
                    if (kaoshi != 0) {
                        llAnswer.setVisibility(View.GONE);
                        L.e("考试时间" + toolbarTitle.gettimes());
                        toolbarTitle.setTimes(toolbarTitle.gettimes());
                        toolbarTitle.start();
                    }
                    exam_stop.setText("暂停");
                    isStop = false;
                } else {
                    toolbarTitle.stop();
                    exam_stop.setText("开始");
                    isStop = true;
                }
                break;
            case R.id.left://上一题
                try {
                    // selectedPage is moved first and the pager follows; onPageSelected then
                    // recomputes the index from the pager itself.
                    if (selectedPage != 0) {
                        selectedPage--;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

                break;
            case R.id.right://下一题
                try {
                    // On the last index (examCount - 1) the forward button opens the answer card
                    // instead of moving, e.g. with 20 questions index 19 opens it.
                    if (selectedPage < examCount - 1) {
                        selectedPage++;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        alertdialog();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // The statics are reset here because they would otherwise carry over from an earlier
        // paper; initView must run after this so data loading starts with cleared counts.
        toolbarTitle.setText("刷题");
        new Storageutil(this).cleanDaan();
        count = 0;//总做了的题
        dtkcount = 0;//答对的题目
        errornum = 0;//错题数目
        correctlynum = 0;//对的数目
        initView();
    }

    /**
     * Order matters: the presenter, extras, timer, tid and user list are all set before loading,
     * because initViewPager hands userLists.get(0) and tid to every fragment, so the user list
     * needs at least one entry.
     */
    private void initView() {
        threePresenter = new ThreePresenter(this);
        kaoshi = getIntent().getIntExtra("kaoshi", 0);
        lixian = getIntent().getBooleanExtra("lixian", false);
        if (kaoshi != 0) {
            toolbarTitle.setTimes(1000 * 60 * kaoshi);
        }
        tid = getIntent().getStringExtra("id");
        userLists = UserUtil.getUsers(this);
        // The loading dialog is created and immediately dismissed so it starts hidden;
        // showProgressDialog and hideProgressDialog toggle it later.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        dialog.dismiss();
        if (lixian) {
            lixianjson();
        } else {
            new HashMap<>().put("paperId", tid);
            // The non-offline path relies on GetExamCardActivity's static lists already being
            // filled; datikaLists is shared by reference with that class, not copied.
            initViewPager(GetExamCardActivity.initViewPagerlist);
            datikaLists = GetExamCardActivity.datikaLists;
        }
    }

    /**
     * Reads the first OfflineBean whose id equals tid; if none exists, getJson throws on null, and
     * that failure, like a parse failure, lands in the catch, which hides the dialog and shows a
     * toast.
     */
    private void lixianjson() {
        L.e("到离线这没");
        showProgressDialog();
        try {
            DbUtils db = DbUtils.create(this);
            OfflineBean ofbean = db.findFirst(Selector.from(OfflineBean.class).
                            where("id", "=", tid)
            );
            showLxJson(ofbean.getJson());
            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
            Toast.makeText(this, "试卷数据丢失!请重新下载", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Rebuilds all per-question state from list: examCount, the counter label, the favorite flags
     * and a new fragments list, then installs a fresh adapter. Every ExamID and Exam_Type must
     * parse as an integer, or a NumberFormatException stops the build.
     */
    private void initViewPager(List<ExamList2> list) {
        examCount = list.size();
        toolbar_num.setText("1/" + examCount);
        shouchangs.clear();
        for (int i = 0; i < examCount; i++) {
            shouchangs.add(false);
        }
        fragments = new ArrayList<>();
        List<String> idlist = new ArrayList<String>();//考试的试题id
        for (int i = 0; i < examCount; i++) {
            Integer examID = Integer.parseInt(//试题id
                    ToolAll.parseBaseAllJson(list.get(i).getExamID()));
            Integer exam_Type = Integer.parseInt(//试题类型
                    ToolAll.parseBaseAllJson(list.get(i).getExam_Type()));
            String content = //问题
                    SystemUtil.htmlToString(
                            ToolAll.parseBaseAllJson(
                                    list.get(i).getContent().replace("<div>", "").replace("</div>", "")
                            ));
            ArrayList<OptionList> optionList = (ArrayList<OptionList>) list.get(i).getOptionList();//选项列表
            String answer = //答案
                    SystemUtil.htmlToString(
                            ToolAll.parseBaseAllJson(list.get(i).getAnswer())
                    );
            String analysis = // 解析
                    SystemUtil.htmlToString(
                            ToolAll.parseBaseAllJson(list.get(i).getAnalysis()
                            ));
            idlist.add(examID + "");
            // The case text and case list are reset for every question, so each fragment gets ""
            // and null for those arguments.
            anlitxt = "";
            anli = null;
            writes = ExamWriteFragment2.newInstance
                    (
                            i,//position
                            examID,//id
                            exam_Type,//type
                            content,//content
                            optionList,//list 选项
                            answer,//答案
                            analysis,//解析
                            anlitxt,//病例
                            anli,//病例列表
                            kaoshi,//0 为刷题模式, 非0为考试模式, 数值为分钟
                            userLists.get(0).getUserID(),//用户id
                            userLists.get(0).getUserToken(),//用户token
                            tid,//试卷 编号
                            tid//真题id
                    )
            ;
            fragments.add(writes);
        }
        // List.toString gives "[12, 15]", and removing the brackets leaves "12, 15", a
        // comma-and-space separated id string.
        examIdList = idlist.toString().replace("[", "").replace("]", "");
        L.e("真题试卷" + examIdList);
        try {
            ((ExamWriteFragment2) fragments.get(0)).setcount = "1/" + (list.size());
        } catch (Exception e) {
        }
        SettingViewPager(new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
    }

    Map<Integer, Integer> main = new HashMap<>();
    String examIdList = null;
    int sblb = 0;//提交失败  判断是否显示了

    /**
     * 显示答题卡
     */
    private void alertdialog() {
        // main maps page index to the position recorded by show(); it goes in under "KEY" together
        // with the counts and lists Datika2Activity needs. Request code 1 links the reply to
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) main);
        Intent i = new Intent(ExamMain2.this, Datika2Activity.class);
        i.putExtra("examCount", examCount);
        i.putExtra("page", selectedPage);
        i.putExtra("kaoshi", kaoshi);
        i.putExtra("UserID", userLists.get(0).getUserID());
        i.putExtra("UserToken", userLists.get(0).getUserToken());
        i.putExtra("tid", tid);
        i.putExtra("sblb", sblb);
        i.putExtra("datikaLists", (Serializable) datikaLists);
        i.putExtras(bundle);
        startActivityForResult(i, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes from the answer card: 1 jumps to a page, 3 reveals every answer and returns
        // to page 0, 4 closes this screen; other codes are ignored.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1://跳到选中的题目
                    String errortxt = data.getStringExtra("page");
                    // The returned page is 1-based, so "3" becomes index 2.
                    int ePage = Integer.parseInt(errortxt) - 1;
                    selectedPage = ePage;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 3://显示提交答卷失败
                    sblb = 1;
                    // Calls kan() on every fragment and records sblb = 1 so a later answer card is
                    // told about this state.
                    for (int i = 0; i < examCount; i++) {
                        ((ExamWriteFragment2) fragments.get(i)).kan();
                    }
                    selectedPage = 0;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 4:
                    finish();
                    break;
            }
        }
    }

    int selectedPage = 0;

    @Override
    public void showJson0(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ("10006".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                arrayjson0 = new JSONArray(jsonObject.getString("list"));
                num = arrayjson0.length();
                datikaLists.clear();
                httpUtils = new HttpUtils();
                threePresenter.getAllJson1
                        (AllHttp.ViewAnswer
                                        + "&UserID=" + userLists.get(0).getUserID()
                                        + "&UserToken=" + userLists.get(0).getUserToken()
                                        + "&method=&paperId=" + tid
                                        + "&rulesId="
                                        + ToolAll.parseBaseAllJson(arrayjson0.getJSONObject(jsoncount).getString("rid"))
                                        + "&completed=&page=0"
                        );
                // jsoncount now points at the next rule to request; showJson1 continues the chain
                // from this index.
                jsoncount++;
                int datikanum = 1;
                // Each section starts just after the last question of the section before it: with
                // ruleNum values 5 and 3, the sections start at 1 and 6.
                for (int i = 0; i < arrayjson0.length(); i++) {
                    datikaLists.add(new DatikaList(datikanum, Integer.parseInt(ToolAll.parseBaseAllJson(arrayjson0.getJSONObject(i).
                            getString("ruleNum"))), ToolAll.parseBaseAllJson(arrayjson0.getJSONObject(i).
                            getString("title"))));
                    datikanum += Integer.parseInt(ToolAll.parseBaseAllJson(arrayjson0.getJSONObject(i).
                            getString("ruleNum")));
                }
                L.e("datikaLists" + datikaLists.toString());
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The offline JSON is an array of objects, each parsed as ExanCon2, and their exam lists are
     * joined in order. Any failure in initViewPager is rethrown unchecked so that lixianjson's
     * catch shows its toast.
     */
    private void showLxJson(String lxjosn) {
        try {
            JSONArray jsonArray = new JSONArray(lxjosn);
            List<ExamList2> lists = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                ExanCon2 e2 = ToolAll.parseJsonAllGson(jsonArray.getJSONObject(i).toString(), ExanCon2.class);
                List<ExamList2> exl = e2.getExamlist();
                lists.addAll(exl);
            }
            try {
                initViewPager(lists);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * countc counts showJson1 replies; num is the number of rules from showJson0, and the pager is
     * built once the two are equal.
     */
    private int countc = 0;//请求几次
    private int num = 0;

    @Override
    public void showJson1(String josn) {
        // Requests run one after another: each reply first sends the request for the next rule and
        // then parses its own. With num = 3, replies one and two request rules 1 and 2, and reply
        // three finds jsoncount == 3 and sends nothing.
        countc++;
        try {
            if (jsoncount != arrayjson0.length()) {
                threePresenter.getAllJson1
                        (AllHttp.ViewAnswer
                                        + "&UserID=" + userLists.get(0).getUserID()
                                        + "&UserToken=" + userLists.get(0).getUserToken()
                                        + "&method=&paperId=" + tid
                                        + "&rulesId="
                                        + ToolAll.parseBaseAllJson(arrayjson0.getJSONObject(jsoncount).getString("rid"))
                                        + "&completed=&page=0"
                        );
                jsoncount++;
            }

            JSONObject jsonobjects = new JSONObject(josn);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonobjects.getString("S")))) {

                // Rules from each successful reply are appended to arrays in arrival order, and
                // that is the order in which questions are later combined.
                JSONArray waitarray = new JSONArray(jsonobjects.getString("Rules"));
                for (int i = 0; i < waitarray.length(); i++) {
                    arrays.put(waitarray.getJSONObject(i));
                }
                // When the last expected reply has arrived, all collected rules become ExamList2
                // entries and the pager is built once, after which the loading dialog is hidden.
                if (countc == num) {
                    List<ExamList2> lists = new ArrayList<>();
                    for (int i = 0; i < arrays.length(); i++) {
                        ExanCon2 e2 = ToolAll.parseJsonAllGson(arrays.getJSONObject(i).toString(), ExanCon2.class);
                        List<ExamList2> exl = e2.getExamlist();
                        lists.addAll(exl);
                    }
                    initViewPager(lists);
                    hideProgressDialog();
                }
            } else {
                Toast.makeText(ExamMain2.this, ToolAll.parseBaseAllJson(jsonobjects.getString("msg"))
                        , Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 收藏请求的返回结果
     *
     * @param josn
     */
    @Override
    public void showJson2(String josn) {
        try {
            JSONObject jsonObje = new JSONObject(josn);
            // Only a status of "1" is acted on, and only by passing msg to L.e; the favorite flag
            // and icon were already changed in t.
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObje.getString("S")))) {
                L.e(ToolAll.parseBaseAllJson(jsonObje.getString("msg")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ExamMain2.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The index of the next rule in arrayjson0 to request; it advances after each request is sent.
     */
    private int jsoncount = 0;
    private JSONArray arrayjson0;
    JSONArray arrays = new JSONArray();
    List<DatikaList> datikaLists = new ArrayList<>();

    @Override
    public void showProgressDialog() {
        // Guarded because the dialog is created in initView; a call before that does nothing.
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

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The modulus keeps the index within 0..examCount-1, e.g. 12 % 10 gives 2; if
            // examCount is 0 the ArithmeticException is swallowed by the empty catch.
            selectedPage = horzontalviewpager.getRealItem() % examCount;
            if (shouchangs.get(selectedPage)) {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang01);
            } else {
                ll_collection_shoucang.setImageResource(R.drawable.shoucang02);
            }
            ((ExamWriteFragment2) fragments.get(selectedPage)).write_num.setText((selectedPage + 1) + "/" + examCount);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // This uses selectedPage as already set by onPageSelected or by the buttons, and it
        // refreshes the label and both arrow states on every scroll state change.
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            // On the first page the back arrow is greyed and made unclickable; any other page
            // restores its color and click.
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }

        // The last page replaces the right arrow's icon text with a literal label; color and
        // clickability are set only in the branch for the other pages.
        if (selectedPage == examCount - 1) {
            right.setText("交卷");
        } else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);
        }
    }

    /**
     * Advances one page unless already on the last, where it only re-applies the current item.
     */
    public void tiao() {
        if (selectedPage < examCount - 1) {
            selectedPage++;
            horzontalviewpager.setCurrentItem(selectedPage, true);
        } else {
            horzontalviewpager.setCurrentItem(selectedPage, true);
        }
    }

    /**
     * Records position under the current page index; an entry is overwritten if the same page
     * reports again, and alertdialog passes the map to the answer card.
     */
    public void show(int position) {
        main.put(selectedPage, position);
    }

    /**
     * True while the user has paused; onResume and onStop check it so lifecycle changes do not
     * restart or stop a paused timer.
     */
    private boolean isStop = false;
    Map<String, String> map = new HashMap<>();

    @Override
    protected void onResume() {
        // Starts the countdown each time the screen resumes in a timed run, continuing from the
        // remaining time; a paused run stays paused.
        if (kaoshi != 0 && !isStop) {
            llAnswer.setVisibility(View.GONE);
            ll_stop.setVisibility(View.VISIBLE);
            L.e("考试时间" + toolbarTitle.gettimes());
            toolbarTitle.setTimes(toolbarTitle.gettimes());
            toolbarTitle.start();
        }
        super.onResume();
    }


    @Override
    protected void onStop() {
        // Stops the timer when the screen leaves view, unless it is already paused.
        if (!isStop) {
            toolbarTitle.stop();
        }
        super.onStop();
    }
    /**
     * The listener is set before setCurrentItem(0), so selecting the first page reaches
     * onPageSelected and onPageScrollStateChanged.
     */
    private void SettingViewPager(PagerAdapter adapter) {
        horzontalviewpager.setAdapter(adapter);
        horzontalviewpager.setOnPageChangeListener(this);
        horzontalviewpager.setCurrentItem(0);
        L.e("设置完成");
    }

    /**
     * 切换日间/夜间主题
     * changeTheme
     */
    private void changeTheme() {
        // The current value of MyApp.isNight decides the direction: views and every fragment
        // switch first, then the new mode is saved with Storageutil and written back to
        // MyApp.isNight.
        if (!MyApp.isNight) {//切换成夜间

            exam_mainview.setBackgroundResource(R.color.black);
            exam_bottomview.setBackgroundResource(R.color.all_black);
            exam_topdrawable.setBackgroundResource(R.color.black);
            exam_topdrawable2.setVisibility(View.GONE);
            exam_text01.setTextColor(getResources().getColor(R.color.white));
            exam_text02.setTextColor(getResources().getColor(R.color.white));
            exam_text03.setTextColor(getResources().getColor(R.color.white));
            exam_text04.setTextColor(getResources().getColor(R.color.white));
            exam_text05.setTextColor(getResources().getColor(R.color.white));
            kan_drawable.setImageResource(R.drawable.kan02);
            datika_drawable.setImageResource(R.drawable.datika01);
            setting_drawable.setImageResource(R.drawable.setting02);
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment2) fragments.get(i)).changeTheme(true);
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
            exam_text05.setTextColor(getResources().getColor(R.color.all_black));
            kan_drawable.setImageResource(R.drawable.kan03);
            datika_drawable.setImageResource(R.drawable.datika02);
            setting_drawable.setImageResource(R.drawable.setting03);
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment2) fragments.get(i)).changeTheme(false);
                } catch (Exception e) {
                }
            }
            new Storageutil(this).writeNight(false);
            MyApp.isNight = false;
        }
    }

    @OnClick({R.id.ll_jiucuo, R.id.ll_setting})
    public void newss(View view) {
        // The feedback screen gets the current fragment's examId and a query fragment
        // "&ChapterID=0&PaperID=" plus its PaperID; an exception while building it is swallowed.
        switch (view.getId()) {
            case R.id.ll_jiucuo:

                try {
                    startActivity(new Intent(ExamMain2.this, ErrorfeedbackActivity.class)
                            .putExtra("tids", ((ExamWriteFragment2) fragments.get(selectedPage)).examId + "")
                            .putExtra("Error",
                                    "&ChapterID="
                                            + "0"
                                            + "&PaperID="
                                            + ((ExamWriteFragment2) fragments.get(selectedPage)).PaperID
                            ));
                } catch (Exception e) {

                }
                break;
            case R.id.ll_setting:
                showPopupWindow(view);
                break;

        }

    }

    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(ExamMain2.this).inflate(
                R.layout.dialog_exam_setting, null);
        // The third argument makes the popup focusable, and a new PopupWindow replaces the field
        // on each call.
        popupWindow = new PopupWindow(contentView,
                ActionBar.LayoutParams.WRAP_CONTENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        View exam_setting_bg = contentView.findViewById(R.id.exam_setting_bg);
        TextView exam_setting_tv01 = (TextView) contentView.findViewById(R.id.exam_setting_tv01);
        TextView exam_setting_tv02 = (TextView) contentView.findViewById(R.id.exam_setting_tv02);
        TextView exam_setting_textsize01 = (TextView) contentView.findViewById(R.id.exam_setting_textsize01);
        TextView exam_setting_textsize02 = (TextView) contentView.findViewById(R.id.exam_setting_textsize02);
        ImageView exam_setting_image = (ImageView) contentView.findViewById(R.id.exam_setting_image);
        // The popup's colors follow MyApp.isNight at the moment it opens, not after a theme tap,
        // because changeTheme is followed by dismiss.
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
        //初始化字体大小按钮
        if (MyApp.textsize == 14)

        {
            if (MyApp.isNight) {
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_allblack2);
            } else {
                SystemUtil.setPading(exam_setting_textsize01, R.drawable.round_white3);
            }
        }
        if (MyApp.textsize == 22)

        {
            if (MyApp.isNight) {
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_allblack2);
            } else {
                SystemUtil.setPading(exam_setting_textsize02, R.drawable.round_white3);
            }
        }

        // 设置好参数之后再show
        popupWindow.setTouchable(true);

        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contentView.findViewById(R.id.exam_setting_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTheme();
                popupWindow.dismiss();
            }
        });
        // Each tap lowers textsize by one until it reaches 14 and pushes it to every fragment.
        // From 15, a tap gives 14, marks the small button and resets the large one to round_green.
        contentView.findViewById(R.id.exam_setting_textsize01).setOnClickListener(new View.OnClickListener() {//小

            @Override
            public void onClick(View v) {
                if (MyApp.textsize > 14) {
                    MyApp.textsize--;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment2) fragments.get(i)).setTvSize(MyApp.textsize);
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
        contentView.findViewById(R.id.exam_setting_textsize02).setOnClickListener(new View.OnClickListener() {//大
            @Override
            public void onClick(View v) {
                // This mirrors the small button: it raises textsize up to 22, marking the large
                // button at the limit and resetting the small one.
                if (MyApp.textsize < 22) {
                    MyApp.textsize++;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment2) fragments.get(i)).setTvSize(MyApp.textsize);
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

        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The window is dimmed to 40% opacity while the popup is open; the dismiss listener puts
        // it back to full opacity whichever way the popup closes.
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // The x offset is the anchor's x converted by px2dip minus 80, and the y offset is the
        // anchor's height from the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,
                SystemUtil.px2dip(this, view.getX()) - 80, view.getHeight());
    }

    private PopupWindow popupWindow;

    /**
     * 设置屏幕透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Writes alpha into the activity window's attributes; 1f is fully opaque and smaller
        // values make the whole window more transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
