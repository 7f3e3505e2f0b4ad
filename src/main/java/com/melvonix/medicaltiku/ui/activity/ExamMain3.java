/*
 * Runs an offline practice session. It reads the session settings from intent extras and draws a
 * random set of questions for one chapter and a list of question types from the local database.
 * Each question becomes one ExamWriteFragment3, duplicated when there are 2 to 4 questions, and
 * the fragments are shown in a cycling pager. selectedPage is the shared state: onPageSelected
 * sets it, and the arrows, the answer-sheet launch, the per-question actions and the counter all
 * read it. Results from the answer sheet return with request code 1 to jump to a page, to call kan
 * on each question, or to close. A settings popup switches day/night and steps the text size
 * between 14 and 22, pushing each change to every fragment.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyFragmentPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment3;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.ThreeView;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ThreeView methods below are the callbacks this activity offers; the ThreePresenter field is
 * built with this instance. The activity is also its own page-change listener.
 */
public class ExamMain3 extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.right)
    BaseTextView right;

    @Bind(R.id.toolbar_num)
    TextView toolbar_num;

    @Bind(R.id.horzontalviewpager)
    HorizontalInfiniteCycleViewPager horzontalviewpager;

    @Bind(R.id.ll_collection_shoucang)
    ImageView ll_collection_shoucang;

    /**
     * Created in initView and null before that, which is why showProgressDialog and
     * hideProgressDialog check for null.
     */
    private Dialog dialog;
    /**
     * Pages in pager order. With duplication, indexes k and k+examCount hold the same question,
     * and the per-question actions index with selectedPage, so they always reach the first copy.
     */
    List<Fragment> fragments = new ArrayList<>();
    Fragment writes;
    /**
     * Request parameters. initView fills it with the session keys, and the collection request
     * later adds examId and ChapterID to this same map, so the earlier keys are still present when
     * it is sent.
     */
    Map<String, String> map = new HashMap<>();
    String tid;

    String anlitxt;
    ArrayList<AnliList> anli;
    /**
     * Number of questions in one copy. It is null until initViewPager runs, and any arithmetic on
     * it before then throws NullPointerException on unboxing.
     */
    Integer examCount;
    /**
     * Comes from the "kaoshi" extra, 0 when absent. A nonzero value hides llAnswer, and the value
     * is passed to every fragment and to the answer sheet.
     */
    int kaoshi = 0;
    List<UserList> userLists;

    private ThreePresenter threePresenter;
    private Selector selector;
    /**
     * Maps selectedPage to the index passed to show, one entry per page, with later calls
     * overwriting earlier ones. It is sent to the answer sheet under "KEY".
     */
    Map<Integer, Integer> main = new HashMap<>();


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
    @Bind(R.id.exam_text05)
    TextView exam_text05;
    @Bind(R.id.setting_drawable)
    ImageView setting_drawable;
    @Bind(R.id.datika_drawable)
    ImageView datika_drawable;
    @Bind(R.id.kan_drawable)
    ImageView kan_drawable;
    /**
     * Stays 0 until the answer sheet returns result 3, then becomes 1. It is forwarded on every
     * later answer-sheet launch.
     */
    int sblb = 0;
    private PopupWindow popupWindow;
    String examIdList = null;
    /**
     * Zero-based question index within one copy. When onPageSelected sets it, it ranges from 0 to
     * examCount-1.
     */
    int selectedPage = 0;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("刷题");
        findViewById(R.id.ll_collection).setVisibility(View.GONE);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        // The dialog is created here but not shown, so the hideProgressDialog call further down
        // finds it not showing and does nothing.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        kaoshi = getIntent().getIntExtra("kaoshi", 0);
        if (kaoshi != 0) {
            llAnswer.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        tid = intent.getStringExtra("tid");
        L.e("离线章节tid=" + tid);
        String fenlei = intent.getStringExtra("fenlei");//做题类型
        String leixing = intent.getStringExtra("leixing");//试题类型
        String shuliang = intent.getStringExtra("shuliang");//试题数量
        // This list must hold at least one UserList: the get(0) calls below run outside any try,
        // so a null or empty list makes the activity fail with an exception.
        userLists = (List<UserList>) (intent.getSerializableExtra("userLists"));


        map.put("UserID", userLists.get(0).getUserID());
        map.put("UserToken", userLists.get(0).getUserToken());
        map.put("examNum", shuliang);
        map.put("doType", fenlei);
        map.put("typeId", tid);
        map.put("examType", leixing);
        // Any failure from here on, such as a null leixing or a non-numeric shuliang, is caught at
        // the end and printed, and the pager is left without an adapter.
        try {
            // leixing is a comma-separated list of tmtype values. Each case ORs its 1 to 12 values
            // in one group, ANDs that with Tid = tid, sorts randomly and keeps at most shuliang
            // rows. Example: "1,3" with shuliang "20" gives Tid=tid AND (tmtype=1 OR tmtype=3),
            // random order, at most 20 rows. More than 12 values match no case, and selector keeps
            // its previous value, which is null on the first run.
            String[] split = leixing.split(",");
            switch (split.length) {
                case 1:
                    // With a single type no OR group is needed, so the condition is a plain and().
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and("tmtype", "=", split[0]).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 2:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 3:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 4:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 5:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 6:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 7:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 8:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6]).or("tmtype", "=", split[7])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 9:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6]).or("tmtype", "=", split[7]).or("tmtype", "=", split[8])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 10:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6]).or("tmtype", "=", split[7]).or("tmtype", "=", split[8]).or("tmtype", "=", split[9])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 11:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6]).or("tmtype", "=", split[7]).or("tmtype", "=", split[8]).or("tmtype", "=", split[9]).or("tmtype", "=", split[10])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
                case 12:
                    selector = Selector.from(lixian_KSTKList.class).where("Tid", "=", tid).and(WhereBuilder.b("tmtype", "=", split[0]).or("tmtype", "=", split[1]).or("tmtype", "=", split[2]).or("tmtype", "=", split[3]).or("tmtype", "=", split[4]).or("tmtype", "=", split[5]).or("tmtype", "=", split[6]).or("tmtype", "=", split[7]).or("tmtype", "=", split[8]).or("tmtype", "=", split[9]).or("tmtype", "=", split[10]).or("tmtype", "=", split[11])).orderBy("random()").limit(Integer.parseInt(shuliang));
                    break;
            }
            try {
                // Failures of the query or of the page build are swallowed here without output,
                // and hideProgressDialog still runs afterwards.
                List<lixian_KSTKList> find = MyApp.dbUtils.findAll(selector);
                L.e("离线题库" + find.toString());

                initViewPager(find);

            } catch (Exception e) {
            }
            hideProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化ViewPager
     */

    private void initViewPager(List<lixian_KSTKList> solSketchSyncBean) {
        // Each database row becomes one question. After the build, examCount is the number of
        // pages in one copy; it drives the page counter, the arrows and the answer sheet.
        examCount = solSketchSyncBean.size();
        fragments = new ArrayList<Fragment>();


        //动态添加Fragment到集合中
        int s = 1;

        // Number of copies of the question list. Example: 2 questions give 3 copies (6 pages), 3
        // give 2 (6 pages), 4 give 2 (8 pages), and any other count gives 1.
        switch (examCount) {
            case 2:
                s = 3;
                break;
            case 3:
                s = 2;
                break;
            case 4:
                s = 2;
                break;
        }
        // The outer loop repeats the whole list, so the pages run q0, q1, …, q0, q1, …. Each copy
        // gets new fragment instances that carry the same in-copy position i.
        for (int j = 0; j < s; j++)
            for (int i = 0; i < examCount; i++) {
                // Both id and tmtype must parse as integers. Otherwise NumberFormatException
                // leaves this method, is swallowed in initView, and no adapter is set.
                Integer tid = Integer.parseInt(solSketchSyncBean.get(i).getId());//考题id
                Integer tmtype = Integer.parseInt(solSketchSyncBean.get(i).getTmtype());//考题类型。
                // div tags are stripped before the HTML-to-text conversion.
                String syn_title = SystemUtil.htmlToString(solSketchSyncBean.get(i).getTitle().replace("<div>", "").replace("</div>", ""));

                // p tags are removed and "<br />" is rewritten as "<br/>", so the split below only
                // has one separator form to handle.
                String syn_options = SystemUtil.htmlToString(solSketchSyncBean.get(i).getTmnr().replace("<p>", "").replace("</p>", "").replace("<br />", "<br/>"));

                // Each piece between "<br/>" markers becomes one OptionList, in order.
                String[] arrs = syn_options.split("<br/>");//把选项分离
                ArrayList<OptionList> options = new ArrayList<>();
                for (int m = 0; m < arrs.length; m++) {         //把选项放入list
                    OptionList option = new OptionList();
                    option.setOption(arrs[m]);
                    options.add(option);
                }
                String zhutilmid = solSketchSyncBean.get(i).getTid();
                String answer = SystemUtil.htmlToString(solSketchSyncBean.get(i).getAnswer());
                String DAJS = SystemUtil.htmlToString(solSketchSyncBean.get(i).getDAJS());
                // These fields are reset for every question and passed along as an empty string
                // and null.
                anlitxt = "";
                anli = null;

                // A question that splits into six or more pieces is logged through L and gets no
                // page in any copy.
                if (options.size() >= 6)
                    L.e("错误的字符串" + solSketchSyncBean.get(i).getTmnr());
                else {
                    // i is the position within one copy. The local tid is the question id, while
                    // this.tid is the chapter id from the intent.
                    writes = ExamWriteFragment3.newInstance(i, tid, tmtype, syn_title, options, answer, DAJS, anlitxt, anli, kaoshi, userLists.get(0).getUserID(), userLists.get(0).getUserToken(), this.tid, zhutilmid);
                    fragments.add(writes);
                }


            }
        // Skipped questions get no page, so the count becomes the pages of one copy.
        examCount = fragments.size() / s;
        // The counter starts at "1/examCount" because the pager opens at item 0.
        toolbar_num.setText("1/" + examCount);
        // If no fragment was built, get(0) throws and the exception is ignored, so the adapter is
        // still set, with an empty list.
        try {
            ((ExamWriteFragment3) fragments.get(0)).setcount = "1/" + examCount;
        } catch (Exception e) {
        }
        //为ViewPager设置适配器
        SettingViewPager(new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));

    }

    @OnClick({R.id.btv_back, R.id.left, R.id.right, R.id.ll_answer_card, R.id.ll_answer, R.id.ll_collection})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.left://左箭头
                try {

                    // Moves back one question, stopping at 0, where a toast is shown instead.
                    if (selectedPage != 0) {
                        selectedPage--;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.right://右箭头

                try {
                    // Moves forward up to the last question. On the last one it opens the answer
                    // sheet instead; for example, with examCount 5 at page 4, alertdialog runs.
                    if (selectedPage < examCount - 1) {
                        selectedPage++;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
                        alertdialog();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.ll_answer_card://答题卡
                try {

                    alertdialog();
                } catch (Exception e) {
                }
                break;
            case R.id.ll_answer://查看答案
                // Calls kan on the current question's fragment; any failure is ignored.
                try {

                    ((ExamWriteFragment3) fragments.get(selectedPage)).kan();

                } catch (Exception e) {
                }
                break;
            case R.id.ll_collection://收藏考题
                try {

                    // collection returns the current question's exam id, which is sent with the
                    // chapter id through threePresenter to AllHttp.favExam.
                    int examId = ((ExamWriteFragment3) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", examId + "");
                    map.put("ChapterID", tid);
                    threePresenter.getAllJson2(AllHttp.favExam, map);

                } catch (Exception e) {
                }
                break;


        }


    }

    /**
     * Records index for the current page in main, replacing any earlier value for that page.
     */
    public void show(int index) {
        main.put(selectedPage, index);


    }

    /**
     * Opens DatikaActivity with request code 1, which onActivityResult matches.
     */
    private void alertdialog() {
        Bundle bundle = new Bundle();
        // A HashMap is Serializable, so the cast succeeds for the map built in this class.
        bundle.putSerializable("KEY", (Serializable) main);
        Intent intent = new Intent(this, DatikaActivity.class);
        // examCount is an Integer, so Java picks putExtra(String, Serializable), and the extra is
        // stored as a Serializable Integer rather than an int.
        intent.putExtra("examCount", examCount);               //总题数
        intent.putExtra("page", selectedPage);
        intent.putExtra("kaoshi", kaoshi);
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);


        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled. Result codes other than 1, 3 and 4, including
        // RESULT_CANCELED (0), change nothing.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    // "page" is a one-based string; for example "3" gives selectedPage 2. data
                    // must be non-null and the string numeric, or this throws with no catch.
                    String position = data.getStringExtra("page");
                    selectedPage = (Integer.parseInt(position) - 1);

                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;

                case 3:
                    // Marks that the answer sheet requested kan on all questions, which later
                    // answer-sheet launches receive through sblb.
                    sblb = 1;
                    // Calls kan on the first examCount fragments that exist, one per question.
                    for (int i = 0; i < examCount && i < fragments.size(); i++)
                        ((ExamWriteFragment3) fragments.get(i)).kan();
                    // Returns to the first question after kan has run on each one.
                    selectedPage = 0;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 4:
                    // Closes this activity.
                    finish();
                    break;

            }
        }

    }

    @Override
    public void showJson0(String json) {

    }

    @Override
    public void showJson1(String json) {

    }

    @Override
    public void showJson2(String json) {
        try {
            JSONObject jsonObject1 = new JSONObject(json);
            String S = jsonObject1.getString("S");
            if (!"1".equals(ToolAll.parseBaseAllJson(S))) {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject1.getString("msg")), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // A missing key or invalid JSON lands here and shows a generic toast.
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        // Does nothing before initView has created the dialog.
        if (dialog != null)
            dialog.show();

    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only when the dialog is showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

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
            selectedPage = horzontalviewpager.getRealItem() % examCount;
            ((ExamWriteFragment3) fragments.get(selectedPage)).write_num.setText((selectedPage + 1) + "/" + examCount);

        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs on every scroll-state change and reads selectedPage as onPageSelected last set it.
        // This call is not in a try, so a null examCount throws here.
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);


        // On the first question the left arrow takes the jiantou colour and stops being clickable.
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }

        // On the last question the right arrow's text is replaced with a fixed string, and its
        // colour and clickability are left unchanged. Elsewhere the arrow gets back its icon, its
        // blue colour and its click handling.
        if (selectedPage == examCount - 1)
            right.setText("交卷");
        else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);
        }

    }

    /**
     * Advances one question unless on the last, where the current item is set again without
     * moving.
     */
    public void tiao() {
        if (selectedPage < examCount - 1) {
            selectedPage++;                  //当前页加1
            horzontalviewpager.setCurrentItem(selectedPage, true);
        } else horzontalviewpager.setCurrentItem(selectedPage, true);
    }

    /**
     * The adapter is set before the listener and before setCurrentItem(0), so the pager has pages
     * when item 0 is selected.
     */
    private void SettingViewPager(PagerAdapter pagerAdapter) {
        horzontalviewpager.setAdapter(pagerAdapter);             //为ViewPager设置适配器
        horzontalviewpager.setOnPageChangeListener(this);             //为ViewPager设置页卡切换监听事件
        horzontalviewpager.setCurrentItem(0);                              //设置ViewPager一开始默认选中第一页

        L.e("设置完成");

    }

    /**
     * 切换主题
     */
    private void changeTheme() {

        // The branch reads the old MyApp.isNight value, and the flag is flipped only at the end,
        // after the new value has been stored.
        if (!MyApp.isNight) {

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

            // Each fragment is updated in its own try, so one failing fragment does not stop the
            // rest.
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment3) fragments.get(i)).changeTheme(true);
                } catch (Exception e) {
                }
            }
            // Saves the new night setting through Storageutil.writeNight before the static flag
            // changes.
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
                    ((ExamWriteFragment3) fragments.get(i)).changeTheme(false);
                } catch (Exception e) {
                }
            }
            Storageutil storageutil = new Storageutil(this);
            storageutil.writeNight(false);
            MyApp.isNight = false;
        }
    }

    @OnClick({R.id.ll_jiucuo, R.id.ll_setting})
    public void newss(View view) {
        // Clicks from ll_setting open the settings popup, and clicks from ll_jiucuo open the
        // feedback screen.
        switch (view.getId()) {
            case R.id.ll_setting:

                showPopupWindow(view);
                break;
            case R.id.ll_jiucuo:
                try {
                    // Sends the current question's examId as "tids", and
                    // "&ChapterID=<ClassID>&PaperID=0" built from the same fragment as "Error".
                    // Failures are ignored.
                    startActivity(new Intent(this, ErrorfeedbackActivity.class).putExtra("tids", (((ExamWriteFragment3) fragments.get(selectedPage)).examId) + "").putExtra("Error",(("&ChapterID="+(((ExamWriteFragment3) fragments.get(selectedPage)).ClassID)+"&PaperID=0"))));
                } catch (Exception e) {
                }

                break;
        }


    }

    /**
     * 设置弹窗
     */
    private void showPopupWindow(View view) {
        // Builds a new focusable popup on each call. It is shown with Gravity.BOTTOM, with x set
        // to SystemUtil.px2dip of the anchor's x minus 80 and y set to the anchor's height.
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_exam_setting, null);
        popupWindow = new PopupWindow(view1, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        View exam_setting_bg = view1.findViewById(R.id.exam_setting_bg);
        TextView exam_setting_tv01 = (TextView) view1.findViewById(R.id.exam_setting_tv01);
        TextView exam_setting_tv02 = (TextView) view1.findViewById(R.id.exam_setting_tv02);
        final TextView exam_setting_textsize01 = (TextView) view1.findViewById(R.id.exam_setting_textsize01);
        final TextView exam_setting_textsize02 = (TextView) view1.findViewById(R.id.exam_setting_textsize02);
        ImageView exam_setting_image = (ImageView) view1.findViewById(R.id.exam_setting_image);

        // Styles the background, labels and size buttons for the current theme.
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

        // Marks a size button when the text size is at its bound: the decrease button at 14 and
        // the increase button at 22.
        if (MyApp.textsize == 14) {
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
        // Returning false lets each touch go on to normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }


        });

        // Switches the theme, then closes the popup.
        view1.findViewById(R.id.exam_setting_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTheme();
                popupWindow.dismiss();
            }
        });
        view1.findViewById(R.id.exam_setting_textsize01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreases by one only above 14 and applies the new size to every fragment.
                // Example: 15 becomes 14, the decrease button is then marked, and the increase
                // button is reset to round_green.
                if (MyApp.textsize > 14) {
                    MyApp.textsize--;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment3) fragments.get(i)).setTvSize(MyApp.textsize);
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
        view1.findViewById(R.id.exam_setting_textsize02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the decrease button: increases by one only below 22, marks the
                // increase button when 22 is reached, and resets the decrease button.
                if (MyApp.textsize < 22) {
                    MyApp.textsize++;

                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment3) fragments.get(i)).setTvSize(MyApp.textsize);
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
        // A fully transparent background drawable is set before the popup is shown.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Dims the activity window to 0.4 while the popup is open; the dismiss listener below
        // restores it to 1.
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //以某个控件的x和y的偏移量位置开始显示窗口
        popupWindow.showAtLocation(view, Gravity.BOTTOM, SystemUtil.px2dip(ExamMain3.this, view.getX()) - 80, view.getHeight());
    }

    /**
     * Sets the whole window's alpha: 1f is fully opaque and smaller values make it more
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}
