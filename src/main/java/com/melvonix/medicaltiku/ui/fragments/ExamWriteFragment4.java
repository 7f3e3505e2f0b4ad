/*
 * Shows one exam question, takes the user's answer, grades most question types on the device and
 * sends a result record through AllPresenter to AllHttp.saveAnswer. newInstance packs the question
 * into the fragment arguments. onViewCreated reads them back, normalises the reference answer into
 * wenti and chooses a builder by examType, or the case-study builder when anlitxt is non-empty.
 * The builder sets an adapter on lv_write and installs a row or confirm-button handler. Each
 * handler fills data, calls the host ExamMain4's show, then either calls tiao when kaoshis is
 * nonzero or reveals the answer area. The static anlis, count and kaoshis are shared by every
 * instance.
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
import com.melvonix.medicaltiku.ui.activity.ExamMain4;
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
 * Implements AllView so AllPresenter can report back. showJson only logs the saveAnswer response,
 * and the progress and error callbacks are empty, so the outcome of a save never changes the
 * screen.
 */
public class ExamWriteFragment4 extends Fragment implements AllView {
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_exam_type)
    TextView tv_exam_type;
    @Bind(R.id.tv_exam_title)
    TextView tv_exam_title;
    @Bind(R.id.lv_write)
    ListView lv_write;
    /**
     * Scratch fields reused by the builders. Each builder assigns a fresh list, adds one fresh
     * single-entry map per row, and passes the list to its adapter.
     */
    Map<String, String> map;
    List<Map<String, String>> lists;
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
     * Both feedback buttons share this handler. The Intent carries examId as text under "tids" and
     * a query-style string under "Error"; with ClassID "12" that string is
     * "&ChapterID=12&PaperID=0".
     */
    @OnClick({R.id.error_fb, R.id.error_fb2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.error_fb:
            case R.id.error_fb2:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", "" + examId).putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=0"));
                break;
        }
    }

    @Bind(R.id.write_num)
    public TextView write_num;
    /**
     * The parcelled choice list from the arguments. The builders for types 1 to 3, 11 and 12
     * iterate it, so for those types it must be non-null.
     */
    ArrayList<OptionList> option;

    public int examId;
    /**
     * Raw reference answer from the arguments. wenti holds its normalised form, and the multi-part
     * builders split this raw value themselves.
     */
    String answer;

    String analysis;

    int examType;


    /**
     * Only the adapter for this question's type is ever created; the rest stay null. That is why
     * setTvSize and changeTheme null-check each one.
     */
    DanXuanAdapter danXuanAdapter;

    DuoXuanAdapter duoXuanAdapter;

    PanDuanAdapter panDuanAdapter;

    BaoGuanAdapter baoGuanAdapter;

    TianKongAdapter tianKongAdapter;

    PeiWuAdapter peiWuAdapter;

    AnLiAdapter anLiAdapter;

    /**
     * One request map shared by every submit path. Each path clears it and then puts the single
     * "Content" key, so getAllJson only ever receives the latest record.
     */
    private Map<String, String> data = new HashMap<String, String>();

    /**
     * Host activity, cached in onCreateView; the submit handlers call tiao on it when kaoshis is
     * nonzero.
     */
    private ExamMain4 activity;

    String examWenti;

    /**
     * ClassID is overwritten from the arguments in onViewCreated. setcount reaches write_num only
     * in onViewCreated, and only when it is non-empty, so it must be set before the view is
     * created.
     */
    public String ClassID = "";
    public String setcount = "";

    String anlitxt;

    /**
     * Reference answer after onViewCreated. For types 1 to 4 the separators are stripped, so "A,
     * C" becomes "AC"; for higher types it is answer unchanged. Handlers compare the user's input
     * with it.
     */
    String wenti = "";
    String peiwu_title = "";
    /**
     * Number of lines the case text shows while collapsed. It is also the line count above which
     * the expand arrow is shown.
     */
    int maxDescripLine = 4;


    /**
     * @param count       第几题
     * @param examId      题目id
     * @param examType    题目类型
     * @param examWenti   题目文字
     * @param analysis    解析
     * @param anlitxt     案例分析题
     * @param ClassID     章节ID
     */
    public static ExamWriteFragment4 newInstance(int count, int examId, int examType, String examWenti,
                                                 ArrayList<OptionList> option, String answer, String analysis, String anlitxt,
                                                 ArrayList<AnliList> anli, int kaoshis, String ClassID) {
        // Besides filling the arguments, this has static side effects. A non-null anli is appended
        // to the shared anlis, and kaoshis is overwritten, so the value from the most recent call
        // applies to every instance.
        ExamWriteFragment4 examWriteFragment = new ExamWriteFragment4();
        if (anli != null) {
            anlis.add(anli);
        }
        ExamWriteFragment4.kaoshis = kaoshis;
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putInt("examId", examId);
        bundle.putInt("examType", examType);
        bundle.putString("examWenti", examWenti);
        bundle.putParcelableArrayList("option", option);
        bundle.putString("answer", answer);
        bundle.putString("analysis", analysis);
        bundle.putString("anlitxt", anlitxt);
        bundle.putString("ClassID", ClassID);
        // anliIndex records where anli landed in anlis; for example, the third non-null anli is
        // stored at index 2. Without a non-null anli the key is absent, and anliti falls back to
        // count.
        if (anli != null) {
            bundle.putInt("anliIndex", anlis.size() - 1);
        }
        examWriteFragment.setArguments(bundle);
        return examWriteFragment;
    }

    /**
     * These live for the whole process and are shared by all instances. anlis only grows, because
     * nothing here removes entries. count is reset by onViewCreated and incremented by anliti.
     * kaoshis decides which branch every submit handler takes after grading.
     */
    static ArrayList<ArrayList<AnliList>> anlis = new ArrayList<>();
    static int count = 0;
    static int kaoshis = 0;

    /**
     * Created in onCreateView with this fragment as its AllView; every handler sends its record
     * through it.
     */
    private AllPresenter allPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_write2, container, false);
        // setWebview must come after binding because it configures the bound WebViews. The host
        // must be an ExamMain4, because it is cast to that type a few lines below.
        ButterKnife.bind(this, view);
        setWebview();//设置webview
        lv_write.setFocusable(false);// 让listview失去焦点，否则将从listview的第二行开始显示
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        activity = (ExamMain4) getActivity();

        allPresenter = new AllPresenter(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty setcount leaves write_num with whatever text the layout gives it.
        if (!setcount.equals("")) {
            write_num.setText(setcount);
        }
        // Resetting the static count means the anliIndex fallback in anliti reads index 0, because
        // anliti runs later in this same method and nothing in between changes count.
        count = 0;
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        Bundle bundle = getArguments();
        ClassID = bundle.getString("ClassID");
        anlitxt = bundle.getString("anlitxt");
        examId = bundle.getInt("examId");
        examType = bundle.getInt("examType");
        examWenti = bundle.getString("examWenti");
        answer = bundle.getString("answer");
        option = bundle.getParcelableArrayList("option");
        analysis = bundle.getString("analysis");
        // Each pass overwrites the same view, so only the last pass shows. With count 2 the loop
        // ends at i = 2 and the case label reads "3 [案例分析题]". The plain type label depends only on
        // examType and is the same on every pass.
        for (int i = 0; i <= bundle.getInt("count"); i++) {
            if (!"".equals(anlitxt)) {
                tvAnliType.setText(Html.fromHtml((i + 1) + " [案例分析题]"));
            } else {

                tv_exam_type.setText(Html.fromHtml(" [" + ToolAll.QUESTIONTYPES[examType] + "]"));
            }

        }
        btnConfirm.setVisibility(View.GONE);
        // Types 1 to 4 split the key on ASCII commas, full-width commas or whitespace and join the
        // parts with no separator, so "A，B C" gives "ABC" and multi-choice keys compare as letter
        // strings. Higher types keep the key whole. answer must be non-null here.
        String[] ss = examType <= 4 ? answer.split(",|，|\\s+") : new String[]{answer};
        wenti = "";
        for (int i = 0; i < ss.length; i++) {
            wenti += ss[i];
        }

        // A key containing "<p>" or "<img" is loaded into the reference WebView, with images
        // capped at 90% width. Any other key is rendered as HTML text in the correct colour.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }

        // Each TextView gets its own URLImageParser2, so the images in the analysis load into the
        // view that shows them.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));

        // A non-empty anlitxt takes precedence over examType. Types 2 and 3 share duoxuan, 7 and
        // 13 share jiandati_mingcijieshi, and 11 and 12 share bijiaoti_peiwuti. Any other type
        // leaves lv_write without an adapter.
        if (!"".equals(anlitxt)) {
            anliti();
        } else if (examType == 1) {
            danxuan();
        } else if (examType == 2) {
            duoxuan();
        } else if (examType == 3) {
            duoxuan();
        } else if (examType == 4) {
            // A type 4 key must parse as an integer. The value 1 shows 对 as the reference; any
            // other value shows 错.
            int s = Integer.parseInt(wenti);
            if (s == 1) {
                tvCankaoAnswer.setText(Html.fromHtml("对"));
            } else {
                tvCankaoAnswer.setText(Html.fromHtml("错"));
            }

            panduanti();
        } else if (examType == 5) {
            baoguanbianma();
        } else if (examType == 6) {
            tiankongti();
        } else if (examType == 7) {
            jiandati_mingcijieshi();
        } else if (examType == 13) {
            jiandati_mingcijieshi();
        } else if (examType == 11) {
            bijiaoti_peiwuti();
        } else if (examType == 12) {
            bijiaoti_peiwuti();
        }

        // DtkKan is true only if kan() already ran on this fragment instance, so a recreated view
        // goes back into the review state.
        if (DtkKan) {
            kan();
        }
        // Theme and text size are applied last so they also reach the adapter the builder has just
        // created.
        changeTheme(MyApp.isNight);
        setTvSize(MyApp.textsize);
    }

    /**
     * 设置文字大小
     *
     * @param textsize
     */
    public void setTvSize(float textsize) {
        // Only the single-choice, multi-choice and 对/错 adapters get the size; the other adapters
        // keep their own.
        tv_exam_title.setTextSize(textsize);
        btnConfirm.setTextSize(textsize);

        write_tv01.setTextSize(textsize);
        write_tv02.setTextSize(textsize);
        write_tv03.setTextSize(textsize);
        write_tv04.setTextSize(textsize);

        if (danXuanAdapter != null) {
            danXuanAdapter.setTvSize(textsize);
        }
        if (duoXuanAdapter != null) {
            duoXuanAdapter.setTvSize(textsize);
        }
        if (panDuanAdapter != null) {
            panDuanAdapter.setTvSize(textsize);
        }
    }


    /**
     * Single choice. Each option becomes a one-entry map from optionLetters[i] to ". " plus its
     * text. The text after the first "." is used; if the split leaves no second part, the text
     * after "、" is used, and failing that the whole option. For example, "1.Heparin" gives ".
     * Heparin" under optionLetters[0].
     */
    private void danxuan() {
        lists = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            try {
                map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("\\.", 2)[1]));
            } catch (Exception e) {
                try {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("、")[1]));
                } catch (Exception e2) {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption()));
                }
            }
            lists.add(map);

        }

        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);

        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));

        }
        danXuanAdapter = new DanXuanAdapter(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grading compares the tapped letter with wenti, so a single-choice key must
                // reduce to exactly one letter. The record reads
                // examId[-]flag[-]letter[-]examType; for examId 57 with a wrong tap on the second
                // option it is "57[-]0[-]" + optionLetters[1] + "[-]1".
                danXuanAdapter.setSelectIndex(position);
                tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[position]));
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                data.clear();
                if (ToolAll.optionLetters[position].equals(wenti)) {
                    data.put("Content", examId + "[-]" + 1 + "[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain4) getActivity()).show(2);
                    tvAnswer.setText(Html.fromHtml("回答正确"));
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    data.put("Content", examId + "[-]" + 0 + "[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain4) getActivity()).show(1);
                    tvAnswer.setText(Html.fromHtml("回答错误"));
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                }

                // When kaoshis is nonzero the list stays enabled, so every later tap grades and
                // sends again. When kaoshis is 0 the list is locked after the first tap.
                allPresenter.getAllJson(AllHttp.saveAnswer, data);//保存答案
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    // The analysis is shown only if it rendered to non-empty text.
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                        tvAnalysis.setVisibility(View.VISIBLE);
                    else
                        tvAnalysis.setVisibility(View.GONE);
                }
            }
        });
    }


    private void duoxuan() {
        // Multi-choice: the confirm button submits, and row taps only toggle checkboxes. The
        // handler is installed before duoXuanAdapter exists but reads it only on click, after it
        // has been created below.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null entry at index i in the adapter's state map means option i is
                // selected. With options 0 and 2 selected, the local wenti is optionLetters[0] +
                // optionLetters[2], and answer holds the same letters with a comma after each; the
                // trailing comma is cut below.
                HashMap<Integer, Boolean> states = duoXuanAdapter.state;
                String wenti = "";
                String answer = "";
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (states.get(i) != null) {
                        wenti += ToolAll.optionLetters[i];
                        answer += ToolAll.optionLetters[i] + ",";
                    }
                }
                data.clear();
                // With nothing selected, "-" is shown and nothing is saved, but the kaoshis branch
                // below still runs, so the question closes, or tiao is called, unanswered.
                if ("".equals(wenti)) {
                    tvMyAnswer.setText(Html.fromHtml("-"));
                } else {
                    tvMyAnswer.setText(Html.fromHtml(wenti));
                    answer = answer.substring(0, answer.length() - 1);
                    // The outer wenti is the separator-stripped key. Selections are gathered in
                    // option order, so they match only a key whose letters are also in option
                    // order.
                    if (wenti.equals(ExamWriteFragment4.this.wenti)) {
                        data.put("Content", examId + "[-]" + 1 + "[-]" + answer + "[-]" + examType);
                        ((ExamMain4) getActivity()).show(2);
                        tvAnswer.setText(Html.fromHtml("回答正确"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]" + 0 + "[-]" + answer + "[-]" + examType);
                        ((ExamMain4) getActivity()).show(1);
                        tvAnswer.setText(Html.fromHtml("回答错误"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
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
                    duoXuanAdapter.answer(1);
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                        tvAnalysis.setVisibility(View.VISIBLE);
                    else
                        tvAnalysis.setVisibility(View.GONE);
                }
            }
        });
        lists = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            try {
                // Unlike danxuan, the split on "、" is tried before the split on the first ".".
                map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("、")[1]));
            } catch (Exception e) {
                try {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption().split("\\.", 2)[1]));
                } catch (Exception e2) {
                    map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(option.get(i).getOption()));
                }
            }
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);

        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));

        }

        duoXuanAdapter = new DuoXuanAdapter(lists, getActivity());
        lv_write.setAdapter(duoXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap anywhere on a row flips that row's checkbox. The confirm handler reads the
                // selection from duoXuanAdapter.state, not from the checkboxes.
                CheckBox c = ((CheckBox) view.findViewById(R.id.cb_duoxuan_check));
                if (c.isChecked()) {
                    c.setChecked(false);
                } else {
                    c.setChecked(true);
                }
            }
        });
    }

    /**
     * 对/错 question with two fixed rows: row 0 is 对 and row 1 is 错. The key uses the opposite
     * coding, 1 for 对 and 0 for 错, which is why a match below is graded wrong.
     */
    private void panduanti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {

            tv_exam_title.setText(Html.fromHtml(examWenti));

        }

        lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            map = new HashMap<String, String>();
            if (i == 0) {
                map.put("0", "对");
                lists.add(map);
            } else {
                map.put("1", "错");
                lists.add(map);
            }
        }
        panDuanAdapter = new PanDuanAdapter(lists, getActivity());
        lv_write.setAdapter(panDuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                tvAnalysis.setText(Html.fromHtml(analysis));
                // The reference text follows the key: "0" shows 错误 and any other value shows 正确.
                tvCankaoAnswer.setText(Html.fromHtml("0".equals(answer) ? "错误" : "正确"));
                if (position == 0) {
                    tvMyAnswer.setText(Html.fromHtml("正确"));
                } else {
                    tvMyAnswer.setText(Html.fromHtml("错误"));
                }
                panDuanAdapter.setSelectIndex(position);
                data.clear();
                // Worked case with key "1" (对): tapping row 0 gives 0 ≠ 1 and is graded right;
                // tapping row 1 gives 1 = 1 and is graded wrong. In the record, the third field
                // repeats the flag instead of holding the tapped row.
                if (position == Integer.parseInt(answer)) {
                    data.put("Content", examId + "[-]" + 0 + "[-]" + 0 + "[-]" + examType);
                    ((ExamMain4) getActivity()).show(1);
                    tvAnswer.setText(Html.fromHtml("回答错误"));
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                } else {
                    data.put("Content", examId + "[-]" + 1 + "[-]" + 1 + "[-]" + examType);
                    ((ExamMain4) getActivity()).show(2);
                    tvAnswer.setText(Html.fromHtml("回答正确"));
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                Log.i("aaaaaaa", data.get("Content"));
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                        tvAnalysis.setVisibility(View.VISIBLE);
                    else
                        tvAnalysis.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The reference shown is the digit sum of wenti, so "1234" gives 10. Every character must be a
     * digit or parseInt throws. The confirm handler is installed before baoGuanAdapter is created
     * at the end of this method.
     */
    private void baoguanbianma() {
        char[] cs = wenti.toCharArray();
        int sum = 0;
        for (int i = 0; i < cs.length; i++) {
            sum += Integer.parseInt("" + cs[i]);
        }
        tvCankaoAnswer.setText(Html.fromHtml("" + sum));
        btnConfirm.setVisibility(View.VISIBLE);
        final int finalSum = sum;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter keeps two selection maps; for each one, the value at the highest
                // index that has one wins. The answer joins the two values as text, so picks 1 and
                // 0 give "10", which matches a key whose digits sum to 10.
                HashMap statesgroup0 = baoGuanAdapter.group0Answers;
                HashMap statesgroup1 = baoGuanAdapter.group1Answers;
                String wenti0 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (statesgroup0.get(i) != null) {
                        wenti0 = "" + statesgroup0.get(i);
                    }
                }
                String wenti1 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (statesgroup1.get(i) != null) {
                        wenti1 = "" + statesgroup1.get(i);
                    }
                }
                String wenti = wenti0 + wenti1;
                tvMyAnswer.setText(Html.fromHtml(wenti));
                lv_write.setEnabled(false);
                data.clear();
                // An empty answer shows "-" and skips both saving and the kaoshis branch, so the
                // confirm button stays clickable.
                if ("".equals(wenti)) {
                    tvMyAnswer.setText(Html.fromHtml("-"));
                } else {
                    if (wenti.equals(finalSum + "")) {
                        // The saved answer is read back from tvMyAnswer, which holds the text
                        // after HTML rendering.
                        data.put("Content", examId + "[-]" + 1 + "[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain4) getActivity()).show(2);
                        tvAnswer.setText(Html.fromHtml("回答正确"));
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]" + 0 + "[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain4) getActivity()).show(1);
                    }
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
                        if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                            tvAnalysis.setVisibility(View.VISIBLE);
                        else
                            tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);

        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));

        }
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
    }

    private void tiankongti() {
        // Fill-in-the-blank. The answer is typed into the EditText in the first list row and must
        // equal wenti exactly, with no trimming or case folding.
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {

            tv_exam_title.setText(Html.fromHtml(examWenti));

        }
        // Clearing the text first leaves tvCankaoCopy empty when the key is HTML and goes to
        // webv_cankao_copy instead.
        tvCankaoCopy.setText(Html.fromHtml(""));
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));

        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAnswerCopy.setVisibility(View.VISIBLE);
                ExamWriteFragment4.this.llSb.setVisibility(View.VISIBLE);
                // getChildAt only returns child views that are attached, so this needs the first
                // row to have been laid out before confirm is pressed.
                View view = lv_write.getChildAt(0);
                final EditText et = (EditText) view.findViewById(R.id.et);
                data.clear();
                if (et.getText().toString().equals(wenti)) {
                    tvAnswerCopy.setText(Html.fromHtml("回答正确"));
                    tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                    ((ExamMain4) getActivity()).show(2);
                    data.put("Content", examId + "[-]" + 1 + "[-]" + et.getText().toString() + "[-]" + examType);
                } else {
                    ((ExamMain4) getActivity()).show(1);
                    data.put("Content", examId + "[-]" + 0 + "[-]" + et.getText().toString() + "[-]" + examType);
                }

                lv_write.setEnabled(false);
                // The grade is worked out even for an empty answer, but it is shown and saved only
                // when some text was entered.
                if (!"".equals(et.getText().toString())) {
                    tvMyAnswerCopy.setText(Html.fromHtml(et.getText().toString()));
                    Log.i("aaaaaaa", data.get("Content"));
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }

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

    private void jiandati_mingcijieshi() {
        // Free-text types 7 and 13 use the same layout as fill-in-the-blank but are not graded.
        // The record always carries flag 0, and show is called with 0.
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {

            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        tvCankaoCopy.setText(Html.fromHtml(""));
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = lv_write.getChildAt(0);
                EditText et = (EditText) view.findViewById(R.id.et);
                // An empty answer sends nothing, but the question is still closed below.
                if (!"".equals(et.getText().toString())) {
                    ((ExamMain4) getActivity()).show(0);
                    data.clear();
                    data.put("Content", examId + "[-]" + 0 + "[-]" + et.getText().toString() + "[-]" + examType);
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
     * 比较题、配伍题
     */
    private void bijiaoti_peiwuti() {
        // The confirm button hands grading to bijiao_peiwu; rows have no tap handler here, so
        // picks are made inside PeiWuAdapter's rows.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bijiao_peiwu();
            }
        });

        peiwu_title = "";
        // The options become the question text, one per line. Two options give optionLetters[0] +
        // ". x<br />" + optionLetters[1] + ". y" once the final break is cut. The cut needs at
        // least one option.
        for (int i = 0; i < option.size(); i++) {
            peiwu_title += ToolAll.optionLetters[i] + ". " + SystemUtil.htmlToString(option.get(i).getOption()) + "<br />";
        }
        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - "<br />".length());

        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" + MyApp.webjs + "<head>\n" + "</head>\n" + "<body>" + "<div id=\"font\">" + peiwu_title.replace("<img", "<img style=\'max-width:90%;height:auto;\'") + "</div>" + "</body>\n" + "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }

        lists = new ArrayList<>();
        // examWenti holds the stems separated by "|", and answer holds the keys in the same order.
        // Row i maps stem i to key i, so "Q1|Q2" with "A|C" gives {Q1=A} and {Q2=C}. answer needs
        // at least as many parts as examWenti.
        String[] titles = examWenti.split("\\|");
        Log.d("wenti", "" + titles.length);

        String[] anss = answer.split("\\|");
        for (int i = 0; i < titles.length; i++) {
            map = new HashMap<>();
            map.put(titles[i], anss[i]);
            lists.add(map);
        }

        // The adapter receives the option count together with the stem-to-key rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);

        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
    }


    /**
     * 配伍题判断对错
     */
    public void bijiao_peiwu() {
        // Grades by comparing text. The picks are joined with "|" and compared with
        // tvCankaoAnswer, which onViewCreated filled with the whole key when the key is not HTML.
        // So "A|C" matches only picks A then C.
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);//设置ListView不能点击
        HashMap<Integer, String> mPeiWuData = peiWuAdapter.mData;//有答案对应的 position和 value
        String wenti = "";
        String answer = "";
        // mData is read by index from 0 to size−1. An empty pick is written as "-", so picks {0=A,
        // 1=""} give "A|-".
        for (int i = 0; i < mPeiWuData.size(); i++) {
            String value = mPeiWuData.get(i);
            wenti += value;
            if (!"".equals(value) && value != null) {
                answer += value + "|";
            } else {
                answer += "-|";
            }
        }
        data.clear();
        // If nothing was picked, "-" is shown and nothing is saved, but the kaoshis branch below
        // still runs.
        if ("".equals(wenti)) {
            tvMyAnswer.setText(Html.fromHtml("-"));
        } else {
            answer = answer.substring(0, answer.length() - 1);
            tvMyAnswer.setText(Html.fromHtml(answer));
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]" + 1 + "[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain4) getActivity()).show(2);
                tvAnswer.setText(Html.fromHtml("回答正确"));
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                data.put("Content", examId + "[-]" + 0 + "[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain4) getActivity()).show(1);
            }
            Log.i("aaaaaaa", data.get("Content"));
            allPresenter.getAllJson(AllHttp.saveAnswer, data);
        }
        if (kaoshis != 0) {
            activity.tiao();
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            peiWuAdapter.setSelectIndex(1);
            ll_write.setEnabled(false);
            btnConfirm.setClickable(false);
            ll_write.setVisibility(View.VISIBLE);
            if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                tvAnalysis.setVisibility(View.VISIBLE);
            else
                tvAnalysis.setVisibility(View.GONE);
        }
    }

    /**
     * Case-study layout. It hides the normal title row, shows the case text collapsed to
     * maxDescripLine lines, and fills the list from the anlis entry this instance was created
     * with.
     */
    private void anliti() {
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle, getActivity()), null));
        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine);
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The line count is only known after layout, so whether the arrow shows is decided in a
        // posted runnable.
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });

        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            // The expanded state lives in this listener, so the case text starts collapsed every
            // time anliti runs.
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                // Clearing the running animation first makes startValue the height reached so far,
                // so a tap mid-animation reverses from there.
                tvAnliTitle.clearAnimation();
                final int deltaValue;
                final int startValue = tvAnliTitle.getHeight();
                if (isExpand) {
                    // Worked case: line height 40 px, 7 lines, collapsed height 160 px. Expanding
                    // gives delta 280 − 160 = 120, and at interpolated time 0.5 the height is 220
                    // px.
                    deltaValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    // fillAfter keeps the arrow at its end angle: 180 after expanding, 0 after
                    // collapsing.
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                } else {
                    deltaValue = tvAnliTitle.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                }
                // This animation draws nothing itself. Each frame it only sets the height to
                // startValue plus delta times the interpolated time.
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

        // Takes this instance's case rows by anliIndex, or by count when the key is absent.
        // AnLiAdapter also receives the shared kaoshis.
        ArrayList<AnliList> anliLists = anlis.get(getArguments().getInt("anliIndex", count));
        anLiAdapter = new AnLiAdapter(anliLists, getActivity(), "", "", "", kaoshis);
        lv_write.setAdapter(anLiAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);//防止ScrollView会与ListView发生冲突，导致ListView只显示一条数据
        // Incremented after use; onViewCreated resets it before the next instance builds its view.
        count++;
    }

    /**
     * Must run after the page has loaded so that the img elements exist; MyWebViewClient calls it
     * from onPageFinished. window.imagelistner resolves only in the WebViews where setWebview
     * registered a JavascriptInterface under that name.
     */
    private void addImageClickListner(WebView view) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Installed on all three WebViews by setWebview. It turns JavaScript on at page start and
     * finish and injects the image tap hook once the page has finished. The URL and error
     * overrides just call the WebViewClient defaults.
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

    /**
     * Puts the question into review. It calls show(1), locks the confirm button and the list, and
     * reveals the answer area for the type. The whole body is guarded, and DtkKan becomes true on
     * both paths, so onViewCreated replays this after the view is recreated even if this attempt
     * threw partway.
     */
    public void kan() {
        try {
            ((ExamMain4) getActivity()).show(1);
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            // Case studies turn the list back on after the lock above, so their rows stay usable
            // during review.
            if (!"".equals(anlitxt)) {
                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else if (examType == 6 || examType == 7 || examType == 13) {
                ll_write_copy.setVisibility(View.VISIBLE);
                ((ExamMain4) getActivity()).show(0);
                // The first row may not be laid out yet, so its text falls back to "" before being
                // passed to tianKongAdapter.
                View view1 = lv_write.getChildAt(0);
                EditText e = view1 != null ? (EditText) view1.findViewById(R.id.et) : null;
                tianKongAdapter.answer(1, e != null ? e.getText().toString() : "");
            } else if ((examType == 11 || examType == 12)) {
                // Review only shows the key: the picks are locked, and grading and sending stay with the confirm button.
                peiWuAdapter.setSelectIndex(1);
                ll_write.setVisibility(View.VISIBLE);

            } else {
                ll_write.setVisibility(View.VISIBLE);
                if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null)
                    tvAnalysis.setVisibility(View.VISIBLE);
                else
                    tvAnalysis.setVisibility(View.GONE);
            }
            // Posted so the scroll to the bottom happens after the views made visible above have
            // been laid out.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    } catch (Exception e) {

                    }

                }
            });
            DtkKan = true;

        } catch (Exception e) {

            DtkKan = true;
        }

    }

    /**
     * Set by kan() and never cleared. It lives on the fragment instance, so it outlasts view
     * destruction.
     */
    private boolean DtkKan = false;
    /**
     * Uses the Looper of the thread that constructs the fragment; kan posts its scroll through it.
     */
    private Handler handler = new Handler();

    /**
     * Returns the question id. examId is set from the arguments in onViewCreated, so before then
     * this returns 0.
     */
    public int collection() {
        return examId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound view field is null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    public void showJson(String json) {
        Log.i("sssssssss", json);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String error) {

    }

    /**
     * Treats text as HTML only if it contains "<p>" or "<img". Other markup, such as a lone <br
     * />, still goes to a TextView through Html.fromHtml. Text containing "<p>" is also logged
     * through L.e. infos must be non-null.
     */
    private boolean isHtml(String infos) {
        if (infos.indexOf("<p>") != -1) {
            L.e(infos);
        }
        if (infos.indexOf("<p>") != -1 || infos.indexOf("<img") != -1) {
            return true;
        }
        return false;
    }

    private void setWebview() {
        // Each of the three WebViews gets JavaScript, its own "imagelistner" bridge built on the
        // host activity, and a MyWebViewClient. This runs from onCreateView, before any builder
        // loads a page, so every page load triggers the image hook.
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


    // JS调用android的方法
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface // 仍然必不可少
        public void openImage(String img) {
            // Opens the tapped image: the img src from the page goes to ShowWebImageActivity as
            // the "image" extra, started from the context given at construction.
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }

    }


    /**
     * Swaps backgrounds and text colours between the night and day resources. Adapters change only
     * if this fragment created them, so in practice just the one for the current type. The
     * WebViews are told through a page function, load_night or load_day, which has an effect only
     * if the page, prefixed with MyApp.webjs, defines it.
     */
    public void changeTheme(boolean isNight) {
        if (isNight) {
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
