/*
 * Runs a question-practice screen. On start it reads the stored user and the request extras, then
 * asks ThreePresenter either for a fresh list of exam ids followed by their content, or directly
 * for the content of ids passed in. showJson1 builds one ExamWriteFragment6 page per question in a
 * ViewPager. The page listener keeps selectedPage, the counter, the arrow buttons and the
 * favourite star matched to the visible page. The click handlers read selectedPage, the shared
 * request map and the parsed examCon, so they only act once the pages exist. Answers recorded
 * through show feed the answer-card screen, whose result can jump to a page, reveal every answer
 * or close this screen.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.MyZhangjieFragmentPagerAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.ExamCon;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment;
import com.melvonix.medicaltiku.ui.fragments.ExamWriteFragment6;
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

import com.bigkoo.alertview.OnItemClickListener;
import com.bigkoo.alertview.AlertView;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamMain6 extends BaseActivity implements ViewPager.OnPageChangeListener, ThreeView {
    /**
     * Null when UserUtil has no stored user. Several branches use that to tell a guest from a
     * logged-in user.
     */
    List<UserList> userLists;
    List<Fragment> fragments;
    Fragment writes;
    /**
     * Request parameters shared by the id request, its retry in showError and the favourite
     * request. Keys put for one call, such as examId or delflag, are still present for the next.
     */
    Map<String, String> map = new HashMap<String, String>();
    /**
     * Set from the kaoshi intent extra. When it is non-zero the answer button is hidden, and the
     * value is passed to every page and to the answer card.
     */
    int kaoshi = 0;
    /**
     * Maps a page index to the value last passed to show for that page. The whole map is sent to
     * DatikaActivity as the answer card.
     */
    Map<Integer, Integer> main = new HashMap<Integer, Integer>();
    /**
     * Set to 1 when the answer card returns result 3, and sent back to the card the next time it
     * opens.
     */
    int sblb = 0;
    Integer examCount;
    String anlitxt;
    ArrayList<AnliList> anli;
    String userid;
    String usertoken;
    String tid;
    /**
     * Id list from the id reply. It stays null when the ids come from the everyday extra.
     */
    String examIdList = null;
    /**
     * Keeps the upgrade prompt in onPageScrolled from being raised again on every scroll frame
     * while one is pending.
     */
    private boolean canJumpPage = true;
    private ThreePresenter threePresenter;
    @Bind(R.id.left)
    BaseTextView left;
    @Bind(R.id.ll_answer)
    LinearLayout llAnswer;
    @Bind(R.id.right)
    BaseTextView right;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.vp_zhangjie_fragments)
    ViewPager vpZhangjieFragments;
    @Bind(R.id.toolbar_num)
    TextView toolbar_num;
    @Bind(R.id.vp_zhangjie_jiazai)
    TextView vp_zhangjie_jiazai;
    @Bind(R.id.ll_collection_shoucang)
    BaseTextView ll_collection_shoucang;
    private Dialog dialog;
    /**
     * Index of the current page. The arrow buttons change it before they move the pager, and
     * onPageSelected overwrites it with the pager position.
     */
    int selectedPage = 0;
    private boolean isDragPage = false;
    private ExamCon examCon;
    /**
     * Static, so the value is shared beyond this instance. It is reset on every start and filled
     * from the id reply.
     */
    public static String linktid = "";

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie_main;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("刷题");
        // Cleared here so that a value left by an earlier screen is not read before the new id
        // reply arrives.
        linktid="";
        initView();
    }

    private void initView() {
        // showProgressDialog and hideProgressDialog act on this dialog and do nothing while it is
        // null.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        kaoshi = getIntent().getIntExtra("kaoshi", 0);
        if (kaoshi != 0) {
            llAnswer.setVisibility(View.GONE);
        }
        Intent i = getIntent();
        tid = i.getStringExtra("tid");
        String fenlei = i.getStringExtra("fenlei");
        String leixing = i.getStringExtra("leixing");
        String shuliang = i.getStringExtra("shuliang");
        userLists = UserUtil.getUsers(this);
        // With no stored user, userLists.get(0) throws. The catch hides the answer-card and
        // favourite buttons, and the request goes ahead without UserID and UserToken.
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
        // Without the everyday extra, the screen first asks for a fresh id list and loads the
        // content in showJson0. With the extra, its comma-separated ids go straight to the content
        // request and the id step is skipped.
        if (i.getStringExtra("everyday") == null) {
            L.e("章节??" + AllHttp.getNextExamId + map.toString());
            threePresenter.getAllJson0(AllHttp.getNextExamId, map);
        } else {
            threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
            // On this path the answer card stays visible only when iserror is set, and the
            // favourite button is always hidden.
            if (!getIntent().getBooleanExtra("iserror", false)) {
                findViewById(R.id.ll_answer_card).setVisibility(View.GONE);
            }
            findViewById(R.id.ll_collection).setVisibility(View.GONE);
            L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
        }


    }


    /**
     * Swaps the retry text for the pager, then builds one fragment per question from examCon.
     * examCount comes from the count in the reply rather than from the list size, and every index
     * below it is read from getExamlist. The list therefore has to hold at least that many
     * entries.
     */
    private void initViewPager(ExamCon examCon) {
        vp_zhangjie_jiazai.setVisibility(View.GONE);
        vpZhangjieFragments.setVisibility(View.VISIBLE);
        examCount = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamCount()));
        L.e("题目数量" + examCount);
        // The counter starts on page one, for example "1/20" for twenty questions.
        // onPageScrollStateChanged keeps it updated after that.
        toolbar_num.setText("1" + "/" + examCount);
        int examId;
        int exam_type;
        String wenti;
        ArrayList<OptionList> optionList;
        String answer;
        String analysis;
        String classID;
        fragments = new ArrayList<Fragment>();
        // Only the first question's star is set here, because onPageSelected does not fire for the
        // page shown first.
        if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(0).getIsFavorite()).equals("1")) {
            ll_collection_shoucang.setText(R.string.star_fill);
        }
        // For iserror, the outer loop walks the requested ids and the inner loop finds the
        // matching entry, so pages follow the request order. For example, ids "7,3" with a reply
        // listing 3 then 7 give page 0 for 7 and page 1 for 3. An id with no match adds no page,
        // and an id listed twice adds two pages. The i passed to newInstance is the position in
        // the reply, not the page position.
        if(getIntent().getBooleanExtra("iserror", false)){
            // keep the order of the requested id list
            String[] split = getIntent().getStringExtra("everyday").split(",");
            for (int j = 0; j<split.length; j++){
                for (int i = 0; i < examCount; i++) {
                    examId = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExamID()));
                    if((examId+"").equals(split[j])){
                        exam_type = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExam_Type()));
                        // Wrapping div tags are stripped before the HTML is turned into text.
                        wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
                        optionList = (ArrayList<OptionList>) examCon.getExamlist().get(i).getOptionList();
                        answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnswer()));
                        analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnalysis()));
                        classID = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getClassID());
                        anli = null;
                        anlitxt = "";

                        // For a question without case material these lookups can throw, for
                        // example anli.toString on null. The catch resets both values so the page
                        // is built as a plain question.
                        try {
                            anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnlitxt()));
                            anli = (ArrayList<AnliList>) examCon.getExamlist().get(i).getAnliList();
                            L.e("案例分析" + j + "    " + anli.toString());
                        } catch (Exception e) {
                            anlitxt = "";
                            anli = null;
                        }
                        // Guests get empty id and token strings instead of an exception.
                        try {
                            userid = userLists.get(0).getUserID();
                            usertoken = userLists.get(0).getUserToken();
                        } catch (Exception e) {
                            userid = "";
                            usertoken = "";
                        }
                        writes = ExamWriteFragment6.newInstance(i, examId, exam_type, wenti, optionList, answer, analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, classID);
                        fragments.add(writes);
                    }
                }
            }
        }else {
            // Without iserror, pages follow the reply order, one for each index below examCount.
            for (int i = 0; i < examCount; i++) {

                examId = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExamID()));
                exam_type = Integer.parseInt(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getExam_Type()));
                wenti = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getWenti()).replace("<div>", "").replace("</div>", ""));
                optionList = (ArrayList<OptionList>) examCon.getExamlist().get(i).getOptionList();
                answer = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnswer()));
                analysis = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnalysis()));
                classID = ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getClassID());
                anli = null;
                anlitxt = "";

                try {
                    anlitxt = SystemUtil.htmlToString(ToolAll.parseBaseAllJson(examCon.getExamlist().get(i).getAnlitxt()));
                    anli = (ArrayList<AnliList>) examCon.getExamlist().get(i).getAnliList();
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
                writes = ExamWriteFragment6.newInstance(i, examId, exam_type, wenti, optionList, answer, analysis, anlitxt, anli, kaoshi, userid, usertoken, tid, classID);
                fragments.add(writes);
            }
        }
        // The page listener is attached only after the adapter and first item are set.
        vpZhangjieFragments.setAdapter(new MyZhangjieFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragments));
        vpZhangjieFragments.setCurrentItem(0);
        vpZhangjieFragments.setOnPageChangeListener(this);
    }


    /**
     * One entry point for the six clickable views. Each branch swallows its own exceptions, so a
     * click before the pages exist, while fragments or examCount are still null, does nothing.
     */
    @OnClick({R.id.btv_back, R.id.right,
            R.id.left, R.id.ll_answer_card,
            R.id.ll_answer, R.id.ll_collection})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.left:
                try {
                    // On page 0 the back arrow only shows a toast.
                    if (selectedPage != 0) {
                        selectedPage--;
                        vpZhangjieFragments.setCurrentItem(selectedPage, true);
                    } else {
                        Toast.makeText(this, "第一页", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.right:

                try {
                    // On the last page the forward arrow opens the answer card instead of moving,
                    // but only when userLists is not null. For example, with examCount 20 and
                    // selectedPage 19, the check 19 < 19 fails.
                    if (selectedPage < examCount - 1) {
                        selectedPage++;
                        vpZhangjieFragments.setCurrentItem(selectedPage, true);
                    } else {
                        if (userLists != null) {
                            alertdialog();
                        }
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
                    // collection on the current fragment supplies the exam id to send. If the
                    // cached entry reads as favourite, delflag is added. Otherwise any delflag
                    // left from an earlier call is removed. showJson2 checks the same key to tell
                    // which change went through.
                    int examId = ((ExamWriteFragment) fragments.get(selectedPage)).collection();
                    map.put("UserID", userLists.get(0).getUserID());
                    map.put("UserToken", userLists.get(0).getUserToken());
                    map.put("examId", examId + "");
                    if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                        map.put("delflag", "1");
                    } else {
                        map.remove("delflag");
                    }
                    threePresenter.getAllJson2(AllHttp.favExam, map);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }

    }


    /**
     * Stores n under whichever page is selected when the call arrives, not the page that made the
     * call.
     */
    public void show(int n) {
        main.put(selectedPage, n);
    }

    /**
     * Opens the answer card for a result with request code 1, passing the count, current page,
     * answer map and user credentials. When iserror is set, the requested id list replaces
     * examIdList. It throws if userLists is null or empty, which is why the callers check
     * userLists or wrap the call in a try.
     */
    private void alertdialog() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY", (Serializable) main);
        Intent intent = new Intent(this, DatikaActivity.class);
        intent.putExtra("examCount", examCount);
        intent.putExtra("page", selectedPage);
        intent.putExtra("kaoshi", kaoshi);
        intent.putExtra("UserID", userLists.get(0).getUserID());
        intent.putExtra("UserToken", userLists.get(0).getUserToken());
        intent.putExtra("examIdList", examIdList);
        if (getIntent().getBooleanExtra("iserror", false)) {
            intent.putExtra("examIdList", getIntent().getStringExtra("everyday"));
        }
        intent.putExtra("sblb", sblb);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:

                switch (resultCode) {
                    case 1:
                        // The card's page extra is one-based, so "5" selects index 4.
                        selectedPage = Integer.parseInt(data.getStringExtra("page")) - 1;
                        vpZhangjieFragments.setCurrentItem(selectedPage);

                        break;
                    // Result 3 reveals every answer and returns to the first page. Result 4 closes
                    // this screen with result 10001.
                    case 3:
                        sblb = 1;
                        for (int i = 0; i < examCount; i++) {
                            ((ExamWriteFragment) fragments.get(i)).kan();
                        }
                        selectedPage = 0;
                        vpZhangjieFragments.setCurrentItem(selectedPage);
                        break;
                    case 4:
                        setResult(10001);
                        finish();
                        break;
                }

                break;

        }
    }


    /**
     * Handles the id reply. Status 1 stores the id list and linktid and requests the content.
     * Status -2 hides the loading dialog, shows the message and offers the upgrade. Status -3
     * shows the message and opens login. Any other status hides the dialog and shows the message.
     * A reply missing a read key throws JSONException, which ends in a generic toast.
     */
    @Override
    public void showJson0(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                examIdList = ToolAll.parseBaseAllJson(jsonObject.getString("examIdList"));
                L.e("题目列表" + AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(jsonObject.getString("examIdList")));
                threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(jsonObject.getString("examIdList")));
                linktid = ToolAll.parseBaseAllJson(jsonObject.getString("linktid"));
            }else if("-2".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                hideProgressDialog();
                Toast.makeText(ExamMain6.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                goVip();
            } else if ("-3".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                Toast.makeText(ExamMain6.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                hideProgressDialog();
                Toast.makeText(ExamMain6.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ExamMain6.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String json) {
        // Parses the content reply with Gson. Pages are built only when its status is 1, and the
        // dialog is hidden in either case.
        examCon = ToolAll.parseJsonAllGson(json, ExamCon.class);
        if ("1".equals(ToolAll.parseBaseAllJson(examCon.getS()))) {
            initViewPager(examCon);
        }
        hideProgressDialog();
    }

    @Override
    public void showJson2(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                // A present delflag means a removal was requested, so the icon switches back to
                // the outline star. The cached entry is updated too, because the click handler and
                // onPageSelected read it for the next decision.
                if (map.containsKey("delflag")) {
                    ll_collection_shoucang.setText(R.string.icon_shoucang);
                    examCon.getExamlist().get(selectedPage).setIsFavorite("");
                } else {
                    ll_collection_shoucang.setText(R.string.star_fill);
                    examCon.getExamlist().get(selectedPage).setIsFavorite("MQ==");
                }
            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(ExamMain6.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgressDialog() {
        if (null != dialog) {
            dialog.show();
        }
    }

    /**
     * The isShowing check lets hide run when the dialog is already closed without calling dismiss
     * again.
     */
    @Override
    public void hideProgressDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * On a failed request the pager is swapped for the retry text. Tapping it repeats the request
     * chosen in initView, using the current contents of map.
     */
    @Override
    public void showError(String msg) {
        try {
            vp_zhangjie_jiazai.setVisibility(View.VISIBLE);
            vpZhangjieFragments.setVisibility(View.GONE);
            vp_zhangjie_jiazai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getIntent().getStringExtra("everyday") == null) {
                        threePresenter.getAllJson0(AllHttp.getNextExamId, map);
                    } else {
                        threePresenter.getAllJson1(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                        L.e(AllHttp.getExamCon + "&examIdList=" + getIntent().getStringExtra("everyday"));
                    }
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // dragging past the last page offers an upgrade
        if (selectedPage == examCount - 1 && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
            // Fires on a drag at the last page that cannot move on, which leaves
            // positionOffsetPixels at 0. canJumpPage is cleared so later frames raise no second
            // prompt, and only a cancel sets it back. Guests get one upgrade offer. Logged-in
            // users get another only while BookFragment.canCheck is false, and otherwise no prompt
            // appears.
            canJumpPage = false;
            if (userLists == null) {
                new AlertView(null, "\n升级获取更多做题机会\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ExamMain6.this, VIPUp2Activity.class));
                        } else {
                            canJumpPage = true;
                        }
                    }
                }).show();
            } else if (!BookFragment.canCheck) {
                new AlertView(null, "\n免费做题次数已用完\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ExamMain6.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                        } else {
                            canJumpPage = true;
                        }
                    }
                }).show();
            }

        }

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Keeps selectedPage equal to the pager position, then sets the star from the cached
            // favourite flag. If examCon is not loaded yet, the exception leaves the star
            // unchanged.
            selectedPage = position;
            if (ToolAll.parseBaseAllJson(examCon.getExamlist().get(selectedPage).getIsFavorite()).equals("1")) {
                ll_collection_shoucang.setText(R.string.star_fill);
            } else {
                ll_collection_shoucang.setText(R.string.icon_shoucang);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 1 is ViewPager.SCROLL_STATE_DRAGGING, which onPageScrolled needs for its prompt
        // check.
        isDragPage = (state == 1);
        // Refreshed on every state change from selectedPage, so index 4 of 20 shows "5/20".
        toolbar_num.setText((selectedPage + 1) + "/" + examCount);
        // On the first page the back arrow is greyed and unclickable.
        if (selectedPage == 0) {
            left.setTextColor(getResources().getColor(R.color.jiantou));
            left.setClickable(false);
        } else {
            left.setTextColor(getResources().getColor(R.color.all_title_blue));
            left.setClickable(true);
        }
        // On the last page the forward arrow shows a submit label for a logged-in user and is
        // blank for a guest.
        if (selectedPage == examCount - 1) {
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
     * Moves forward one page, or re-selects the last page. Unlike the forward arrow, it never
     * opens the answer card at the end.
     */
    public void tiao() {
        if (selectedPage < examCount - 1) {
            selectedPage++;
            vpZhangjieFragments.setCurrentItem(selectedPage, true);
        } else {
            vpZhangjieFragments.setCurrentItem(selectedPage, true);
        }
    }


    /**
     * Reloads the stored user, then shows either the guest or the member upgrade prompt. Both
     * buttons of either prompt finish this screen.
     */
    private void goVip() {
        userLists = UserUtil.getUsers(this);
        if (userLists == null) {
            new AlertView(null, "\n需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {

                    if (position == 1) {
                        startActivity(new Intent(ExamMain6.this, VIPUp2Activity.class));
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
                    startActivity(new Intent(ExamMain6.this, VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                    finish();
                } else {
                    finish();
                }
            }
        }).show();

    }


}
