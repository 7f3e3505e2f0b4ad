/*
 * Shows one exam question inside an ExamMain6 host: it reads the question text, options, answer
 * key and analysis from its arguments, builds the matching input list for the question type, and
 * grades the user's answer against the key. onViewCreated picks a per-type builder (single choice,
 * multi choice, true/false, a digit-sum coding question, fill-in, free text, matching, or case
 * study); each builder fills lv_write with an adapter and wires a row click or the confirm button.
 * Every submission is written into the shared data map and sent through AllPresenter to
 * AllHttp.saveAnswer, and the host is told the outcome through show(). kan() switches the page
 * into review mode, showing the key and locking the inputs, and the DtkKan flag makes that survive
 * view recreation. Question text or answer HTML that holds <p> or <img> goes to a WebView whose
 * images open a full-screen viewer through a JavaScript bridge.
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
import com.melvonix.medicaltiku.bean.beanlist.AnliList;
import com.melvonix.medicaltiku.bean.beanlist.OptionList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.ErrorfeedbackActivity;
import com.melvonix.medicaltiku.ui.activity.ExamMain6;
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

public class ExamWriteFragment6 extends Fragment implements AllView {

    /**
     * These views are filled by the generated ExamWriteFragment6$$ViewBinder during onCreateView
     * and set back to null in onDestroyView, so they must only be touched while the view exists.
     */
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
    /**
     * Static, so it is shared by every instance: onViewCreated resets it to 0 and anliti() raises
     * it by one.
     */
    static int count = 0;
    /**
     * Set in onCreateView by casting the host, so the fragment only works inside an ExamMain6.
     */
    private ExamMain6 activity;
    private AllPresenter allPresenter;
    DanXuanAdapter danXuanAdapter;
    PeiWuAdapter peiWuAdapter;
    DuoXuanAdapter duoXuanAdapter;
    PanDuanAdapter panDuanAdapter;
    BaoGuanAdapter baoGuanAdapter;
    TianKongAdapter tianKongAdapter;
    AnLiAdapter anLiAdapter;
    private int buncount;
    Map<String, String> map;
    /**
     * Request parameters for saveAnswer; one map is reused, and each submit path clears it before
     * adding the new entries.
     */
    private Map<String, String> data = new HashMap<>();
    /**
     * Each row is a one-entry map of key to display text, and the whole list is handed to the
     * type's adapter.
     */
    List<Map<String, String>> lists;
    int examType, examId;
    private ArrayList<AnliList> anlis = new ArrayList<>();
    /**
     * answer is the raw key from the arguments, examWenti the question text, and anlitxt the case
     * text; a non-empty anlitxt selects the case-study layout.
     */
    String answer, examWenti, anlitxt;
    ArrayList<OptionList> option;
    /**
     * wenti holds the answer key joined into one string by onViewCreated, and it is what the
     * single-choice, multi-choice, coding and fill-in paths compare against.
     */
    String wenti = "", peiwu_title = "";
    /**
     * Number of lines the case text shows while collapsed.
     */
    int maxDescripLine = 4;
    /**
     * Review-mode flag: once set by kan(), onViewCreated calls kan() again after every view
     * rebuild.
     */
    private boolean DtkKan = false;
    private Handler handler = new Handler();
    String analysis;

    /**
     * These are static, so every instance reads the values passed to the most recent newInstance
     * call, and they are not kept in the arguments bundle.
     */
    static int kaoshis;
    static String userIDs, userTokens, tids;

    /**
     * Both feedback buttons open the error-feedback screen for this question. With examId 37 and
     * ClassID "12", the extras are tids "37" and Error "&ChapterID=12&PaperID=0".
     */
    @OnClick({R.id.error_fb, R.id.error_fb2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.error_fb:
            case R.id.error_fb2:
                // 纠错
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class)
                        .putExtra("tids", "" + examId)
                        .putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=0"));
                break;
        }
    }
    /**
     * Factory: the question data goes into the arguments Bundle, which Android restores when the
     * fragment is recreated, while the user and session values go into the static fields.
     */
    public static ExamWriteFragment6 newInstance(int c, int examId, int examType, String examWenti,
                                                ArrayList<OptionList> option, String answer, String analysis
            , String anlitxt, ArrayList<AnliList> anliList, int kaoshis, String userIDs, String userTokens, String tids, String ClassID) {
        ExamWriteFragment6 fragment = new ExamWriteFragment6();
        // Assigns the static fields through the instance, so this overwrites the values every
        // other instance of the class sees.
        fragment.kaoshis = kaoshis;
        fragment.userIDs = userIDs;
        fragment.userTokens = userTokens;
        fragment.tids = tids;
        // count is the number of the question in the set; onViewCreated uses it to number the
        // case-study label.
        Bundle bundle = new Bundle();
        bundle.putSerializable("anli", anliList);
        bundle.putInt("count", c);
        bundle.putInt("examId", examId);
        bundle.putInt("examType", examType);
        bundle.putString("examWenti", examWenti);
        bundle.putParcelableArrayList("option", option);
        bundle.putString("answer", answer);
        bundle.putString("analysis", analysis);
        bundle.putString("anlitxt", anlitxt);
        bundle.putString("ClassID", ClassID);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setWebview runs before any content is loaded, so the bridge and page-finished hook
        // already exist when the first page arrives.
        View view = inflater.inflate(R.layout.activity_write, container, false);
        ButterKnife.bind(this, view);
        L.e("fragment onCreateView" + examWenti);
        setWebview();
        // Stops the list from taking focus, so the surrounding ScrollView stays at the top instead
        // of jumping down to the list.
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        activity = (ExamMain6) getActivity();
        // The presenter calls back into this fragment through the AllView methods below, so its
        // replies end up in showJson or showError.
        allPresenter = new AllPresenter(this);
        return view;
    }

    /**
     * Set from the arguments in onViewCreated and used only to build the feedback extras in
     * OnClick.
     */
    private String ClassID = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resets the shared counter for each new view, so anliti() leaves it at 1 for a case-study
        // question.
        count = 0;
        // Everything below reads from the arguments, so a recreated fragment rebuilds the same
        // question without the caller's help.
        Bundle args = getArguments();
        anlis = (ArrayList) args.get("anli");
        ClassID = args.getString("ClassID");
        anlitxt = args.getString("anlitxt");
        examId = args.getInt("examId");
        examType = args.getInt("examType");
        examWenti = args.getString("examWenti");
        L.e("fragment onViewCreated" + examWenti);
        answer = args.getString("answer");
        option = args.getParcelableArrayList("option");
        analysis = args.getString("analysis");
        // Each pass overwrites the same label, so only the last pass shows: with count 2 the case
        // label reads "3 [案例分析题]". Without case text, the type name comes from
        // ToolAll.questionTypes indexed by examType.
        for (int i = 0; i <= args.getInt("count"); i++) {
            if (!"".equals(anlitxt)) {
                tvAnliType.setText((i + 1) + " [案例分析题]");
            } else {
                tv_exam_type.setText(" [" + ToolAll.questionTypes[examType] + "]");
            }
        }
        // The confirm button starts hidden; only the builders that need an explicit submit show it
        // again.
        btnConfirm.setVisibility(View.GONE);
        // For types up to 4 the key is split on ASCII or full-width commas or whitespace and then
        // joined, so "A, C" becomes "AC"; other types keep the key whole.
        String[] dan = examType <= 4 ? answer.split(",|，|\\s+") : new String[]{answer};
        wenti = "";
        for (int j = 0; j < dan.length; j++) {
            wenti += dan[j];
        }
        // HTML keys that contain <p> or <img go to the WebView with images scaled to 90% width;
        // anything else is rendered as styled text in the answer color.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }
        // Both analysis views get the same text, and URLImageParser2 supplies the images for any
        // <img> tags in it.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));
        // Case text takes priority over examType; otherwise the type number picks the builder, and
        // types 2 and 3, 7 and 13, and 11 and 12 each share one builder. Any other type leaves the
        // list empty.
        if (!"".equals(this.anlitxt)) {
            anliti();
        } else {
            if (examType == 1) {
                danxuan();
            } else if (examType == 2) {
                duoxuan();
            } else if (examType == 3) {
                duoxuan();
            } else if (examType == 4) {
                // The true/false key must be an integer string here, or parseInt throws; "1"
                // displays 对 and any other number displays 错.
                if (Integer.parseInt(wenti) == 1) {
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
        }
        // Re-applies review mode after the view is rebuilt, once kan() has been called before.
        if (DtkKan) {
            kan();
        }
    }

    /**
     * Single choice: a tap on a row is itself the submission, so this path has no confirm button.
     */
    private void danxuan() {
        lists = new ArrayList<>();
        for (int j = 0; j < option.size(); j++) {
            map = new HashMap<>();
            // Row key is the option's letter and the value is its plain text; the options list
            // must not have more entries than ToolAll.optionLetters.
            map.put(ToolAll.optionLetters[j], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(j).getOption())));
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // The adapter is created after lists is filled, and the item listener below reads
        // danXuanAdapter when a row is tapped.
        danXuanAdapter = new DanXuanAdapter(lists, getActivity());
        lv_write.setAdapter(danXuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                danXuanAdapter.setSelectIndex(i);
                tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[i]));
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                data.clear();
                // Compares the tapped letter with the joined key, so a single-choice key must be
                // exactly one letter once separators are removed.
                if (ToolAll.optionLetters[i].equals(wenti)) {
                    // Content has the form id[-]flag[-]choice[-]type, with flag 1 for correct;
                    // question 37, pick B, type 1 gives "37[-]1[-]B[-]1".
                    data.put("Content", examId + "[-]1[-]" + ToolAll.optionLetters[i] + "[-]" + examType);
                    ((ExamMain6) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    data.put("Content", examId + "[-]0[-]" + ToolAll.optionLetters[i] + "[-]" + examType);
                    ((ExamMain6) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                }
                data.put("UserID", userIDs);
                data.put("UserToken", userTokens);
                data.put("ChapterID", tids);
                if (!ExamMain6.linktid.equals("")) {
                    data.put("linktid", ExamMain6.linktid);
                }
                // Sent on every tap, so each tap that reaches here saves another answer.
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                // When kaoshis is non-zero the host's tiao() is called and the answer panel stays
                // hidden; when it is 0 the list is locked and the panel with the key and analysis
                // is shown.
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Multiple choice (types 2 and 3): row taps only toggle checkboxes, and grading waits for the
     * confirm button.
     */
    private void duoxuan() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter's state map has a non-null entry at each chosen row index, and rows
                // are read in index order, so the letters come out sorted by position.
                HashMap<Integer, Boolean> state = duoXuanAdapter.state;
                String s = "";
                String sp = "";
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (state.get(i) != null) {
                        s += ToolAll.optionLetters[i];
                        sp += ToolAll.optionLetters[i] + ",";
                    }
                }
                data.clear();
                // With nothing chosen, "-" is shown and no request is sent, but the page below is
                // still locked or advanced.
                if ("".equals(s)) {
                    tvMyAnswer.setText("-");
                } else {
                    tvMyAnswer.setText(Html.fromHtml(s));
                    // The comma form drops its trailing comma for the request, while the compact
                    // form is compared with the key: if rows 0 and 2 are the letters A and C, s is
                    // "AC" and s1 is "A,C".
                    String s1 = sp.substring(0, sp.length() - 1);
                    if (s.equals(wenti)) {
                        data.put("Content", examId + "[-]1[-]" + s1 + "[-]" + examType);
                        ((ExamMain6) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + s1 + "[-]" + examType);
                        ((ExamMain6) getActivity()).show(1);
                        tvAnswer.setText("回答错误");
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    if (!ExamMain6.linktid.equals("")) {
                        data.put("linktid", ExamMain6.linktid);
                    }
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
                    // answer(1) is called on the adapter only when the page stays on this
                    // question.
                    duoXuanAdapter.answer(1);
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The options list is built after the listener is set up; the listener reads
        // duoXuanAdapter only when clicked, by which point it has been assigned below.
        lists = new ArrayList<>();
        for (int j = 0; j < option.size(); j++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[j], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(j).getOption())));
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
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
        // Toggles the checkbox inside the tapped row; the box must have id cb_duoxuan_check in the
        // row layout.
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
            }
        });
    }

    /**
     * True/false: a fixed two-row list of 对 and 错, submitted by tapping a row.
     */
    private void panduanti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        lists = new ArrayList<>();
        // Row 0 is keyed "0" for 对 and row 1 keyed "1" for 错, so the tapped row index is what the
        // tap handler receives.
        for (int i = 0; i < 2; i++) {
            map = new HashMap<>();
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
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Locks the list at the first tap so a second tap cannot submit again.
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                tvAnalysis.setText(Html.fromHtml(analysis));
                // The key shown here is "错误" only when the raw answer is exactly "0"; any other
                // value shows "正确".
                tvCankaoAnswer.setText("0".equals(answer) ? "错误" : "正确");
                tvMyAnswer.setText(i == 0 ? "正确" : "错误");
                panDuanAdapter.setSelectIndex(i);
                data.clear();
                if (i == Integer.parseInt(answer)) {
                    data.put("Content", examId + "[-]0[-]0[-]" + examType);
                    ((ExamMain6) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                } else {
                    data.put("Content", examId + "[-]1[-]1[-]" + examType);
                    ((ExamMain6) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                data.put("UserID", userIDs);
                data.put("UserToken", userTokens);
                data.put("ChapterID", tids);
                Log.i("aaaaaaa", data.get("Content"));
                if (!ExamMain6.linktid.equals("")) {
                    data.put("linktid", ExamMain6.linktid);
                }
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                if (kaoshis != 0) {
                    activity.tiao();
                    lv_write.setEnabled(true);
                    ll_write.setVisibility(View.GONE);
                } else {
                    lv_write.setEnabled(false);
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Coding question: the reference value shown is the sum of the key's digits, so a key of "123"
     * displays 6; any non-digit character in the key makes parseInt throw.
     */
    private void baoguanbianma() {
        int zong = 0;
        char[] chars = wenti.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            zong += Integer.parseInt(chars[i] + "");
        }
        tvCankaoAnswer.setText(zong + "");
        btnConfirm.setVisibility(View.VISIBLE);
        // Copied into a final local so the click listener below can capture it.
        final int finalSum = zong;
        // The listener reads baoGuanAdapter only when clicked, after the adapter below has been
        // assigned.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap group0Answers = baoGuanAdapter.group0Answers;
                HashMap group1Answers = baoGuanAdapter.group1Answers;
                String s0 = "";
                String s1 = "";
                // Scans every row and keeps only the last non-null pick from each group, so a
                // later row overrides an earlier one.
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (group0Answers.get(i) != null) {
                        s0 = group0Answers.get(i) + "";
                    }
                }
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (group1Answers.get(i) != null) {
                        s1 = group1Answers.get(i) + "";
                    }
                }
                // The two picks are joined as text, not added: picks "1" and "2" give "12", which
                // matches a key such as "57" whose digits sum to 12.
                String sum0 = s0 + s1;
                tvMyAnswer.setText(sum0);
                lv_write.setEnabled(false);
                data.clear();

                // An empty pick shows "-" and skips both the request and the lock-or-advance step
                // below.
                if ("".equals(sum0)) {
                    tvMyAnswer.setText("-");
                } else {
                    if (sum0.equals(String.valueOf(finalSum))) {
                        data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain6) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain6) getActivity()).show(1);
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    if (!ExamMain6.linktid.equals("")) {
                        data.put("linktid", ExamMain6.linktid);
                    }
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
                        if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                            tvAnalysis.setVisibility(View.VISIBLE);
                        } else {
                            tvAnalysis.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // The adapter is created with no question data, and the rows come from the adapter itself.
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    /**
     * Fill-in: the user types into an EditText in the list's first row, and the reference answer
     * is placed in the copy panel that stays hidden until submit.
     */
    private void tiankongti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // Clears any previous text first, so the text view is blank when the key goes to the
        // WebView instead.
        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" +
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
            public void onClick(View view) {
                tvAnswerCopy.setVisibility(View.VISIBLE);
                llSb.setVisibility(View.VISIBLE);
                // getChildAt(0) is the first visible row, which must hold an EditText with id et;
                // if no row is laid out yet this is null and the click throws.
                View bb = lv_write.getChildAt(0);
                EditText et = (EditText) bb.findViewById(R.id.et);
                data.clear();
                // Exact, case-sensitive match of the typed text against the joined key, with no
                // trimming.
                if (et.getText().toString().equals(wenti)) {
                    tvAnswerCopy.setText("回答正确");
                    tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                    ((ExamMain6) getActivity()).show(2);
                    data.put("Content", examId + "[-]1[-]" + et.getText().toString() + "[-]" + examType);
                } else {
                    ((ExamMain6) getActivity()).show(1);
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                }
                lv_write.setEnabled(false);
                // An empty entry is still graded and reported to the host through show() above,
                // but nothing is sent to the server.
                if (!"".equals(et.getText().toString())) {
                    tvMyAnswerCopy.setText(Html.fromHtml(et.getText().toString()));
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    if (!ExamMain6.linktid.equals("")) {
                        data.put("linktid", ExamMain6.linktid);
                    }
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                // Same lock-or-advance split as the other types, applied to the copy panel instead
                // of ll_write.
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
     * Short answer and term explanation (types 7 and 13) reuse the fill-in layout but are never
     * graded.
     */
    private void jiandati_mingcijieshi() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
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
            public void onClick(View view) {
                View bb = lv_write.getChildAt(0);
                EditText et = (EditText) bb.findViewById(R.id.et);
                // Empty input sends nothing; otherwise the host gets show(0) and the request
                // always carries flag 0.
                if (!"".equals(et.getText().toString())) {
                    ((ExamMain6) getActivity()).show(0);
                    data.clear();
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    if (!ExamMain6.linktid.equals("")) {
                        data.put("linktid", ExamMain6.linktid);
                    }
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
     * Matching question (types 11 and 12): the options become the heading and each sub-question
     * becomes a row where the user picks a letter.
     */
    private void bijiaoti_peiwuti() {
        L.e("配伍题");
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bijiao_peiwu();
            }
        });
        peiwu_title = "";
        for (int i = 0; i < option.size(); i++) {
            // Each option is added with a trailing "<br />", so two options give "A. x<br />B.
            // y<br />" before trimming.
            peiwu_title += ToolAll.optionLetters[i] + ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())) + "<br />";
        }
        // Removes the last six-character "<br />"; option must not be empty, or the end index goes
        // negative and substring throws.
        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - 6);
        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    "<head>\n" +
                    "</head>\n" +
                    "<body><div id=\"font\">" + peiwu_title.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }
        lists = new ArrayList<>();
        // Sub-questions and their keys are both split on "|" and paired by position, so "q1|q2|q3"
        // with "A|B" yields two rows; the third index throws and is skipped by the catch.
        String[] keyWenti = examWenti.split("\\|");
        Log.d("wenti", keyWenti.length + "");
        String[] keyAnswer = answer.split("\\|");
        for (int i = 0; i < keyWenti.length; i++) {
            try {
                map = new HashMap<>();
                map.put(keyWenti[i], keyAnswer[i]);
                lists.add(map);
            } catch (Exception e) {
            }
        }
        // The adapter gets the option count so each row can offer that many letters.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    /**
     * Collects the matching picks, grades them against the shown key and sends the result; it runs
     * from the confirm button.
     */
    public void bijiao_peiwu() {
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        HashMap<Integer, String> mData = peiWuAdapter.mData;
        String joined = "";
        String separated = "";
        // Reads picks by index 0 to size-1 from the adapter's map, so the keys must run from 0
        // with no gaps.
        for (int i = 0; i < mData.size(); i++) {
            String value = mData.get(i);
            joined += value;
            // An empty or missing pick becomes "-", so picks A, none, C produce "A|-|C".
            if ("".equals(value) || value == null) {
                separated += "-|";
            } else {
                separated += value + "|";
            }
        }
        data.clear();
        // Concatenating a null adds the text "null", so joined is empty only when every pick is an
        // empty string or there are no picks; then "-" is shown and nothing is sent.
        if ("".equals(joined)) {
            tvMyAnswer.setText("-");
        } else {
            separated = separated.substring(0, separated.length() - 1);
            tvMyAnswer.setText(Html.fromHtml(separated));
            // Compares the rendered text of the key view with the rendered picks, so the key must
            // already be in the "A|B|C" form that onViewCreated put in tvCankaoAnswer.
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain6) getActivity()).show(2);
                tvAnswer.setText("回答正确");
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain6) getActivity()).show(1);
            }
            data.put("UserID", userIDs);
            data.put("UserToken", userTokens);
            data.put("ChapterID", tids);
            Log.i("aaaaaaa", data.get("Content"));
            if (!ExamMain6.linktid.equals("")) {
                data.put("linktid", ExamMain6.linktid);
            }
            allPresenter.getAllJson(AllHttp.saveAnswer, data);
        }
        // Same lock-or-advance split as the other types; setSelectIndex(1) is what puts the
        // adapter into its answered state here.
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
            if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                tvAnalysis.setVisibility(View.VISIBLE);
            } else {
                tvAnalysis.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Case study: shows the shared case text in a collapsible header, and the AnLiAdapter rows
     * hold the sub-questions with the session values they need to submit on their own.
     */
    private void anliti() {
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle, getActivity()), null));
        // The collapsed height is four line heights, and the scrolling movement method lets the
        // user scroll the rest while collapsed.
        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine);
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Line count is only known after layout, so the check is posted; the arrow appears only
        // when the text runs past four lines.
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        // isExpand belongs to this listener and starts false, so the first tap expands.
        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(View view) {
                isExpand = !isExpand;
                tvAnliTitle.clearAnimation();
                // Animates from the current height, so a tap during an animation starts from
                // wherever the text is now.
                final int startValue = tvAnliTitle.getHeight();
                int endValue = 0;
                if (isExpand) {
                    endValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount();
                    RotateAnimation rotate = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true); //动画终止时停留在最后一帧~不然会回到没有执行前的状态
                    btvBtv.startAnimation(rotate);
                } else {
                    endValue = tvAnliTitle.getLineHeight() * maxDescripLine;
                    RotateAnimation rotate = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(350);
                    rotate.setFillAfter(true); //动画终止时停留在最后一帧~不然会回到没有执行前的状态
                    btvBtv.startAnimation(rotate);
                }
                // With a line height of 40px, 10 lines and a start of 160px, the delta is 240; if
                // the 200dp cap is 300px, t=0.5 gives 280px and t=1 gives 300px instead of 400px.
                final int deltaValue = endValue - startValue;
                // 高度动画，最高不超过 200dp
                Animation heightAnimation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        if (startValue + deltaValue * interpolatedTime > (SystemUtil.dipTopx(getActivity(), 200))) {
                            tvAnliTitle.setHeight(SystemUtil.dipTopx(getActivity(), 200));
                        } else {
                            tvAnliTitle.setHeight((int) (startValue + deltaValue * interpolatedTime));
                        }
                    }
                };
                heightAnimation.setDuration(350);
                tvAnliTitle.startAnimation(heightAnimation);
            }
        });
        anLiAdapter = new AnLiAdapter(anlis, getActivity(), userIDs, userTokens, tids, kaoshis);
        lv_write.setAdapter(anLiAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        // Raises the shared static counter once for each case-study build.
        count++;
    }

    /**
     * Review mode: shows the key and locks the inputs without sending anything; the host may call
     * it before the view exists.
     */
    public void kan() {
        try {
            // Set before anything that can throw, so even a failed call leaves the flag on and
            // onViewCreated repeats the call once the views exist.
            DtkKan = true;
            ((ExamMain6) getActivity()).show(1);
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            // Case-study rows are put into their answered state but the list stays enabled, so the
            // sub-questions can still be scrolled and opened.
            if (!"".equals(anlitxt)) {
                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else {
                // Free-text types show the copy panel and pass the typed text to the adapter, or
                // "" when no first row or EditText exists yet.
                if (examType == 6 || examType == 7 || examType == 13) {
                    ll_write_copy.setVisibility(View.VISIBLE);
                    ((ExamMain6) getActivity()).show(0);
                    View bb = lv_write.getChildAt(0);
                    EditText et = bb != null ? (EditText) bb.findViewById(R.id.et) : null;
                    tianKongAdapter.answer(1, et != null ? et.getText().toString() : "");
                } else if (examType == 11 || examType == 12) {
                    // Review only shows the key: the picks are locked, and grading and sending stay with the confirm button.
                    peiWuAdapter.setSelectIndex(1);
                    ll_write.setVisibility(View.VISIBLE);
                } else {
                    ll_write.setVisibility(View.VISIBLE);
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
            // Posted so the scroll runs after the panels made visible above have been laid out;
            // any failure is ignored.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    } catch (Exception ex) {
                    }
                }
            });
        } catch (Exception e) {
            // Swallows errors from views or adapters that are not ready yet, leaving the rebuild
            // to onViewCreated.
            DtkKan = true;
        }
    }

    /**
     * Returns the question id read in onViewCreated, or 0 before that has run.
     */
    public int collection() {
        return examId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the builders and kan() must not run again until the view
        // is rebuilt.
        ButterKnife.unbind(this);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showJson(String jsonStr) {
        // The saveAnswer reply is only logged; no result is shown to the user.
        Log.e("医药题库", jsonStr);
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Counts text as HTML when it contains "<p>" or "<img"; other tags such as "<br />" alone keep
     * the text on the plain TextView path.
     */
    private boolean isHtml(String str) {
        if (str.indexOf("<p>") != -1) {
            L.e(str);
        }
        return str.indexOf("<p>") != -1 || str.indexOf("<img") != -1;
    }

    /**
     * Each of the three WebViews gets JavaScript, the bridge under the name "imagelistner", and a
     * client that injects the image click script once a page finishes.
     */
    private void setWebview() {
        webview.getSettings().setJavaScriptEnabled(true);
        // The name must match window.imagelistner in the injected script, or image taps find no
        // bridge.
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
    private void addImageClickListner(WebView webView) {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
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
     * Bridge object called from page JavaScript; it keeps the context it was given to start the
     * viewer.
     */
    public class JavascriptInterface{
        private Context context;
        public JavascriptInterface(Context context){
            this.context = context;
        }

        /**
         * The annotation is what exposes this method to page scripts on current Android versions;
         * without it openImage is unreachable from JavaScript.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Passes the tapped image's src URL to the viewer under the key "image".
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the default result, so links are handled by the WebView's default behavior.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Enables JavaScript again before the injection below, which depends on it.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner(view);

        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 开始加载网页时要做的工作
            view.getSettings().setJavaScriptEnabled(true);
            // Also enabled at page start, so scripts work from the first load onward.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 加载错误的时候会回调，在其中可做错误处理，比如再请求加载一次，或者提示404的错误页面
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }
}
