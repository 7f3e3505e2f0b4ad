/*
 * Shows one exam question inside an ExamMain5 host, takes the user's answer, grades it locally and
 * sends it through AllPresenter. newInstance packs the question into the argument Bundle and
 * stores user and mode values in static fields. onCreateView binds the views and sets up the
 * WebViews. onViewCreated reads the arguments, prepares the reference answer and picks a builder
 * by examType, or the case builder when anlitxt is non-empty. Each builder fills lv_write with its
 * own adapter and a handler that builds a Content record, calls ExamMain5.show and posts
 * saveAnswer. kan switches to a review state, while changeTheme and setTvSize restyle the views
 * and any adapters that exist.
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
import com.melvonix.medicaltiku.ui.activity.ExamMain5;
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

/**
 * 用于展示习题的fragment
 */
public class ExamWriteFragment5 extends Fragment implements AllView {

    /**
     * Only the adapter for the current question's type gets created and the rest stay null, which
     * is why setTvSize and changeTheme check each one before using it.
     */
    DanXuanAdapter danXuanAdapter;
    PanDuanAdapter panDuanAdapter;
    DuoXuanAdapter duoXuanAdapter;
    BaoGuanAdapter baoGuanAdapter;
    AnLiAdapter anLiAdapter;
    TianKongAdapter tianKongAdapter;
    PeiWuAdapter peiWuAdapter;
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
     * Unlike the other bound fields, this one is public, so code outside this class can reach it.
     * changeTheme restyles it along with the write_* views.
     */
    @Bind(R.id.write_num)
    public TextView write_num;

    /**
     * Applies the reading size to the fixed text views and to the single-choice, multi-choice and
     * true/false adapters only. It dereferences bound views, so it must run between bind and
     * unbind. onViewCreated calls it with MyApp.textsize.
     */
    public void setTvSize(float size){
        tv_exam_title.setTextSize(size);
        btnConfirm.setTextSize(size);
        write_tv01.setTextSize(size);
        write_tv02.setTextSize(size);
        write_tv03.setTextSize(size);
        write_tv04.setTextSize(size);
        if (danXuanAdapter!=null) danXuanAdapter.setTvSize(size);
        if (duoXuanAdapter!=null) duoXuanAdapter.setTvSize(size);
        if (panDuanAdapter!=null) panDuanAdapter.setTvSize(size);
    }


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
    @Bind(R.id.webv_cankao_copy)
    WebView webv_cankao_copy;
    @Bind(R.id.tv_copy_analysis)
    TextView tv_copy_analysis;

    @Bind(R.id.webv_cankao_answer)
    WebView webv_cankao_answer;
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
    /**
     * Request parameters for saveAnswer. One map is reused, so each handler clears it before it
     * fills Content, UserID, UserToken and ChapterID.
     */
    private Map<String, String> data = new HashMap<>();
    private ExamMain5 activity;
    /**
     * Being static, this is shared by every instance. onViewCreated overwrites it from this
     * instance's arguments before anliti hands it to AnLiAdapter.
     */
    static ArrayList<AnliList> anlis = new ArrayList<>();
    /**
     * A static counter that onViewCreated resets to 0 and anliti raises once. Because it is
     * shared, it reflects only the most recent view creation.
     */
    static int count = 0;
    private AllPresenter allPresenter;
    Map<String, String> map;
    List<Map<String, String>> lists;
    public int examId;
    int examType;
    String examWenti;
    String answer;
    String analysis;
    String anlitxt;
    ArrayList<OptionList> option;
    /**
     * These four fields and isKans are static and are set by newInstance. Creating a fragment for
     * another question therefore replaces the values that already-created fragments use when they
     * send answers.
     */
    static int kaoshis;
    static String userIDs;
    static String userTokens;
    static String tids;

    /**
     * The chapter id, read back from the arguments, is sent as ChapterID in the feedback Error
     * extra.
     */
    public String ClassID = "";

    /**
     * When false, the single-choice, multi-choice, true/false, digit-sum, fill-in and short-answer
     * handlers ignore input. bijiao_peiwu runs whatever the value.
     */
    static boolean isKans;

    /**
     * Each call overwrites the class-wide static fields before it builds the Bundle. The Bundle
     * carries only per-question data and ClassID, so the static values cannot be recovered from
     * the arguments.
     */
    public static ExamWriteFragment5 newInstance(int count, int examId, int examType, String examWenti, ArrayList<OptionList> option, String answer,
                                                 String analysis, String anlitxt, ArrayList<AnliList> anlis, int kaoshis, String userIDs, String userTokens, String tids, boolean isKan, String ClassID) {
        ExamWriteFragment5 f = new ExamWriteFragment5();
        ExamWriteFragment5.kaoshis = kaoshis;
        ExamWriteFragment5.userIDs = userIDs;
        ExamWriteFragment5.userTokens = userTokens;
        ExamWriteFragment5.tids = tids;
        isKans = isKan;
        Bundle args = new Bundle();
        // anlis goes in as a Serializable and option as a Parcelable list. onViewCreated reads
        // them back with the matching getters.
        args.putSerializable("anli", anlis);
        args.putInt("count", count);
        args.putInt("examId", examId);
        args.putInt("examType", examType);
        args.putString("examWenti", examWenti);
        args.putParcelableArrayList("option", option);
        args.putString("answer", answer);
        args.putString("analysis", analysis);
        args.putString("anlitxt", anlitxt);
        args.putString("ClassID", ClassID);
        f.setArguments(args);
        return f;
    }

    /**
     * Both feedback ids open ErrorfeedbackActivity for this question. For example, examId 42 with
     * ClassID "7" gives the tids extra "42" and the Error extra "&ChapterID=7&PaperID=0".
     */
    @OnClick({R.id.error_fb, R.id.error_fb2})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.error_fb:
            case R.id.error_fb2:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", examId + "").putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=0"));
                break;
        }
    }

    /**
     * Set once kan has run, even if kan threw part way. onViewCreated checks it, so a review state
     * asked for before the views existed is applied again once they do.
     */
    private boolean DtkKan = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // activity_write2 must contain every id bound in the ViewBinder, since every lookup there
        // is required.
        View v = inflater.inflate(R.layout.activity_write2, container, false);
        ButterKnife.bind(this, v);
        // This call must come after bind, because setWebview dereferences the three bound
        // WebViews.
        setWebview();
        // The list is made unfocusable and the page scrolled to the top, so the question opens at
        // its stem.
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        // The cast requires the host to be ExamMain5. The answer handlers below call its show
        // method.
        activity = (ExamMain5) getActivity();
        allPresenter = new AllPresenter(this);
        // The correctness labels start empty and are filled only by the answer handlers.
        tvAnswerCopy.setText("");
        tvAnswer.setText("");
        return v;
    }

    String wenti = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared static counter for this view. anliti raises it again.
        count = 0;
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());//画面内文字滚动的方法
        Bundle args = getArguments();
        // All question data comes from the Bundle built in newInstance. The user and mode values
        // stay in the static fields.
        ClassID = args.getString("ClassID");
        anlis = (ArrayList<AnliList>) args.get("anli");
        anlitxt = args.getString("anlitxt");
        examId = args.getInt("examId");
        examType = args.getInt("examType");
        examWenti = args.getString("examWenti");
        answer = args.getString("answer");
        option = args.getParcelableArrayList("option");
        analysis = args.getString("analysis");

        //类型显示
        for (int i = 0; i <= args.getInt("count"); i++) {
            // The loop sets the same view count + 1 times, so only the last pass is seen. With
            // count 2, the case label reads "3 [案例分析题]". Other types show
            // ToolAll.questionTypes[examType], so examType must be a valid index into that array.
            if (!"".equals(anlitxt)) {
                tvAnliType.setText(Html.fromHtml(i + 1 + " [案例分析题]"));
            } else {
                tv_exam_type.setText(Html.fromHtml(" [" + ToolAll.questionTypes[examType] + "]"));
            }
        }

        //参考答案显示
        btnConfirm.setVisibility(View.GONE);

        // For types up to 4, the key is split on ASCII commas, full-width commas or whitespace and
        // joined back, so "A,B" becomes "AB". Later types keep the whole string, so for them wenti
        // equals answer.
        String[] split = examType <= 4 ? answer.split(",|，|\\s+") : new String[]{answer};//如 123，,合起来
        wenti = "";
        for (int i = 0; i < split.length; i++) {
            wenti = wenti + split[i];
        }

        // A key that contains <p> or <img goes into the reference WebView, with images capped at
        // 90% width. Otherwise it goes into tvCankaoAnswer as Html.fromHtml text.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }

        // Both analysis views get the same text, and each has its own URLImageParser2 so images
        // load into the view they belong to.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));

        // Hides the copy analysis when its rendered text is empty.
        if ("".equals(tv_copy_analysis.getText().toString()) || tv_copy_analysis.getText().toString() == null) {
            tv_copy_analysis.setVisibility(View.GONE);
        } else {
            tv_copy_analysis.setVisibility(View.VISIBLE);
        }

        //题目类型显示
        if (!"".equals(anlitxt)) {
            // A non-empty anlitxt takes precedence, so a case question never reaches the examType
            // branches.
            anliti();
        } else if (examType == 1) {//单选
            danxuan();
            // Pre-selects the row whose letter in ToolAll.optionLetters equals the joined key.
            for (int i = 0; i < lists.size(); i++) {
                if (ToolAll.optionLetters[i].equals(wenti)) {
                    danXuanAdapter.setSelectIndex(i);
                }
            }
        } else if (examType == 2) {//多选
            duoxuan();
            // setState receives the joined key, and answer(1) is called right away, before any
            // confirm.
            duoXuanAdapter.setState(wenti);
            duoXuanAdapter.answer(1);
        } else if (examType == 3) {//不定项
            duoxuan();
            duoXuanAdapter.setState(wenti);
            duoXuanAdapter.answer(1);
        } else if (examType == 4) {//判断
            // Parses the key as an integer. 1 shows "对", any other number shows "错", and a key
            // that is not a number throws NumberFormatException.
            if (Integer.parseInt(wenti) == 1) {
                tvCankaoAnswer.setText(Html.fromHtml("对"));
            } else {
                tvCankaoAnswer.setText(Html.fromHtml("错"));
            }
            panduanti();
            for (int i = 0; i < lists.size(); i++) {
                if (Integer.parseInt(wenti) == 1) {
                    panDuanAdapter.setSelectIndex(0);
                } else {
                    panDuanAdapter.setSelectIndex(1);
                }
            }
        } else if (examType == 5) {
            // Type 5 builds the digit-sum question. baoguanbianma sets its reference text itself.
            baoguanbianma();
        } else if (examType == 6) {//填空题
            tiankongti();
        } else if (examType == 7) {//简答 名词
            // Types 7 and 13 share one builder, and so do types 11 and 12 below.
            jiandati_mingcijieshi();
        } else if (examType == 13) {
            jiandati_mingcijieshi();
        } else if (examType == 11) {//比较 配伍
            bijiaoti_peiwuti();
        } else if (examType == 12) {
            bijiaoti_peiwuti();
        }

        // Applies review mode again if kan already ran for this instance.
        if (DtkKan) {
            kan();
        }
        // Theme and size are applied last so they also reach the adapter created above.
        changeTheme(MyApp.isNight);
        setTvSize(MyApp.textsize);
    }

    //单选题
    private void danxuan() {
        // Builds one map per option, mapping its letter to ". " plus the option text with HTML
        // stripped. ToolAll.optionLetters must be at least as long as option.
        lists = new ArrayList<>();
        //内容显示
        for (int j = 0; j < option.size(); j++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[j], ". " + SystemUtil.htmlToString((ToolAll.parseBaseAllJson(option.get(j).getOption()))));
            lists.add(map);
        }

        // A stem containing <p> or <img is shown in the WebView and the plain title is hidden.
        // Every builder repeats this check and the same page template.
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);


        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));

        }
        danXuanAdapter = new DanXuanAdapter(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);

        ToolAll.setListViewHeightBasedOnChildren(lv_write);

        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //填写答案
                if (isKans) {
                    // A tap marks the row, shows its letter as the user's answer, and grades it by
                    // comparing that letter with wenti.
                    danXuanAdapter.setSelectIndex(position);
                    tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[position]));
                    tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                    data.clear();

                    if (ToolAll.optionLetters[position].equals(wenti)) {
                        // Content joins examId, a 1/0 correctness flag, the answer and examType
                        // with "[-]". For examId 42, answer "B" and type 1, a correct answer gives
                        // "42[-]1[-]B[-]1".
                        data.put("Content", examId + "[-]1[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                        ((ExamMain5) getActivity()).show(2);
                        tvAnswer.setText(Html.fromHtml("回答正确"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                        ((ExamMain5) getActivity()).show(1);
                        tvAnswer.setText(Html.fromHtml("回答错误"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
                    // UserID, UserToken and ChapterID come from the static fields set by the
                    // latest newInstance call.
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    // The on-screen result is decided locally before the request goes out.
                    // showJson, the AllView callback in this class, only logs the reply.
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);

                    // A non-zero kaoshis keeps the list tappable and the answer panel hidden. Zero
                    // locks the list and opens the panel, hiding the analysis when its text is
                    // empty.
                    if (kaoshis != 0) {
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
            }
        });

    }


    //多选题
    private void duoxuan() {
        // The confirm handler is installed before duoXuanAdapter is created. It reads the adapter
        // only when clicked, after this method has finished.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //填写答案
                if (isKans) {
                    // A non-null state entry at index i counts as selected. The letters are joined
                    // plainly in s for grading, and with commas in s1 for Content. Selecting rows
                    // 0 and 2 gives two letters in s and a trailing comma in s1, which is trimmed
                    // off to form s2.
                    HashMap<Integer, Boolean> hashMap = duoXuanAdapter.state;
                    String s = "";
                    String s1 = "";
                    for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                        if (hashMap.get((i)) != null) {
                            s = s + ToolAll.optionLetters[i];
                            s1 = s1 + ToolAll.optionLetters[i] + ",";
                        }
                    }
                    data.clear();
                    // With nothing selected, the answer shows "-" and no request is sent, but the
                    // lock or unlock step below still runs.
                    if ("".equals(s)) {
                        tvMyAnswer.setText(Html.fromHtml("-"));
                    } else {
                        tvMyAnswer.setText(Html.fromHtml(s));
                        String s2 = s1.substring(0, s1.length() - 1);
                        // s follows row order, so it matches wenti only when the key lists its
                        // letters in that same order.
                        if (s.equals(wenti)) {
                            data.put("Content", examId + "[-]1[-]" + s2 + "[-]" + examType);
                            ((ExamMain5) getActivity()).show(2);
                            tvAnswer.setText(Html.fromHtml("回答正确"));
                            tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                        } else {
                            data.put("Content", examId + "[-]0[-]" + s2 + "[-]" + examType);
                            ((ExamMain5) getActivity()).show(1);
                            tvAnswer.setText(Html.fromHtml("回答错误"));
                            tvAnswer.setTextColor(getResources().getColor(R.color.error));
                        }
                        data.put("UserID", userIDs);
                        data.put("UserToken", userTokens);
                        data.put("ChapterID", tids);
                        Log.i("aaaaaaa", data.get("Content"));
                        allPresenter.getAllJson(AllHttp.saveAnswer, data);
                    }

                    // duoXuanAdapter.answer(1) runs again here only in the zero-kaoshis branch.
                    if (kaoshis != 0) {
                        lv_write.setEnabled(true);
                        btnConfirm.setClickable(true);
                        ll_write.setVisibility(View.GONE);
                    } else {
                        lv_write.setEnabled(false);
                        btnConfirm.setClickable(false);
                        duoXuanAdapter.answer(1);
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

        lists = new ArrayList<>();
        //内容显示
        for (int j = 0; j < option.size(); j++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[j], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(j).getOption())));
            lists.add(map);
        }

        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);

            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);

        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));

        }
        duoXuanAdapter = new DuoXuanAdapter(lists, getActivity());
        lv_write.setAdapter(duoXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap only toggles that row's checkbox. The selection is read when confirm
                // is pressed.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                }

            }
        });
    }

    /**
     * Builds a fixed two-row list: row 0 is keyed "0" and shows "对", and row 1 is keyed "1" and
     * shows "错".
     */
    private void panduanti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        lists = new ArrayList<>();
        //内容显示
        for (int j = 0; j < 2; j++) {
            map = new HashMap<>();
            if (j == 0) {
                map.put("0", "对");
                lists.add(map);
            } else {
                map.put("1", "错");
                lists.add(map);
            }
        }
        panDuanAdapter = new PanDuanAdapter(lists, getActivity());
        lv_write.setAdapter(panDuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //填写答案
                if (isKans) {
                    // The list is disabled on the first tap, so later taps are ignored unless the
                    // non-zero kaoshis branch enables it again.
                    lv_write.setEnabled(false);
                    tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                    tvAnalysis.setText(Html.fromHtml(analysis));
                    // An answer of "0" is displayed as 错误 and anything else as 正确. Row 0 is
                    // displayed as 正确 and row 1 as 错误.
                    tvCankaoAnswer.setText(Html.fromHtml("0".equals(answer) ? "错误" : "正确"));
                    tvMyAnswer.setText(Html.fromHtml(position == 0 ? "正确" : "错误"));
                    panDuanAdapter.setSelectIndex(position);
                    data.clear();
                    // answer must be an integer string, or parseInt throws before anything is
                    // sent.
                    if (position == Integer.parseInt(answer)) {
                        data.put("Content", examId + "[-]0[-]0[-]" + examType);
                        ((ExamMain5) getActivity()).show(1);
                        tvAnswer.setText(Html.fromHtml("回答错误"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    } else {
                        data.put("Content", examId + "[-]1[-]1" + "[-]" + examType);
                        ((ExamMain5) getActivity()).show(2);
                        tvAnswer.setText(Html.fromHtml("回答正确"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                    if (kaoshis != 0) {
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
            }
        });
    }

    /***
     * 参考答案为答案各位数字之和
     */
    private void baoguanbianma() {
        // The reference shown is the digit sum of the key, so "123" gives 6. Every character must
        // be a digit, or parseInt throws.
        char[] charArray = wenti.toCharArray();
        int sum = 0;
        for (int i = 0; i < charArray.length; i++) {
            sum = sum + Integer.parseInt(charArray[i] + "");
        }
        tvCankaoAnswer.setText(Html.fromHtml(sum + ""));
        btnConfirm.setVisibility(View.VISIBLE);
        // sum is reassigned in the loop, so the anonymous listener needs this final copy.
        int finalSum = sum;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //填写答案
                if (isKans) {
                    // Reads the adapter's two answer maps over indices below getCount, then
                    // appends the group 1 value to the group 0 value. The result is compared with
                    // the sum as text: values 1 and 2 give "12", which matches a sum of 12.
                    HashMap<Integer, Integer> hashMap = baoGuanAdapter.group0Answers;
                    HashMap<Integer, Integer> hashMap1 = baoGuanAdapter.group1Answers;

                    String s = "";
                    for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                        if (hashMap.get(i) != null) {
                            s = "" + hashMap.get(i);
                        }
                    }

                    String s2 = "";
                    for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                        if (hashMap1.get(i) != null) {
                            s2 = "" + hashMap1.get(i);
                        }
                    }
                    s += s2;
                    tvMyAnswer.setText(Html.fromHtml(s));
                    lv_write.setEnabled(false);
                    data.clear();
                    // Empty input shows "-" and skips both the request and the lock or unlock
                    // step.
                    if ("".equals(s)) {
                        tvMyAnswer.setText(Html.fromHtml("-"));
                    } else {
                        if (s.equals(finalSum + "")) {
                            data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                            ((ExamMain5) getActivity()).show(2);
                            tvAnswer.setText(Html.fromHtml("回答正确"));
                            tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                        } else {
                            data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                            ((ExamMain5) getActivity()).show(1);
                        }
                        data.put("UserID", userIDs);
                        data.put("UserToken", userTokens);
                        data.put("ChapterID", tids);
                        Log.i("aaaaaaa", data.get("Content"));
                        allPresenter.getAllJson(AllHttp.saveAnswer, data);


                        if (kaoshis != 0) {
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
            }
        });

        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }


    //填空题
    private void tiankongti() {
        // Fill-in uses the copy panel. The key goes into tvCankaoCopy or webv_cankao_copy now, and
        // ll_write_copy becomes visible on confirm or through kan.
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        tvCankaoCopy.setText(Html.fromHtml(""));
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (isKans) {
                    tvAnswerCopy.setVisibility(View.VISIBLE);
                    llSb.setVisibility(View.VISIBLE);
                    // The input is read from the first visible row of lv_write, so
                    // TianKongAdapter's first row must hold an EditText with the id et.
                    View view = lv_write.getChildAt(0);
                    EditText editText = (EditText) view.findViewById(R.id.et);
                    data.clear();
                    // Grading is an exact, case-sensitive match with wenti, so any difference in
                    // spacing counts as wrong.
                    if (editText.getText().toString().equals(wenti)) {//填写内容与答案一致
                        tvAnswerCopy.setText(Html.fromHtml("回答正确"));
                        tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                        ((ExamMain5) getActivity()).show(2);
                        data.put("Content", examId + "[-]1[-]" + editText.getText().toString() + "[-]" + examType);
                    } else {
                        ((ExamMain5) getActivity()).show(1);
                        data.put("Content", examId + "[-]0[-]" + editText.getText().toString() + "[-]" + examType);
                    }
                    lv_write.setEnabled(false);
                    // Content is built in both cases, but the request is sent and the typed answer
                    // shown only when the input is non-empty.
                    if (!"".equals(editText.getText().toString())) {
                        tvMyAnswerCopy.setText(Html.fromHtml(editText.getText().toString()));
                        data.put("UserID", userIDs);
                        data.put("UserToken", userTokens);
                        data.put("ChapterID", tids);
                        Log.i("aaaaaaa", data.get("Content"));
                        allPresenter.getAllJson(AllHttp.saveAnswer, data);
                    }

                    // These types toggle ll_write_copy instead of ll_write. When kaoshis is zero,
                    // the typed text goes to answer(1) and confirm is locked.
                    if (kaoshis != 0) {
                        ll_write_copy.setEnabled(true);
                        btnConfirm.setClickable(true);
                        ll_write_copy.setVisibility(View.GONE);
                    } else {
                        tianKongAdapter.answer(1, editText.getText().toString());
                        ll_write_copy.setEnabled(false);
                        btnConfirm.setClickable(false);
                        ll_write_copy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }


    /**
     * 简答题 和名词解释题 是一样的处理方案
     */
    private void jiandati_mingcijieshi() {
        // Short-answer and term types share the fill-in layout and adapter but are never graded. A
        // non-empty answer is sent with flag 0 and triggers show(0).
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        L.e("简答题显示答案" + wenti);
        tvCankaoCopy.setText(Html.fromHtml(""));
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (isKans) {
                    View view = lv_write.getChildAt(0);
                    EditText editText = (EditText) view.findViewById(R.id.et);
                    if (!"".equals(editText.getText().toString())) {
                        ((ExamMain5) getActivity()).show(0);
                        data.clear();
                        // For examId 42, type 7 and the text "abc", Content is "42[-]0[-]abc[-]7".
                        data.put("Content", examId + "[-]0[-]" + editText.getText().toString() + "[-]" + examType);
                        data.put("UserID", userIDs);
                        data.put("UserToken", userTokens);
                        data.put("ChapterID", tids);
                        Log.i("aaaaaaa", data.get("Content"));
                        allPresenter.getAllJson(AllHttp.saveAnswer, data);
                    }

                    lv_write.setEnabled(false);
                    if (kaoshis != 0) {
                        ll_write_copy.setEnabled(true);
                        btnConfirm.setClickable(true);
                        ll_write_copy.setVisibility(View.GONE);
                    } else {
                        tianKongAdapter.answer(1, editText.getText().toString());
                        ll_write_copy.setEnabled(false);
                        btnConfirm.setClickable(false);
                        ll_write_copy.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        tianKongAdapter = new TianKongAdapter(getActivity());
        lv_write.setAdapter(tianKongAdapter);
    }

    //对比题 配伍题
    private void bijiaoti_peiwuti() {
        // Matching types show the shared option list as the title and one row per stem. Confirm
        // hands off to bijiao_peiwu.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                bijiao_peiwu();
            }
        });
        // Each option adds its letter, ". ", its text and "<br />". The final 6 characters, the
        // length of "<br />", are then cut off.
        peiwu_title = "";
        for (int j = 0; j < option.size(); j++) {
            peiwu_title += ToolAll.optionLetters[j] + ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(j).getOption()) + "<br />");
        }
        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - "<br />".length());

        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n</head>\n<body><div id=\"font\">" + peiwu_title.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }

        lists = new ArrayList<>();
        // examWenti and answer are both split on "|" and paired by index, so "x|y" with "A|B"
        // gives the rows {x=A} and {y=B}. answer needs at least as many parts as examWenti, or
        // split[j] throws.
        String[] strings = examWenti.split("\\|");
        Log.d("wenti", strings.length + "");
        String[] split = answer.split("\\|");
        for (int j = 0; j < strings.length; j++) {
            map = new HashMap<>();
            map.put(strings[j], split[j]);
            lists.add(map);
        }
        // The adapter gets the option count along with the stem rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    String peiwu_title = "";

    /**
     * 对比题和配伍题共用的提交处理
     */
    public void bijiao_peiwu() {
        // Locks the list, then reads the adapter's picks from mData using indices 0 to size - 1,
        // so the keys must run consecutively from 0.
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        HashMap<Integer, String> hashMap = peiWuAdapter.mData;
        String s = "";
        String s2 = "";
        // Blank or null picks become "-" in s2. Picks "A", "" and "C" give "A|-|C|", which is
        // shown as "A|-|C" once the trailing bar is dropped.
        for (int i = 0; i < hashMap.size(); i++) {
            String s1 = hashMap.get(i);
            s += s1;
            if (!"".equals(s1) && s1 != null) {
                s2 += s1 + "|";
            } else {
                s2 += "-|";
            }
        }
        data.clear();
        // If every pick is empty, the answer shows "-" and nothing is sent, though the panel step
        // below still runs.
        if ("".equals(s)) {
            tvMyAnswer.setText(Html.fromHtml("-"));
        } else {
            tvMyAnswer.setText(Html.fromHtml(s2.substring(0, s2.length() - 1)));

            // Grading compares the displayed texts. For these types tvCankaoAnswer holds the whole
            // answer, so "A|-|C" matches only a key written exactly that way.
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain5) getActivity()).show(2);
                tvAnswer.setText(Html.fromHtml("回答正确"));
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain5) getActivity()).show(1);
            }
            data.put("UserID", userIDs);
            data.put("UserToken", userTokens);
            data.put("ChapterID", tids);
            Log.i("aaaaaaa", data.get("Content"));
            allPresenter.getAllJson(AllHttp.saveAnswer, data);
        }
        if (kaoshis != 0) {
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            // When kaoshis is zero, setSelectIndex(1) is called on the adapter, confirm is locked
            // and the panel opens with its analysis.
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

    //案例分析
    int maxDescripLine = 4;

    /**
     * Shows the case text collapsed to maxDescripLine lines, with a toggle arrow, and hands the
     * sub-questions to AnLiAdapter together with the session values.
     */
    private void anliti() {
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle, getActivity()), null));
        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine);
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Posted so that the line count is read after layout. The arrow appears only when the text
        // wraps past maxDescripLine lines.
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });

        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            // A per-listener toggle that starts false, so the first click expands.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                tvAnliTitle.clearAnimation();
                final int deltaValue;
                // Each click animates from the current height, so a click during a running
                // animation starts from wherever the height has reached.
                final int startValue = tvAnliTitle.getHeight();
                if (isExpand) {
                    // Expanding targets line height times line count. With 40 px lines, 10 lines
                    // and a 160 px start, the delta is 240.
                    deltaValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount() - startValue;
                    RotateAnimation rotateAnimation = new RotateAnimation(
                            0, 180, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(350);
                    // fillAfter keeps the arrow at its end angle once the 350 ms rotation
                    // finishes.
                    rotateAnimation.setFillAfter(true);
                    btvBtv.startAnimation(rotateAnimation);

                } else {
                    deltaValue = tvAnliTitle.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation rotateAnimation = new RotateAnimation(
                            180, 0, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setDuration(350);
                    rotateAnimation.setFillAfter(true);
                    btvBtv.startAnimation(rotateAnimation);
                }
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation t) {

                        // The height is capped at 200 dp converted to pixels. If that is 300 px, a
                        // height of 280 mid-animation is kept, but 400 at the end is clamped to
                        // 300.
                        if (startValue + deltaValue * interpolatedTime > SystemUtil.dipTopx(getActivity(), 200)) {
                            tvAnliTitle.setHeight(SystemUtil.dipTopx(getActivity(), 200));
                        } else {
                            tvAnliTitle.setHeight((int) (startValue + deltaValue
                                    * interpolatedTime));
                        }

                    }
                };
                animation.setDuration(350);
                tvAnliTitle.startAnimation(animation);
            }
        });


        // The static anlis and session fields are passed in, so the adapter gets whatever the
        // latest onViewCreated and newInstance stored.
        anLiAdapter = new AnLiAdapter(
                (ArrayList<AnliList>) anlis, getActivity(), userIDs, userTokens, tids, kaoshis);
        lv_write.setAdapter(anLiAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        count++;
    }


    /**
     * Puts the page into review: it calls show(1), locks confirm and the list, then opens the
     * panel that fits the type. Any exception, such as one raised before the views are bound, is
     * swallowed and DtkKan is still set, so onViewCreated calls kan again once the views exist.
     */
    public void kan() {
        try {
            //填写答案
            ((ExamMain5) getActivity()).show(1);
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            // Case questions re-enable the list after the general lock, so their sub-question rows
            // stay usable.
            if (!"".equals(anlitxt)) {

                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else if (examType == 6 || examType == 7 || examType == 13) {
                // Fill-in and short-answer types open the copy panel and pass the current input,
                // or empty text when there is no first row with an et field.
                ll_write_copy.setVisibility(View.VISIBLE);

                ((ExamMain5) getActivity()).show(0);
                View view = lv_write.getChildAt(0);
                EditText editText = view != null ? (EditText) view.findViewById(R.id.et) : null;
                tianKongAdapter.answer(1, editText != null ? editText.getText().toString() : "");
            } else if (examType == 11 || examType == 12) {
                // Review only shows the key: the picks are locked, and grading and sending stay with the confirm button.
                peiWuAdapter.setSelectIndex(1);
                ll_write.setVisibility(View.VISIBLE);
            } else {
                // Every other type opens the answer panel and hides the analysis when its text is
                // empty.
                ll_write.setVisibility(View.VISIBLE);
                if ("".equals(tvAnalysis.getText().toString()) || tvAnalysis.getText().toString() == null) {
                    tvAnalysis.setVisibility(View.GONE);
                } else {
                    tvAnalysis.setVisibility(View.VISIBLE);
                }
            }
            // Posted so the scroll happens after the newly shown panels are laid out. Errors there
            // are ignored.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (Exception e) {
                    }
                }
            });
            // Set at the end of both paths, so a failed attempt is still repeated from
            // onViewCreated.
            DtkKan = true;
        } catch (Exception e) {
            DtkKan = true;
        }
    }

    /**
     * Created together with the fragment, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private Handler handler = new Handler();


    /**
     * Exposes examId without changing any state.
     */
    public int collection() {
        return examId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so methods that touch views must wait for the
        // next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * saveAnswer replies are only logged, and nothing in this class reacts to them.
     */
    @Override
    public void showJson(String string) {
        Log.i("sssssssss", string);
    }

    /**
     * Text counts as HTML when it contains "<p>" or "<img". Any other markup, such as "<br />",
     * still goes to a TextView through Html.fromHtml. str must not be null.
     */
    private boolean isHtml(String str) {
        if (str.indexOf("<p>") != -1) {
            L.e(str);
        }
        if (str.indexOf("<p>") != -1 || str.indexOf("<img") != -1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Turns JavaScript on at every page start and finish, and injects the image click script once
     * a page finishes.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Runs after each load, so images in the newly loaded page also get click handlers.
            addImageClickListner(view);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }

    }

    // 继承自Object类
    public class JavascriptInterface {
        private Context context;

        /**
         * context is the activity passed in setWebview, and it is used to start
         * ShowWebImageActivity.
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        // 定义JS需要调用的方法
        // 被JS调用的方法必须加入@JavascriptInterface注解

        @android.webkit.JavascriptInterface
        public void openImage(String img) {

            // The page's image src is passed as the "image" extra. WebView calls methods marked
            // @JavascriptInterface on a background thread rather than the main thread.
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    /**
     * All three WebViews get the same setup and register the same JavaScript name, imagelistner,
     * which the injected click script calls.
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

    // 注入js函数监听
    private void addImageClickListner(WebView view) {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }


    /**
     * Restyles the fixed views, each adapter that exists, and the three WebView pages through
     * their load_night or load_day functions. onViewCreated calls it with MyApp.isNight.
     */
    public void changeTheme(boolean Night){
        if (Night){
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

            if (anLiAdapter != null) {
                anLiAdapter.setTheme(true);
            }
            if (peiWuAdapter != null) {
                peiWuAdapter.setTheme(true);
            }
            if (danXuanAdapter != null) {
                danXuanAdapter.setTheme(true);
            }
            if (duoXuanAdapter != null) {
                duoXuanAdapter.setTheme(true);
            }
            if (panDuanAdapter != null) {
                panDuanAdapter.setTheme(true);
            }
            if (baoGuanAdapter != null) {
                baoGuanAdapter.setTheme(true);
            }
            if (tianKongAdapter != null) {
                tianKongAdapter.setTheme(true);
            }
            // Each page is built with MyApp.webjs in its template. load_night must be defined
            // there for this call to have any effect, and the same holds for load_day below.
            webview.loadUrl("javascript:load_night()");
            webv_cankao_copy.loadUrl("javascript:load_night()");
            webv_cankao_answer.loadUrl("javascript:load_night()");
        }else {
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

            if (anLiAdapter != null) {
                anLiAdapter.setTheme(false);
            }
            if (peiWuAdapter != null) {
                peiWuAdapter.setTheme(false);
            }
            if (danXuanAdapter != null) {
                danXuanAdapter.setTheme(false);
            }
            if (duoXuanAdapter != null) {
                duoXuanAdapter.setTheme(false);
            }
            if (panDuanAdapter != null) {
                panDuanAdapter.setTheme(false);
            }
            if (baoGuanAdapter != null) {
                baoGuanAdapter.setTheme(false);
            }
            if (tianKongAdapter != null) {
                tianKongAdapter.setTheme(false);
            }
            webview.loadUrl("javascript:load_day()");
            webv_cankao_copy.loadUrl("javascript:load_day()");
            webv_cankao_answer.loadUrl("javascript:load_day()");
        }
    }


}
