/*
 * Shows one exam question inside ExamMain3 and grades it on the device. newInstance packs the
 * question into the arguments and the session values into static fields; onViewCreated reads them
 * back, fills the reference answer and analysis, then picks one setup method by a non-empty
 * anlitxt or by examType. The setup methods fill lv_write with an adapter for that type and, apart
 * from the case-study one, install a row or confirm-button listener. That listener grades the pick
 * (essay types are not graded), calls ExamMain3.show and posts Content, UserID, UserToken and
 * ChapterID to AllHttp.saveAnswer through AllPresenter. kan() switches the page to review, and
 * changeTheme and setTvSize restyle the views and any adapters that exist.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.AnLiAdapter;
import com.melvonix.medicaltiku.adapter.BaoGuanAdapter;
import com.melvonix.medicaltiku.adapter.DanXuanAdapter;
import com.melvonix.medicaltiku.adapter.DuoXuanAdapter;
import com.melvonix.medicaltiku.adapter.PanDuanAdapter;
import com.melvonix.medicaltiku.adapter.PeiWuAdapter;
import com.melvonix.medicaltiku.adapter.TianKongAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.ErrorfeedbackActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain3;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.URLImageParser;
import com.melvonix.medicaltiku.util.URLImageParser2;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamWriteFragment3 extends Fragment implements AllView {
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_exam_type)
    TextView tv_exam_type;
    @Bind(R.id.tv_exam_title)
    TextView tv_exam_title;
    @Bind(R.id.lv_write)
    ListView lv_write;
    @Bind(R.id.ll_write)
    LinearLayout ll_write;
    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    @Bind(R.id.tv_cankao_answer)
    TextView tvCankaoAnswer;
    @Bind(R.id.tv_my_answer)
    TextView tvMyAnswer;
    @Bind(R.id.tv_answer_copy)
    TextView tvAnswerCopy;
    @Bind(R.id.ll_sb)
    LinearLayout llSb;
    @Bind(R.id.tv_my_answer_copy)
    TextView tvMyAnswerCopy;
    @Bind(R.id.tv_cankao_copy)
    TextView tvCankaoCopy;
    @Bind(R.id.tv_analysis)
    TextView tvAnalysis;
    @Bind(R.id.btn_confirm)
    TextView btnConfirm;
    @Bind(R.id.ll_write_copy)
    LinearLayout ll_write_copy;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.webv_cankao_answer)
    WebView webv_cankao_answer;
    @Bind(R.id.tv_copy_analysis)
    TextView tv_copy_analysis;

    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.ll_anli_title)
    LinearLayout llAnliTitle;
    @Bind(R.id.tv_anli_title)
    TextView tvAnliTitle;
    @Bind(R.id.tv_anli_type)
    TextView tvAnliType;
    @Bind(R.id.btv_btv)
    BaseTextView btvBtv;

    @Bind(R.id.webv_cankao_copy)
    WebView webv_cankao_copy;

    @Bind(R.id.write_allbg)
    View write_allbg;
    @Bind(R.id.write_view01)
    View write_view01;
    @Bind(R.id.write_view02)
    View write_view02;
    @Bind(R.id.write_view03)
    View write_view03;

    @Bind(R.id.write_tv01)
    TextView write_tv01;
    @Bind(R.id.write_tv02)
    TextView write_tv02;
    @Bind(R.id.write_tv03)
    TextView write_tv03;
    @Bind(R.id.write_tv04)
    TextView write_tv04;
    /**
     * Public; onViewCreated overwrites its text with setcount only when setcount is non-empty, so
     * an empty setcount leaves the layout's own text.
     */
    @Bind(R.id.write_num)
    public TextView write_num;//总题数


    /**
     * Only the adapter for the type chosen in onViewCreated is ever created and the others stay
     * null, which is why setTvSize and changeTheme null-check each one.
     */
    AnLiAdapter anLiAdapter;//案例题Adapter
    PeiWuAdapter peiWuAdapter;//配伍题适配器
    DanXuanAdapter danXuanAdapter;//单选题Adapter
    DuoXuanAdapter duoXuanAdapter;//多选题adapter
    PanDuanAdapter panDuanAdapter;//判断题adapter
    BaoGuanAdapter baoGuanAdapter;//报关编码adapter
    TianKongAdapter tianKongAdapter;//填空题adapter

    /**
     * Selects the setup method in onViewCreated and indexes ToolAll.questionTypes for the type
     * label; it is 0 when the argument is missing.
     */
    int examType;//题目类型
    String examWenti;//题目问题
    /**
     * Raw reference answer from the arguments; wenti holds the normalized form that most graders
     * compare against.
     */
    String answer;//答案
    ArrayList<OptionList> option;
    String analysis;
    String anlitxt;
    /**
     * Rebuilt by each setup method as the adapter's row data, one single-entry map per row.
     */
    List<Map<String, String>> lists;
    Map<String, String> map;
    private ExamMain3 activity;
    /**
     * Request body reused for every saveAnswer call. Each grading handler clears it before adding
     * Content, UserID, UserToken and ChapterID, so no key from an earlier submission is carried
     * into the next.
     */
    private Map<String, String> data = new HashMap<>();
    private AllPresenter allPresenter;
    /**
     * Chapter id read back from the arguments in onViewCreated; the feedback buttons pass it on in
     * their Error extra.
     */
    public String ClassID = "";
    public String setcount = "";
    /**
     * Reference answer after onViewCreated removes separators. For examType up to 4 it is the
     * split parts joined together; for other types it is answer unchanged.
     */
    String wenti = "";
    /**
     * These four are static, so every instance shares the values of the most recent newInstance
     * call. They are not in the arguments Bundle, so nothing here restores them.
     */
    static String userIDs;
    static String userTokens;
    static String tids;
    /**
     * Question id; it leads every Content string and is returned by collection().
     */
    static int kaoshis;
    public int examId;

    /**
     * Collapsed height of the case-study text, in lines. The expand icon is shown only when the
     * text has more lines than this.
     */
    int maxDescripLine = 4;

    /**
     * Set by kan() even when it fails part way. onViewCreated calls kan() again when this is true,
     * so a review request made before the view existed still takes effect.
     */
    private boolean DtkKan = false;
    /**
     * Both feedback buttons open ErrorfeedbackActivity with the question id as the tids extra and
     * an Error extra of query fragments; for example, ClassID "12" gives
     * "&ChapterID=12&PaperID=0".
     */
    @OnClick({R.id.error_fb, R.id.error_fb2,})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.error_fb:
            case R.id.error_fb2:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", examId + "").putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=" + "0"));
                break;
        }
    }

    /**
     * Per-question data goes into the arguments Bundle, while userId, userToken, tidss and kaoshis
     * go into static fields and replace those of earlier instances. A non-null anliLists is
     * appended to the static anlis list and its position is saved as anliIndex. For example, with
     * anlis empty at start, the third case-study question created gets index 2.
     */
    public static ExamWriteFragment3 newInstance(int count, int examId, int examType, String examWenti, ArrayList<OptionList> option, String answer, String analysis, String anlitxt, ArrayList<AnliList> anliLists, int kaoshis, String userId, String userToken, String tidss, String classId) {
        ExamWriteFragment3 examWriteFragment = new ExamWriteFragment3();
        if (anliLists != null)
            anlis.add(anliLists);
        ExamWriteFragment3.kaoshis = kaoshis;
        userIDs = userId;
        userTokens = userToken;
        tids = tidss;
        Bundle bundle = new Bundle();

        bundle.putInt("count", count);
        bundle.putInt("examId", examId);
        bundle.putInt("examType", examType);
        bundle.putString("examWenti", examWenti);
        bundle.putParcelableArrayList("option", option);
        bundle.putString("answer", answer);
        bundle.putString("analysis", analysis);
        bundle.putString("anlitxt", anlitxt);
        bundle.putString("ClassID", classId);
        if (anliLists != null)
            bundle.putInt("anliIndex", anlis.size() - 1);
        examWriteFragment.setArguments(bundle);
        return examWriteFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before setWebview and any other view access, because every @Bind field
        // is null until ButterKnife.bind returns.
        View view = inflater.inflate(R.layout.activity_write2, container, false);
        ButterKnife.bind(this, view);
        setWebview();
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        // The cast requires ExamMain3 as host; any other host activity throws ClassCastException
        // here.
        activity = (ExamMain3) getActivity();
        // The presenter reports back through this fragment's AllView methods, so showJson receives
        // every saveAnswer reply.
        allPresenter = new AllPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!setcount.equals("")) {
            write_num.setText(setcount);
        }
        // Reset on every view creation, so anliti's fallback lookup in anlis starts from index 0.
        count = 0;
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle bundle = getArguments();
        ClassID = bundle.getString("ClassID");
        anlitxt = bundle.getString("anlitxt");
        examId = bundle.getInt("examId");
        examType = bundle.getInt("examType", 0);
        examWenti = bundle.getString("examWenti");
        answer = bundle.getString("answer");
        option = bundle.getParcelableArrayList("option");
        analysis = bundle.getString("analysis");
        // Runs count+1 times, but each pass overwrites the same label, so only the last pass is
        // kept. With count 4, a case-study question shows "5 [案例分析题]"; other types show the
        // examType entry of ToolAll.questionTypes.
        for (int i = 0; i <= bundle.getInt("count"); i++) {
            if (!"".equals(anlitxt)) {
                tvAnliType.setText((i + 1) + " [案例分析题]");
            } else {
                tv_exam_type.setText(" [" + ToolAll.questionTypes[examType] + "]");
            }
        }
        btnConfirm.setVisibility(View.GONE);
        // For examType up to 4 the answer is split on ASCII commas, full-width commas or
        // whitespace and the parts are joined, so "A, C" becomes "AC". Later types keep the answer
        // whole, so commas inside free text survive.
        String[] sss = examType <= 4 ? answer.split(",|，|\\s+") : new String[]{answer};//分离多选 判断 测试
        wenti = "";
        for (int i = 0; i < sss.length; i++) {
            wenti += sss[i];
        }
        // An answer containing <p> or <img> goes to the reference-answer WebView. A plain answer
        // goes to tvCankaoAnswer as parsed HTML in the correct-answer colour.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }
        // Both analysis views get the same text, and URLImageParser2 is given each view so it can
        // load <img> sources for that view.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));
        // A non-empty anlitxt takes priority over examType. Types 2 and 3, 7 and 13, and 11 and 12
        // share a setup method. Any other examType leaves lv_write without an adapter and installs
        // no grading.
        if (!"".equals(anlitxt)) {//案例题
            anliti();
        } else if (examType == 1) {//单选题
            danxuan();
        } else if (examType == 2) {//多选题
            duoxuan();
        } else if (examType == 3) {
            duoxuan();
        } else if (examType == 4) {//判断
            // wenti must parse as an integer here. 1 shows 对, and any other number shows 错.
            if (Integer.parseInt(wenti) == 1) {
                tvCankaoAnswer.setText(Html.fromHtml("对"));
            } else {
                tvCankaoAnswer.setText(Html.fromHtml("错"));
            }
            panduanti();
        } else if (examType == 5) {//报关编码题
            baoguanbianma();
        } else if (examType == 6) {//填空
            tiankongti();
        } else if (examType == 7) {//简答
            jiandati_mingcijieshi();
        } else if (examType == 13) {//名词解释
            jiandati_mingcijieshi();
        } else if (examType == 11) {//比较、配伍
            bijiaoti_peiwuti();
        } else if (examType == 12) {//比较、配伍
            bijiaoti_peiwuti();
        }
        // Runs after the setup method, so the adapters and views that kan() touches already exist.
        if (DtkKan) {
            kan();
        }
        // Applied last so the theme and text size also reach the adapter the setup method just
        // created.
        changeTheme(MyApp.isNight);
        setTvSize(MyApp.textsize);
    }

    /**
     * Resizes the title, the confirm button and the four labels. Among the adapters, only the
     * single-choice, multiple-choice and true/false ones take the size; the other types resize
     * only the fragment's own views.
     */
    public void setTvSize(float tvSize) {
        tv_exam_title.setTextSize(tvSize);
        btnConfirm.setTextSize(tvSize);
        write_tv01.setTextSize(tvSize);
        write_tv02.setTextSize(tvSize);
        write_tv03.setTextSize(tvSize);
        write_tv04.setTextSize(tvSize);
        if (danXuanAdapter != null)
            danXuanAdapter.setTvSize(tvSize);
        if (duoXuanAdapter != null)
            duoXuanAdapter.setTvSize(tvSize);
        if (panDuanAdapter != null)
            panDuanAdapter.setTvSize(tvSize);
    }

    //单选题1
    private void danxuan() {
        lists = new ArrayList<>();
        // Builds one row per option, keyed by its letter from ToolAll.optionLetters, with the
        // option's own label removed. The text after the first '.' is tried first, then the piece
        // after the first '、', and otherwise the whole option is used. For example, "A.Aspirin"
        // becomes ". Aspirin". A missing separator makes index [1] throw
        // ArrayIndexOutOfBoundsException, which falls through to the next attempt.
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<>();
            try {
                map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption()).split("\\.", 2)[1]);
            } catch (Exception e) {
                try {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("、")[1]));
                } catch (Exception e1) {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption()));
                }
            }
            lists.add(map);
        }
        // Question HTML is wrapped in a page that includes MyApp.webjs and a div with id font.
        // Each <img> gets an inline style capping its width at 90% of the view. The same wrapper
        // is repeated in every setup method.
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        danXuanAdapter = new DanXuanAdapter(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap grades at once. The tapped letter is compared with wenti as a whole
                // string, so a match needs wenti to be exactly that one letter after
                // normalization.
                danXuanAdapter.setSelectIndex(position);
                tvMyAnswer.setText(ToolAll.optionLetters[position]);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                data.clear();
                if (ToolAll.optionLetters[position].equals(wenti)) {
                    // Content is '[-]'-separated: question id, 1 for a match or 0 otherwise, the
                    // picked answer, then examType. For example, question 57 of type 1 answered
                    // correctly gives "57[-]1[-]<letter>[-]1".
                    data.put("Content", examId + "[-]1[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain3) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    data.put("Content", examId + "[-]0[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain3) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                }
                // These come from the static fields, so they are the values from the latest
                // newInstance call.
                data.put("UserID", userIDs);
                data.put("UserToken", userTokens);
                data.put("ChapterID", tids);
                // The reply only reaches showJson, which logs it. The verdict shown above is
                // decided locally and does not wait for the server.
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                // When kaoshis is non-zero, the activity moves on through tiao(), the list stays
                // tappable and the answer panel stays hidden. Otherwise the list is locked and the
                // panel with the reference answer is shown.
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    // The analysis row is shown only when its text is non-empty.
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    //多选题2
    private void duoxuan() {
        // Grading for this type waits for the confirm button; row taps only toggle check boxes.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // duoXuanAdapter.state holds a non-null value for each checked row index. Letters
                // are collected in row order, not tap order. With rows 0 and 2 checked, daan is
                // the two letters joined and fenge is the same letters separated by commas; the
                // trailing comma is trimmed below.
                java.util.HashMap<Integer, Boolean> map = duoXuanAdapter.state;
                String daan = "";
                String fenge = "";
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (map.get(i) != null) {
                        daan += ToolAll.optionLetters[i];
                        fenge += ToolAll.optionLetters[i] + ",";
                    }
                }
                data.clear();
                // With nothing checked, the answer shows "-" and no request is sent, but the block
                // below still runs and locks the question unless kaoshis is non-zero.
                if ("".equals(daan)) {
                    tvMyAnswer.setText("-");
                } else {
                    tvMyAnswer.setText(Html.fromHtml(daan));
                    fenge = fenge.substring(0, fenge.length() - 1);
                    // daan has no separators, so it matches wenti only when the reference has the
                    // same letters in the same order.
                    if (daan.equals(wenti)) {
                        data.put("Content", examId + "[-]1[-]" + fenge + "[-]" + examType);
                        ((ExamMain3) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + fenge + "[-]" + examType);
                        ((ExamMain3) getActivity()).show(1);
                        tvAnswer.setText("回答错误");
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    btnConfirm.setClickable(false);
                    // answer(1) is called only when kaoshis is 0, after the list has been locked.
                    duoXuanAdapter.answer(1);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        lists = new ArrayList<>();
        // Same label removal as in danxuan, but this version tries '、' before '.'.
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<>();
            try {
                map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("、")[1]));
            } catch (Exception e) {
                try {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("\\.", 2)[1]));
                } catch (Exception e1) {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption()));
                }
            }
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        duoXuanAdapter = new DuoXuanAdapter(lists, getActivity());
        lv_write.setAdapter(duoXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the check box inside the tapped row. The confirm handler reads the
                // choices from duoXuanAdapter.state, not from these views.
                CheckBox cb_duoxuan_check1 = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (cb_duoxuan_check1.isChecked()) {
                    cb_duoxuan_check1.setChecked(false);
                } else {
                    cb_duoxuan_check1.setChecked(true);
                }
            }
        });
    }

    //判断题
    private void panduanti() {
        if (isHtml(examWenti)) {

            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // Two fixed rows keyed "0" (对) and "1" (错). The tapped position is compared below with
        // answer parsed as a number.
        lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            map = new HashMap<>();
            if (i == 0) {
                map.put(0 + "", "对");
                lists.add(map);
            } else {
                map.put(1 + "", "错");
                lists.add(map);
            }
        }
        panDuanAdapter = new PanDuanAdapter(lists, getActivity());
        lv_write.setAdapter(panDuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                tvAnalysis.setText(Html.fromHtml(analysis));
                // These labels come from answer directly, not from wenti. A reference of "0" shows
                // 错误 and anything else shows 正确; position 0 shows the pick as 正确.
                tvCankaoAnswer.setText("0".equals(answer) ? "错误" : "正确");
                tvMyAnswer.setText(position == 0 ? "正确" : "错误");
                panDuanAdapter.setSelectIndex(position);
                data.clear();
                // answer must parse as an integer. Content here carries the same digit as both the
                // flag and the pick; for example, question 57 of type 4 in the else branch gives
                // "57[-]1[-]1[-]4".
                if (position == Integer.parseInt(answer)) {
                    data.put("Content", examId + "[-]0[-]0" + "[-]" + examType);
                    ((ExamMain3) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                } else {
                    data.put("Content", examId + "[-]1[-]1" + "[-]" + examType);
                    ((ExamMain3) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                data.put("UserID", userIDs);
                data.put("UserToken", userTokens);
                data.put("ChapterID", tids);
                Log.i("aaaaaaa", data.get("Content"));
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                        tvAnalysis.setVisibility(View.GONE);
                    } else {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    //报关编码题
    private void baoguanbianma() {
        // The reference is the sum of wenti's digits, so "345" gives 12. Any character that is not
        // a digit throws NumberFormatException and stops the setup.
        char[] chars = wenti.toCharArray();
        int daan = 0;
        for (int i = 0; i < chars.length; i++) {
            daan += Integer.parseInt(chars[i] + "");
        }
        tvCankaoAnswer.setText(daan + "");
        btnConfirm.setVisibility(View.VISIBLE);
        final int finalSum = daan;
        // Grading for this type waits for the confirm button.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String daans = "";
                // r0 and r1 are scanned by row index, and only the last non-null value of each is
                // kept. The two values are then joined as text, so "1" and "2" give "12", which
                // matches the reference 12 from "345".
                HashMap map0 = baoGuanAdapter.r0;
                HashMap map1 = baoGuanAdapter.r1;
                //遍历hashmap
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (map0.get(i) != null) {
                        daans = map0.get(i) + "";
                    }
                }
                String daans2 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (map1.get(i) != null) {
                        daans2 = map1.get(i) + "";
                    }
                }

                daans += daans2;
                tvMyAnswer.setText(daans);
                lv_write.setEnabled(false);
                data.clear();
                // An empty pick shows "-" and sends nothing, and neither tiao() nor the panel
                // reveal runs, although the list was already disabled above.
                if ("".equals(daans)) {
                    tvMyAnswer.setText("-");
                } else {
                    // A match sets the verdict text. A miss calls show(1) and records 0 but leaves
                    // tvAnswer's text unchanged.
                    if (daans.equals(String.valueOf(finalSum))) {
                        data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain3) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain3) getActivity()).show(1);
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                    if (kaoshis != 0) {
                        activity.tiao();
                        lv_write.setEnabled(true);
                        btnConfirm.setClickable(true);
                        ll_write.setVisibility(View.GONE);
                    } else {
                        baoGuanAdapter.answer(1);
                        lv_write.setEnabled(false);
                        btnConfirm.setClickable(false);
                        ll_write.setVisibility(View.VISIBLE);
                        if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                            tvAnalysis.setVisibility(View.GONE);
                        } else {
                            tvAnalysis.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // The confirm listener above reads baoGuanAdapter only when it is clicked, so creating the
        // adapter here, after the listener, still gives it the adapter.
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    //填空题
    private void tiankongti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // Fill-in and essay types show the reference in the copy panel, either tvCankaoCopy or
        // webv_cankao_copy. tvCankaoCopy is cleared first so that an HTML answer leaves no text
        // behind in it.
        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAnswerCopy.setVisibility(View.VISIBLE);
                llSb.setVisibility(View.VISIBLE);
                // The typed text is read from the EditText in the first visible row of lv_write,
                // so that row must be laid out before the button is pressed.
                EditText et = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                data.clear();
                // Exact, case-sensitive match with no trimming; for example, "aspirin " with a
                // trailing space does not match "aspirin".
                if (et.getText().toString().equals(wenti)) {
                    tvAnswerCopy.setText("回答正确");
                    tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                    ((ExamMain3) getActivity()).show(2);
                    data.put("Content", examId + "[-]1[-]" + et.getText().toString() + "[-]" + examType);
                } else {
                    ((ExamMain3) getActivity()).show(1);
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                }
                lv_write.setEnabled(false);
                // An empty answer is still graded and shown, but it is not sent; the Content
                // filled above is dropped at the next clear.
                if (!"".equals(et.getText().toString())) {
                    tvMyAnswerCopy.setText(et.getText().toString());
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                // These types show their result in ll_write_copy, so this branch toggles that
                // panel instead of ll_write.
                if (kaoshis != 0) {
                    activity.tiao();
                    ll_write_copy.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write_copy.setVisibility(View.GONE);
                } else {
                    tianKongAdapter.answer(1, et.getText().toString());
                    ll_write_copy.setEnabled(false);
                    btnConfirm.setClickable(false);
                    ll_write_copy.setVisibility(View.VISIBLE);
                }
            }
        });
        // Fill-in, short-answer and term types all use a TianKongAdapter.
        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }

    //简答题和名词解释题
    private void jiandati_mingcijieshi() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not graded. Any non-empty text is sent with flag 0 after show(0); an empty text
                // sends nothing but still locks the question.
                EditText et = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                if (!"".equals(et.getText().toString())) {
                    ((ExamMain3) getActivity()).show(0);
                    data.clear();
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                lv_write.setEnabled(false);
                if (kaoshis != 0) {
                    activity.tiao();
                    ll_write_copy.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write_copy.setVisibility(View.GONE);
                } else {
                    tianKongAdapter.answer(1, et.getText().toString());
                    ll_write_copy.setEnabled(false);
                    btnConfirm.setClickable(false);
                    ll_write_copy.setVisibility(View.VISIBLE);
                }
            }
        });
        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }

    /**
     * Option block shown as the title for matching questions; bijiaoti_peiwuti rebuilds it on each
     * run.
     */
    String peiwu_title = "";

    //比较、配伍
    private void bijiaoti_peiwuti() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bijiao_peiwu();
            }
        });
        peiwu_title = "";
        // Lists the options one per line as letter, ". ", then text, and cuts the final "<br />"
        // (6 characters). For example, two options give "<L0>. x<br /><L1>. y". An empty option
        // list makes the substring throw StringIndexOutOfBoundsException.
        for (int i = 0; i < option.size(); i++) {
            peiwu_title += ToolAll.optionLetters[i] + ". " + SystemUtil.htmlToString(option.get(i).getOption()) + "<br />";
        }
        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - "<br />".length());
        // Here the options decide between WebView and TextView; examWenti is used for the rows
        // below instead.
        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + peiwu_title.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }
        lists = new ArrayList<>();
        // examWenti and answer are both split on '|' and paired by index, one row per
        // sub-question. For example, "q1|q2" with "B|D" gives the rows {q1=B} and {q2=D}. answer
        // needs at least as many parts as examWenti, or the pairing throws
        // ArrayIndexOutOfBoundsException.
        String[] wenti1 = examWenti.split("\\|");
        Log.d("wenti", wenti1.length + "");
        String[] answerTextForSerial = answer.split("\\|");
        for (int j = 0; j < wenti1.length; j++) {

            map = new HashMap<>();
            map.put(wenti1[j], answerTextForSerial[j]);
            lists.add(map);
        }
        // PeiWuAdapter receives the number of options along with the rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }


    /**
     * Called from the confirm button. It locks the list first, then grades the picks stored in
     * peiWuAdapter.mData against the text that tvCankaoAnswer shows.
     */
    public void bijiao_peiwu() {
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        HashMap<Integer, String> map = peiWuAdapter.mData;
        String daan = "";
        String fenge = "";
        // Reads keys 0 to size-1 only. An empty or null pick becomes "-", and the picks are joined
        // with '|'; for example, picks B, none and D give "B|-|D" once the trailing '|' is cut.
        for (int i = 0; i < map.size(); i++) {
            String s = map.get(i);
            daan += s;
            if ("".equals(s) || s == null) {
                fenge += "-|";
            } else {
                fenge += s + "|";
            }
        }
        data.clear();
        if ("".equals(daan)) {
            tvMyAnswer.setText("-");
        } else {
            tvMyAnswer.setText(fenge.substring(0, fenge.length() - 1));
            // Compares against the displayed reference, which onViewCreated fills from wenti when
            // wenti is not HTML. The reference therefore needs the same '|' and '-' layout, such
            // as "B|-|D".
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain3) getActivity()).show(2);
                tvAnswer.setText("回答正确");
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain3) getActivity()).show(1);
            }
            data.put("UserID", userIDs);
            data.put("UserToken", userTokens);
            data.put("ChapterID", tids);
            Log.i("aaaaaaa", data.get("Content"));
            allPresenter.getAllJson(AllHttp.saveAnswer, data);
        }
        if (kaoshis != 0) {
            activity.tiao();
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            // setSelectIndex(1) is the same call that kan() makes on this adapter for review.
            peiWuAdapter.setSelectIndex(1);
            ll_write.setEnabled(false);
            btnConfirm.setClickable(false);
            ll_write.setVisibility(View.VISIBLE);
            if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                tvAnalysis.setVisibility(View.GONE);
            } else {
                tvAnalysis.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Case-study sub-question lists, shared by every instance and only ever appended to; each
     * fragment finds its own list through its anliIndex argument.
     */
    static ArrayList<ArrayList<AnliList>> anlis = new ArrayList<>();
    /**
     * Fallback index into anlis for a fragment without an anliIndex argument. It is set to 0 in
     * each onViewCreated and incremented after each case-study setup.
     */
    static int count = 0;

    //案例题
    private void anliti() {
        // Swaps the normal title row for the case-study header, which holds the case text above
        // the sub-question list.
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle, getActivity()), null));
        // Starts collapsed at maxDescripLine lines, so a 40px line height gives 160px. The expand
        // icon's visibility is set in a posted runnable because the line count is known only after
        // layout.
        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine);
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        // isExpand belongs to this listener and starts false, so the first tap expands. Each tap
        // animates the height over 350 ms to either all lines or maxDescripLine lines, while
        // btvBtv rotates from 0 to 180 degrees or back.
        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                // Any running animation is cleared before startValue is read, so a tap during the
                // 350 ms starts from the current height.
                tvAnliTitle.clearAnimation();
                final int deltaValue;
                final int startValue = tvAnliTitle.getHeight();
                // For example, 10 lines at 40px from the collapsed 160px give a delta of 240 when
                // expanding, or back to 160 when collapsing.
                if (isExpand) {
//展开
                    deltaValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                } else {
//                    收起
                    deltaValue = tvAnliTitle.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                }
                // Sets the height on every frame, from startValue at interpolatedTime 0 to
                // startValue+deltaValue at 1; halfway through the example above it is 280px.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        tvAnliTitle.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                tvAnliTitle.startAnimation(animation);
            }
        });
        // Without an anliIndex argument, the static count is used instead. onViewCreated sets
        // count to 0 just before this runs, so that lookup reads anlis index 0.
        ArrayList<AnliList> anliList = anlis.get(getArguments().getInt("anliIndex", count));
        anLiAdapter = new AnLiAdapter(anliList, getActivity(), userIDs, userTokens, tids, kaoshis);
        lv_write.setAdapter(anLiAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        count++;
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler();

    /**
     * Review mode: locks input, shows the reference answer for the question type and scrolls to
     * the bottom. It may be called before the view exists; the exception that follows is
     * swallowed, DtkKan is still set, and onViewCreated then calls kan() again.
     */
    public void kan() {
        try {
            ((ExamMain3) getActivity()).show(1);
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            // For case studies, the list is re-enabled right after the general lock above, and the
            // adapter is switched with setSelectIndex(1).
            if (!"".equals(anlitxt)) { //案例
                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else if (examType == 6 || examType == 7 || examType == 13) {
                ll_write_copy.setVisibility(View.VISIBLE);
                ((ExamMain3) getActivity()).show(0);
                View view = lv_write.getChildAt(0);
                // The first row may not be laid out yet, so a missing row or EditText falls back
                // to an empty answer.
                EditText et = view != null ? (EditText) view.findViewById(R.id.et) : null;
                tianKongAdapter.answer(1, et != null ? et.getText().toString() : "");
            } else if (examType == 11 || examType == 12) {
                // Review only shows the key: the picks are locked, and grading and sending stay with the confirm button.
                peiWuAdapter.setSelectIndex(1);
                ll_write.setVisibility(View.VISIBLE);
            } else {
                ll_write.setVisibility(View.VISIBLE);
                if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                    tvAnalysis.setVisibility(View.GONE);
                } else {
                    tvAnalysis.setVisibility(View.VISIBLE);
                }
            }
            // Posted so the scroll runs after the current round of view changes. Any failure is
            // ignored, which covers views that were set to null by onDestroyView in the meantime.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (Exception ss) {
                    }
                }
            });
            DtkKan = true;
        } catch (Exception e) {
            DtkKan = true;
        }
    }

    /**
     * Returns the question id set in onViewCreated, or 0 before that.
     */
    public int collection() {
        return examId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound field to null; anything that runs after this, such as posted runnables
        // or WebView callbacks, finds those fields null.
        ButterKnife.unbind(this);
    }

    /**
     * saveAnswer replies only reach the log. The progress and error callbacks below do nothing, so
     * a failed save shows nothing on screen.
     */
    @Override
    public void showJson(String result) {
        Log.i("sssssssss", result);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String message) {
    }

    /**
     * A string counts as HTML when it contains "<p>" or "<img" anywhere, case-sensitively, so
     * "<P>" or "<br>" alone stays plain text. Strings containing "<p>" are also logged. A null
     * argument throws NullPointerException.
     */
    private boolean isHtml(String str) {
        if (str.indexOf("<p>") != -1) {
            L.e(str);
        }
        if (str.indexOf("<p>") != -1 || str.indexOf("<img") != -1)
            return true;
        else return false;
    }


    /**
     * All three WebViews get JavaScript, the same client and a bridge under the name
     * "imagelistner". That name must match window.imagelistner in the script injected by
     * addImageClickListner.
     */
    private void setWebview() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webview.setWebViewClient(new MyWebViewClient());
        webv_cankao_copy.getSettings().setJavaScriptEnabled(true);
        webv_cankao_copy.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webv_cankao_copy.setWebViewClient(new MyWebViewClient());
        webv_cankao_answer.getSettings().setJavaScriptEnabled(true);
        webv_cankao_answer.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webv_cankao_answer.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Runs from onPageFinished, when the img elements exist. It gives each image an onclick that
     * passes its src to JavascriptInterface.openImage through the bridge.
     */
    private void addImageClickListner(WebView view) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  " + "        window.imagelistner.openImage(this.src);  "
                + "    }  " + "}" + "})()");
    }

    /**
     * Sets backgrounds and text colours for night or day, passes the flag to whichever adapters
     * exist, and calls load_night() or load_day() in the page of each of the three WebViews.
     */
    public void changeTheme(boolean night) {
        if (night) {
            write_allbg.setBackgroundResource(R.drawable.round_allblack);
            write_view01.setBackgroundResource(R.drawable.round_nightblack);
            write_view02.setBackgroundResource(R.color.night_black);
            tvAnalysis.setBackgroundResource(R.color.night_black);
            ll_write_copy.setBackgroundResource(R.drawable.round_nightblack);
            tvAnswerCopy.setBackgroundResource(R.color.night_black);
            llSb.setBackgroundResource(R.color.night_black);

            write_view03.setBackgroundResource(R.color.night_black);
            tvAnswer.setBackgroundResource(R.color.night_black);
            tv_exam_title.setTextColor(getResources().getColor(R.color.night_text));
            btnConfirm.setTextColor(getResources().getColor(R.color.night_text));
            write_tv01.setTextColor(getResources().getColor(R.color.night_text));
            write_tv02.setTextColor(getResources().getColor(R.color.night_text));
            write_tv03.setTextColor(getResources().getColor(R.color.night_text));
            write_tv04.setTextColor(getResources().getColor(R.color.night_text));
            write_num.setTextColor(getResources().getColor(R.color.night_text));
            tvAnalysis.setTextColor(getResources().getColor(R.color.night_text));
            tv_copy_analysis.setTextColor(getResources().getColor(R.color.night_text));
            if (anLiAdapter != null)
                anLiAdapter.setTheme(true);
            if (peiWuAdapter != null)
                peiWuAdapter.setTheme(true);
            if (danXuanAdapter != null)
                danXuanAdapter.setTheme(true);
            if (duoXuanAdapter != null)
                duoXuanAdapter.setTheme(true);
            if (panDuanAdapter != null)
                panDuanAdapter.setTheme(true);
            if (baoGuanAdapter != null)
                baoGuanAdapter.setTheme(true);
            if (tianKongAdapter != null)
                tianKongAdapter.setTheme(true);
            webview.loadUrl("javascript:load_night()");
            webv_cankao_copy.loadUrl("javascript:load_night()");
            webv_cankao_answer.loadUrl("javascript:load_night()");
        } else {
            write_allbg.setBackgroundResource(R.drawable.round_white);
            write_view01.setBackgroundResource(R.drawable.round);
            write_view02.setBackgroundResource(R.color.all_bg2);
            tvAnalysis.setBackgroundResource(R.color.all_bg2);
            ll_write_copy.setBackgroundResource(R.drawable.round);
            tvAnswerCopy.setBackgroundResource(R.color.all_bg2);
            llSb.setBackgroundResource(R.color.all_bg2);

            write_view03.setBackgroundResource(R.color.all_bg2);
            tvAnswer.setBackgroundResource(R.color.all_bg2);
            tv_exam_title.setTextColor(getResources().getColor(R.color.all_black));
            btnConfirm.setTextColor(getResources().getColor(R.color.all_black));
            write_tv01.setTextColor(getResources().getColor(R.color.all_black));
            write_tv02.setTextColor(getResources().getColor(R.color.all_black));
            write_tv03.setTextColor(getResources().getColor(R.color.all_black));
            write_tv04.setTextColor(getResources().getColor(R.color.all_black));
            write_num.setTextColor(getResources().getColor(R.color.all_black));
            tvAnalysis.setTextColor(getResources().getColor(R.color.all_black));
            tv_copy_analysis.setTextColor(getResources().getColor(R.color.all_black));
            if (anLiAdapter != null)
                anLiAdapter.setTheme(false);
            if (peiWuAdapter != null)
                peiWuAdapter.setTheme(false);
            if (danXuanAdapter != null)
                danXuanAdapter.setTheme(false);
            if (duoXuanAdapter != null)
                duoXuanAdapter.setTheme(false);
            if (panDuanAdapter != null)
                panDuanAdapter.setTheme(false);
            if (baoGuanAdapter != null)
                baoGuanAdapter.setTheme(false);
            if (tianKongAdapter != null)
                tianKongAdapter.setTheme(false);
            webview.loadUrl("javascript:load_day()");
            webv_cankao_copy.loadUrl("javascript:load_day()");
            webv_cankao_answer.loadUrl("javascript:load_day()");
        }
    }


    //---点击链接-------------------
    private class MyWebViewClient extends WebViewClient {

        /**
         * Returns the default handling, so links are not intercepted here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Click handlers are injected after every finished load, so each loadDataWithBaseURL call
         * above gets its images wired again.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }


    }

    //---运用js中的类调用java中的-------------------
    public class JavascriptInterface {

        /**
         * Activity context passed in from setWebview and used to start ShowWebImageActivity when
         * JavaScript calls openImage.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 点击图片，打开详情
         *
         * @param img
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Passes the clicked image's src as the "image" extra and starts the viewer from the
            // stored context.
            Intent i = new Intent();
            i.putExtra("image", img);
            i.setClass(context, ShowWebImageActivity.class);
            context.startActivity(i);
            System.out.println(img);
        }

    }
}
