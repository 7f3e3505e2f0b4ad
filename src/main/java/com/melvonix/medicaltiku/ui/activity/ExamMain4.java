/*
 * Shows a list of offline questions, passed in the launching Intent under "li", as pages in a
 * cycling view pager, one ExamWriteFragment4 per kept question. selectedPage is the shared cursor:
 * the arrow buttons, tiao, the page-change callbacks and the answer-sheet result move it, and t,
 * newss, show and alertdialog read it to pick the current fragment. Per-page choices reported
 * through show collect in main and go to DatikaActivity, whose result code decides whether to jump
 * to a page, call kan on every fragment, or close. A settings popup toggles night colours and
 * steps the shared text size between 14 and 22, pushing both into every fragment.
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
import com.lidroid.xutils.db.sqlite.Selector;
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
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment4;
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
 * 卷子测试页面
 */
public class ExamMain4 extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {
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
     * Created in initView with this activity passed as its ThreeView, so the presenter can call
     * back into the showJson and dialog methods below.
     */
    private ThreePresenter threePresenter;
    Fragment writes;
    /**
     * Holds only the questions kept by the option-count filter, so its size, not the Intent
     * list's, is the page count, and its indexes line up with selectedPage.
     */
    List<Fragment> fragments;
    /**
     * Reused for every favourite request in t; each call overwrites the same four keys before
     * sending.
     */
    Map<String, String> map = new HashMap<String, String>();
    Integer examCount;
    /**
     * Never reassigned in this class, so 0 is what every fragment and DatikaActivity receive.
     */
    int kaoshi = 0;
    String tid;
    ArrayList<AnliList> anli;
    String anlitxt;
    List<UserList> userLists;
    /**
     * Maps page index to the choice reported through show; a second report for the same page
     * overwrites the first, and pages never reported have no entry.
     */
    Map<Integer, Integer> main = new HashMap<>();
    /**
     * Becomes 1 when the answer sheet returns result 3 and is passed back on every later
     * alertdialog call.
     */
    int sblb = 0;//判断是否提交的变量
    String examIdList = null;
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
     * Replaced on each showPopupWindow call; the night-mode listener dismisses whichever popup the
     * field holds when it fires.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main3;
    }

    /**
     * The collection, answer-card and both arrow controls are hidden before pages are built; left
     * and right keep their bindings and listeners, so their branches in t only run if they become
     * visible again.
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

    private Dialog dialog;

    private  Selector selector;


    /**
     * The dialog and presenter are created before any pages because hideProgressDialog and the
     * presenter callbacks use them. Any exception while building pages, such as a missing "li"
     * extra or a non-numeric id, is swallowed and leaves the pager without its adapter.
     */
    private void initView() {
        dialog = DialogUtils.createLoadingDialog(ExamMain4.this, "加载中...");
        threePresenter = new ThreePresenter(this);

        Intent i = getIntent();
        ArrayList<lixian_KSTKList> serializableExtra = (ArrayList<lixian_KSTKList>) i.getSerializableExtra("li");
        try {
            initViewPager(serializableExtra);
        } catch (Exception e) {

        }


        hideProgressDialog();
    }

    /**
     * Parses each record, builds its option list and fragment, then installs all fragments in the
     * pager. Records are read in order, and one bad number aborts the rest of the loop through the
     * caller's catch.
     */
    private void initViewPager(List<lixian_KSTKList> serializableExtra) {
        // Counts every incoming question for the loop below; after it, the count becomes the number
        // of pages built, which all page labels and bounds use.
        examCount = serializableExtra.size();
        fragments = new ArrayList<>();
        for (int i = 0; i < examCount; i++) {
            // parseInt throws NumberFormatException on a non-numeric id or type, which ends the
            // whole build rather than skipping one question.
            Integer examId = Integer.parseInt(serializableExtra.get(i).getId());//试题id
            Integer tmType = Integer.parseInt(serializableExtra.get(i).getTmtype());//试题答题方式
            String examTitle = SystemUtil.htmlToString(serializableExtra.get(i).getTitle().replace("<div>", "").replace("</div>", ""));//试题标题
            // Paragraph tags are dropped and "<br />" is rewritten as "<br/>" so the split below
            // needs one separator. For example, "A<br />B<br/>C" becomes three options, provided
            // htmlToString keeps those marks.
            String examOptionStr = SystemUtil.htmlToString(serializableExtra.get(i).getTmnr().replace("<p>", "").replace("</p>", "").replace("<br />", "<br/>"));//试题选项
            String examOptionStrs[] = examOptionStr.split("<br/>");
            ArrayList<OptionList> examOptionList = new ArrayList<>();
            for (int j = 0; j < examOptionStrs.length; j++) {
                OptionList optionList = new OptionList();
                optionList.setOption(examOptionStrs[j]);
                examOptionList.add(optionList);
            }
            String examAnswer = SystemUtil.htmlToString(serializableExtra.get(i).getAnswer());//试题答案
            String examAnalysis = SystemUtil.htmlToString(serializableExtra.get(i).getDAJS());//试题解析
            String examTid = serializableExtra.get(i).getTid();//试题章节ID
            // Reset on every question, so each fragment receives an empty text and a null list for
            // these two arguments.
            anlitxt = "";
            anli = null;
            // Questions that split into six or more options are logged and skipped, so
            // fragments.size() can trail i. That is why the page index given to newInstance is
            // fragments.size(): if the third of five questions is skipped, the fourth gets index
            // 2.
            if (examOptionList.size() >= 6) {
                L.e("错误的字符串" + serializableExtra.get(i).getTmnr());
                continue;
            }
            writes = ExamWriteFragment4.newInstance(fragments.size(), examId, tmType, examTitle, examOptionList, examAnswer,
                    examAnalysis, anlitxt, anli, kaoshi, examTid);
            fragments.add(writes);

        }
        examCount = fragments.size();
        // With zero kept questions this reads "1/0", and fragments.get(0) below throws, which the
        // catch absorbs.
        toolbar_num.setText(1 + "/" + examCount);
        // The first page's counter is set here directly; the other pages get theirs in
        // onPageSelected when they are selected.
        try {
            ((ExamWriteFragment4) fragments.get(0)).setcount = 1 + "/" + examCount;
        } catch (Exception e) {

        }
        // The cast holds because fragments was created as an ArrayList above.
        SettingViewPager(new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));

    }

    /**
     * Zero-based index into fragments of the page on screen; the arrow and tiao guards and the
     * modulo in onPageSelected keep it between 0 and examCount - 1.
     */
    int selectedPage = 0;


    /**
     * Dispatches by view id. Branches that touch fragments, the pager or userLists are wrapped in
     * try, so a missing fragment or user record ends the click silently.
     */
    @OnClick({R.id.btv_back, R.id.ll_answer_card, R.id.ll_collection, R.id.ll_answer, R.id.left, R.id.right})
    public void t(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.left:
                try {
                    // On the first page the index does not go below 0; a toast appears instead.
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
                try {

                    // Past the last page the answer sheet opens instead of advancing: with 10
                    // pages, a tap on index 9 calls alertdialog.
                    if (selectedPage < examCount - 1) {

                        selectedPage++;
                        horzontalviewpager.setCurrentItem(selectedPage, true);
                    } else {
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

                // Calls kan on the fragment currently shown.
                try {
                    ((ExamWriteFragment4) fragments.get(selectedPage)).kan();
                } catch (Exception e) {

                }
                break;
            case R.id.ll_collection:
                try {

                    // collection on the current fragment supplies the exam id to send. User id and
                    // token come from the first entry of userLists, so a null or empty list throws
                    // before the request and the catch drops it.
                    int id = ((ExamWriteFragment4) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", id + "");
                    map.put("ChapterID", tid);
                    threePresenter.getAllJson2(AllHttp.favExam, map);
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 记录每个页面用户的选项
     *
     * @param selectedItem
     */
    public void show(int selectedItem) {
        // Filed under the current selectedPage rather than a page passed in, so the choice lands
        // on whatever page is showing when a fragment calls this.
        main.put(selectedPage, selectedItem);

    }


    /**
     * Starts DatikaActivity with request code 1, which onActivityResult matches. main travels in
     * the bundle under "KEY" as a Serializable HashMap. It reads userLists.get(0) without a guard,
     * so both callers in t wrap it in try.
     */
    private void alertdialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) main);
        Intent intent = new Intent(ExamMain4.this, DatikaActivity.class);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from other request codes are ignored, and within code 1 only result codes 1, 3
        // and 4 are handled.
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    // The sheet returns a 1-based page number as a string, converted here to a
                    // zero-based index: "3" selects index 2.
                    selectedPage = Integer.parseInt(data.getStringExtra("page")) - 1;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 3:
                    // sblb is set before kan runs on every page, so later alertdialog calls pass
                    // 1; the view then returns to the first page.
                    sblb = 1;
                    for (int i = 0; i < examCount; i++) {
                        ((ExamWriteFragment4) fragments.get(i)).kan();
                    }
                    selectedPage = 0;
                    horzontalviewpager.setCurrentItem(selectedPage);
                    break;
                case 4:
                    // Closes this screen; any other result code leaves it as it was.
                    finish();

                    break;
            }
        }
    }

    /**
     * Replies on channels 0 and 1 are ignored here.
     */
    @Override
    public void showJson0(String response) {

    }

    @Override
    public void showJson1(String response) {

    }

    /**
     * Shows no feedback when the "S" value parses to "1". Any other state shows the parsed "msg"
     * in a toast, and malformed JSON or a missing key shows a generic toast.
     */
    @Override
    public void showJson2(String response) {
        try {
            JSONObject object = new JSONObject(response);
            String state = ToolAll.parseBaseAllJson(object.getString("S"));
            if ("1".equals(state)) {
                return;
            } else {
                String msg = ToolAll.parseBaseAllJson(object.getString("msg"));
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void showProgressDialog() {
        // Guards against calls before initView has created the dialog.
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that is actually showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(ExamMain4.this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Ignores position and reduces the pager's real item modulo examCount, keeping the index
     * inside fragments; with 5 pages a real item of 7 gives page 2. A zero count throws
     * ArithmeticException, which the catch absorbs.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            selectedPage = horzontalviewpager.getRealItem() % examCount;
            ((ExamWriteFragment4) fragments.get(selectedPage)).write_num.setText((selectedPage + 1) + "/" + examCount);
        } catch (Exception e) {

        }
    }

    /**
     * Refreshes the toolbar counter and arrows on each scroll-state change, using selectedPage as
     * last set. On the first page left is greyed and unclickable. On the last page right reads 交卷,
     * and a tap there still goes to t, which opens the answer sheet.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);
        if (selectedPage == 0) {//当前下标等于第一页
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }
        if (selectedPage == examCount - 1) {//当前下标等于最后一页
            right.setText("交卷");
        } else {
            right.setText(R.string.icon_right);
            right.setTextColor(getResources().getColor(R.color.all_title_blue));
            right.setClickable(true);
        }
    }

    /**
     * Advances one page, or re-selects the current page when already on the last: with 10 pages at
     * index 9 it stays at 9.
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
     * Registers this activity for page-change events, which keep selectedPage and the counters in
     * step, then shows the first page.
     */
    private void SettingViewPager(final android.support.v4.view.PagerAdapter adapter) {
        horzontalviewpager.setAdapter(adapter);
        horzontalviewpager.setOnPageChangeListener(this);
        horzontalviewpager.setCurrentItem(0);
        L.e("设置完成");
    }

    /**
     * Toggles on MyApp.isNight: when it is false the dark colours and icons are applied and the
     * flag becomes true; otherwise the light set returns. The new state is written through
     * Storageutil and pushed to every fragment, each in its own try so one failing fragment does
     * not stop the rest.
     */
    private void changeTheme() {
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
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    ((ExamWriteFragment4) fragments.get(i)).changeTheme(true);
                } catch (Exception e) {

                }
            }
            new Storageutil(ExamMain4.this).writeNight(true);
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
                    ((ExamWriteFragment4) fragments.get(i)).changeTheme(false);
                } catch (Exception e) {

                }
            }
            new Storageutil(ExamMain4.this).writeNight(false);
            MyApp.isNight = false;
        }

    }


    /**
     * ll_jiucuo opens ErrorfeedbackActivity for the current fragment. The "Error" extra carries
     * its ClassID inside a query fragment, so ClassID 12 gives "&ChapterID=12&PaperID=0".
     * ll_setting opens the settings popup anchored to the tapped view.
     */
    @OnClick({R.id.ll_jiucuo, R.id.ll_setting})
    public void newss(View view) {
        switch (view.getId()) {
            case R.id.ll_jiucuo:
                try {
                    Intent intent = new Intent(this, ErrorfeedbackActivity.class)
                            .putExtra("tids", ((ExamWriteFragment4) fragments.get(selectedPage)).examId + "")
                            .putExtra("Error", "&ChapterID=" + ((ExamWriteFragment4) fragments.get(selectedPage)).ClassID + "&PaperID=0");
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.ll_setting:
                showPopupWindow(view);
                break;
        }
    }

    /**
     * Builds a new settings popup on every call and styles it for the current night flag and text
     * size. The activity window stays dimmed while the popup is open.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_exam_setting,
                null);

        // Created focusable, so together with the background drawable set below, a touch outside
        // closes it and the dismiss listener undoes the dimming.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View exam_setting_bg = contentView.findViewById(R.id.exam_setting_bg);
        TextView exam_setting_tv01 = (TextView) contentView.findViewById(R.id.exam_setting_tv01);

        TextView exam_setting_tv02 = (TextView) contentView.findViewById(R.id.exam_setting_tv02);

        TextView exam_setting_textsize01 = (TextView) contentView.findViewById(R.id.exam_setting_textsize01);
        TextView exam_setting_textsize02 = (TextView) contentView.findViewById(R.id.exam_setting_textsize02);
        ImageView exam_setting_image = (ImageView) contentView.findViewById(R.id.exam_setting_image);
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
        // 14 and 22 are the limits the size buttons enforce; the button already at a limit gets a
        // different background from the round_green one.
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
        // Returning false passes every touch on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        contentView.findViewById(R.id.exam_setting_night).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTheme();
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.exam_setting_textsize01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps the size down by one, stopping at 14, and applies it to every fragment.
                // Going from 15 to 14 marks the smaller button as at its limit, and the larger
                // button is reset to round_green.
                if (MyApp.textsize > 14) {
                    MyApp.textsize--;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment4) fragments.get(i)).setTvSize(MyApp.textsize);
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
        contentView.findViewById(R.id.exam_setting_textsize02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the smaller button upward, stopping at 22; reaching 22 marks this
                // button, and the smaller one returns to round_green.
                if (MyApp.textsize < 22) {
                    MyApp.textsize++;
                    for (int i = 0; i < fragments.size(); i++) {
                        try {
                            ((ExamWriteFragment4) fragments.get(i)).setTvSize(MyApp.textsize);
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
        // 设置一个透明的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Dims the activity to 0.4 alpha; the dismiss listener restores 1 however the popup
        // closes.
        backgroundAlpha(0.4f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The x offset is the anchor's x passed through px2dip, minus 80. With Gravity.BOTTOM, the
        // y offset of the anchor's height lifts the popup from the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, SystemUtil.px2dip(this, view.getX()) - 80, view.getHeight());
    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 背景的参数
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, and setAttributes must be called again
        // for the changed value to take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
