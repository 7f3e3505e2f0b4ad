/*
 * Shows one exam question and grades the learner's answer for each question type. newInstance
 * packs the question into the fragment arguments and stores the user credentials and the exam mode
 * in static fields. onViewCreated reads the arguments, renders the reference answer and the
 * analysis, then calls a per-type builder that fills lv_write with an adapter and wires either a
 * row click or the confirm button. Each submit path builds a "[-]"-separated Content string,
 * reports the result to the host ExamMain through show(), and posts the string with the user
 * fields to AllHttp.saveAnswer through AllPresenter. A nonzero kaoshis passes control to
 * activity.tiao(), while zero locks the input and reveals the key and the analysis. kan() reveals
 * the key without an answer, and changeTheme and setTvSize restyle the bound views and whichever
 * adapter exists.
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
import com.melvonix.medicaltiku.ui.activity.ExamMain;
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
 * Implements AllView so that AllPresenter can deliver results back. Only showJson does anything
 * here, and it only logs the reply, so the outcome of a saveAnswer post never reaches the UI.
 */
public class ExamWriteFragment extends Fragment implements AllView{
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_exam_type)
    TextView tv_exam_type;
    /**
     * Selects the per-type builder in onViewCreated and indexes ToolAll.questionTypes for the type
     * label. It is also the last field of every Content string sent to the server.
     */
    int examType;
    /**
     * The question stem. For types 11 and 12 it is instead a "|"-separated list of row stems, and
     * the option texts become the title.
     */
    String examWenti;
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
    @Bind(R.id.write_num)
    public TextView write_num;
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
     * Form fields for one saveAnswer post. The map is reused for every submit, and every submit
     * path clears it before filling it, so no keys from an earlier answer carry over.
     */
    private Map<String, String> data = new HashMap<String, String>();

    DanXuanAdapter danXuanAdapter;
    DuoXuanAdapter duoXuanAdapter;
    PanDuanAdapter panDuanAdapter;
    BaoGuanAdapter baoGuanAdapter;
    TianKongAdapter tianKongAdapter;
    AnLiAdapter anLiAdapter;
    PeiWuAdapter peiWuAdapter;

    private ExamMain activity;
    public int examId;//题目记录id 题目id
    private AllPresenter allPresenter;
    private ArrayList<AnliList> anlis = new ArrayList<>();
    /**
     * Static, so all instances share it: onViewCreated resets it to 0 and anliti increments it.
     */
    static int count = 0;
    /**
     * Chapter id sent with the feedback extras. onViewCreated overwrites it from the arguments.
     */
    public String ClassID = "";
    /**
     * When non-empty, onViewCreated copies it into write_num. It has to be assigned before the
     * view is created, or it will not be shown.
     */
    public String setcount = "";
    /**
     * These four values are static and shared by every ExamWriteFragment. newInstance overwrites
     * them on each call, so all live instances, including ones already on screen, send the
     * credentials and chapter id of the most recently created fragment and follow its exam mode.
     * Every submit handler treats a nonzero kaoshis as exam mode.
     */
    static int kaoshis;
    static String userIDs;
    static String userTokens;
    static String tids;
    /**
     * The reference answer as the graders compare it. onViewCreated builds it from answer,
     * removing separators for types up to 4 and keeping the whole answer for other types.
     */
    String wenti = "";
    String peiwu_title = "";
    ArrayList<OptionList> option;
    List<Map<String, String>> lists;
    Map<String, String> map;
    String analysis;
    String anlitxt;
    String answer;
    public View fragmentView;
    /**
     * Number of lines the case text shows when collapsed. It is also the threshold above which the
     * expand arrow btvBtv is shown.
     */
    int maxDescripLine = 4;
    /**
     * Set by kan(). When it is true, onViewCreated replays kan() after building the question, so a
     * view created after kan() was called, or a recreated view, still shows the answer.
     */
    private boolean DtkKan = false;
    /**
     * Created along with the fragment, so it posts to the looper of the thread that constructs the
     * fragment. kan() uses it to scroll after the current layout pass.
     */
    private Handler handler = new Handler();

    /**
     * Both feedback buttons open ErrorfeedbackActivity with identical extras. "tids" carries the
     * question's examId as text, not the static tids chapter id. "Error" is a query fragment: for
     * ClassID "12" it reads "&ChapterID=12&PaperID=0". ClassID is only read from the arguments in
     * onViewCreated.
     */
    @OnClick({R.id.error_fb, R.id.error_fb2})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.error_fb:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", "" + examId).putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=0"));
                break;
            case R.id.error_fb2:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", "" + examId).putExtra("Error", "&ChapterID=" + ClassID + "&PaperID=0"));
                break;
        }
    }

    /**
     * Only the four static values bypass the Bundle. Everything else goes into the arguments and
     * is read back in onViewCreated, so it survives fragment recreation, while the statics hold
     * whatever the latest call stored. danxuan, duoxuan and bijiaoti_peiwuti loop over option, so
     * it must be non-null for those types.
     */
    public static ExamWriteFragment newInstance(int count,int examid,int examtype,String examWenti,ArrayList<OptionList> option,String answer,String analysis,String anlitxt,ArrayList<AnliList> anli,int kaoshi,String userID,String userToken,String tid,String ClassID){
        ExamWriteFragment fragment = new ExamWriteFragment();
        kaoshis = kaoshi;
        userIDs = userID;
        userTokens = userToken;
        tids = tid;
        Bundle bundle = new Bundle();
        bundle.putSerializable("anli",anli);
        bundle.putInt("count",count);
        bundle.putInt("examId",examid);
        bundle.putInt("examType",examtype);
        bundle.putString("examWenti",examWenti);
        bundle.putParcelableArrayList("option",option);
        bundle.putString("answer",answer);
        bundle.putString("analysis",analysis);
        bundle.putString("anlitxt",anlitxt);
        bundle.putString("ClassID", ClassID);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Binds the views and configures the three WebViews before anything is loaded into them, so
     * the image-click bridge is present for the first page. activity stays null when the host is
     * not ExamMain. The exam-mode branches call activity.tiao(), and every submit handler casts
     * getActivity() to ExamMain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_write2, container, false);
        ButterKnife.bind(this, view);

        setWebview();

        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        allPresenter = new AllPresenter(this);
        if (getActivity() instanceof ExamMain) {
            activity = (ExamMain) getActivity();
        }
        fragmentView = view;
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(!(setcount.equals("")))
        write_num.setText(setcount);
        count = 0;
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        // 找到传过来的集合数据
        Bundle bundle = getArguments();
        // Every view creation rereads the whole question from the arguments. anlis comes back from
        // the Serializable that newInstance stored.
        anlis = (ArrayList<AnliList>) bundle.get("anli");
        ClassID = bundle.getString("ClassID");
        anlitxt = bundle.getString("anlitxt");
        examId = bundle.getInt("examId");
        examType = bundle.getInt("examType");
        examWenti = bundle.getString("examWenti");
        L.e("fragment onViewCreated" + examWenti);
        answer = bundle.getString("answer");
        option = bundle.getParcelableArrayList("option");
        analysis = bundle.getString("analysis");

        // The loop rewrites the same label c + 1 times, and only the last pass remains. With count
        // 2 and case text present, the label reads "3 [案例分析题]". Without case text, every pass
        // writes the type label from ToolAll.questionTypes[examType], so examType must be a valid
        // index into that array.
        int c = bundle.getInt("count");
        // 加载参考答案、答案解析，参考答案
        for (int i = 0; i <= c; i++) {
            if (!"".equals(anlitxt)) {
                tvAnliType.setText((i + 1) + " [案例分析题]");
            } else {
                tv_exam_type.setText(" [" + ToolAll.questionTypes[examType] + "]");
            }
        }

        btnConfirm.setVisibility(View.GONE);

        // For choice and true/false questions (types up to 4) strips ASCII commas, full-width commas
        // and whitespace: "A, C" becomes "AC" and "A|B|C" stays as it is. Other answers are kept
        // whole. answer must not be null.
        String str[] = examType <= 4 ? answer.split(",|，|\\s+") : new String[]{answer};
        // wenti is a field, so it is reset first; otherwise a second view creation on the same
        // instance would append to the previous key.
        wenti = "";
        for (int i = 0; i < str.length; i++) {
            wenti += str[i];
        }
        // A reference answer containing "<p>" or "<img" goes to webv_cankao_answer, which is then
        // made visible. Anything else is rendered as styled text in tvCankaoAnswer. The injected
        // img style keeps pictures within 90% of the page width.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }
        // The analysis is parsed twice, once for each panel. Each parse gets its own
        // URLImageParser2 bound to the TextView that will display it.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));

        // 加载列表
        if (!"".equals(anlitxt)) {
            // Any non-empty case text takes precedence over examType.
            anliti();
        } else if (examType == 1) {
            danxuan();
        } else if (examType == 2) {
            duoxuan();
        } else if (examType == 3) {
            duoxuan();
        } else if (examType == 4) {
            // Type 4 keys are digits: "1" shows 对 and any other number shows 错. A non-numeric key
            // makes parseInt throw. panduanti replaces this text when a row is tapped.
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

        // kan() is replayed only after the builder has run, because it uses the adapter built for
        // the type. Types without a branch above, such as 8, get no adapter and fall into kan()'s
        // last branch.
        if (DtkKan) {
            kan();
        }

        // Theme and text size are applied last so that they also reach the adapter just created.
        // The WebView pages loaded above are themed through script calls.
        changeTheme(MyApp.isNight);
        setTvSize(MyApp.textsize);

    }

    /**
     * Each row map holds a single entry from an option letter to ". " plus the option's plain
     * text, for example {"B": ". Aspirin"}. ToolAll.optionLetters needs at least option.size()
     * entries.
     */
    private void danxuan() {
        lists = new ArrayList<Map<String, String>>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())));
            lists.add(map);
        }

        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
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
                danXuanAdapter.setSelectIndex(position);
                tvMyAnswer.setText(Html.fromHtml(ToolAll.optionLetters[position]));
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                data.clear();
                // The tapped letter is compared with the joined key, so the type 1 key "B" matches
                // only row 1. For examId 57 a correct pick sends "57[-]1[-]B[-]1".
                if (ToolAll.optionLetters[position].equals(wenti)) {
                    data.put("Content", examId + "[-]1[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                } else {
                    data.put("Content", examId + "[-]0[-]" + ToolAll.optionLetters[position] + "[-]" + examType);
                    ((ExamMain) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                }

                // linktid is added only when ExamMain.linktid is non-empty. equals is called on
                // it, so it must not be null.
                data.put("UserID", userIDs);
                data.put("UserToken", userTokens);
                data.put("ChapterID", tids);
                if (!ExamMain.linktid.equals("")){
                    data.put("linktid",ExamMain.linktid);
                }
                allPresenter.getAllJson(AllHttp.saveAnswer, data);
                // Exam mode hands over to activity.tiao() and keeps the list tappable with the
                // answer panel hidden. Practice mode locks the list so the graded choice can't
                // change, then reveals the key. The analysis is shown only if its text is
                // non-empty.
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


    }// 单选结束

    /**
     * Serves types 2 and 3: tapping a row toggles its checkbox, and grading waits for btnConfirm.
     * The confirm listener is attached before duoXuanAdapter exists, which works because the
     * listener reads the adapter only when clicked.
     */
    private void duoxuan() {
        btnConfirm.setVisibility(View.VISIBLE);

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<Integer, Boolean> states = duoXuanAdapter.state;
                String d = "";
                String d1 = "";
                // A row counts as picked when the adapter's state map has any entry for its index,
                // whatever its Boolean value. d is the compact form used for comparison and d1 the
                // comma form used for upload. Picking A and C gives d "AC" and d1 "A,C", which
                // matches a key written "A,C".
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (states.get(i) != null) {
                        d += ToolAll.optionLetters[i] ;
                        d1+=ToolAll.optionLetters[i] +",";
                    }
                }
                data.clear();
                // With nothing picked, only "-" is shown: there is no grade, no show() call and no
                // upload.
                if ("".equals(d)) {
                    tvMyAnswer.setText("-");
                } else {
                    tvMyAnswer.setText(Html.fromHtml(d));
                    d1=d1.substring(0, d1.length() - 1);
                    if (d.equals(wenti)) {
                        data.put("Content", examId + "[-]1[-]" + d1 + "[-]" + examType);
                        ((ExamMain) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + d1 + "[-]" + examType);
                        ((ExamMain) getActivity()).show(1);
                        tvAnswer.setText("回答错误");
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
                    data.put("UserID",userIDs);
                    data.put("UserToken",userTokens);
                    data.put("ChapterID",tids );
                    Log.i("aaaaaaa",data.get("Content"));
                    if (!ExamMain.linktid.equals("")){
                        data.put("linktid",ExamMain.linktid);
                    }
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                // This step runs even when nothing was picked, so in practice mode an empty
                // confirm still locks the question.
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
                    if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                        tvAnalysis.setVisibility(View.VISIBLE);
                    } else {
                        tvAnalysis.setVisibility(View.GONE);
                    }
                }
            }
        });
        lists = new ArrayList<Map<String, String>>();
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<String, String>();
            map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())));
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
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
                // Toggles the tapped row's checkbox in place. The confirm handler reads
                // duoXuanAdapter.state, not these checkboxes.
                CheckBox cBox = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (!cBox.isChecked()) {
                    cBox.setChecked(true);
                } else {
                    cBox.setChecked(false);
                }
            }
        });

    }

    /**
     * Two fixed rows: row 0 is 对 with key "0" and row 1 is 错 with key "1". The stored answer uses
     * the opposite encoding, "1" for a true statement and "0" for a false one, so a tapped index
     * equal to answer means a wrong pick.
     */
    private void panduanti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        lists = new ArrayList<Map<String, String>>();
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
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        lv_write.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                // Replaces the analysis set in onViewCreated with a version parsed without the
                // image getter.
                tvAnalysis.setText(Html.fromHtml(analysis));
                String a = "0".equals(answer) ? "错误" : "正确";
                tvCankaoAnswer.setText(a);
                String b = position == 0 ? "正确" : "错误";
                tvMyAnswer.setText(b);
                panDuanAdapter.setSelectIndex(position);
                data.clear();
                // With answer "0" (a false statement), tapping row 0 (正确) gives 0 == 0 and is
                // graded wrong. With answer "1", tapping row 0 is graded right. The third Content
                // field repeats the grade flag instead of the tapped row.
                if (position == Integer.parseInt(answer)) {
                    data.put("Content", examId + "[-]0[-]0[-]" + examType);
                    ((ExamMain) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                } else {
                    data.put("Content", examId + "[-]1[-]1[-]" + examType);
                    ((ExamMain) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                data.put("UserID",userIDs);
                data.put("UserToken",userTokens);
                data.put("ChapterID", tids);
                Log.i("aaaaaaa",data.get("Content"));
                if (!ExamMain.linktid.equals("")){
                    data.put("linktid",ExamMain.linktid);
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
     * The key's digits are summed into the expected answer, so wenti "78" gives 15. Every
     * character must be a digit, or parseInt throws while the question is being built.
     */
    private void baoguanbianma() {
        char a[] = wenti.toCharArray();
        int sum = 0;
        for (int i = 0; i < a.length; i++) {
            sum += Integer.parseInt(a[i] + "");
        }

        tvCankaoAnswer.setText(sum + "");
        btnConfirm.setVisibility(View.VISIBLE);
        final int finalSum = sum;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap states = baoGuanAdapter.group0Answers;
                HashMap states1 = baoGuanAdapter.group1Answers;
                // 每组只保留最后一个选中的值
                String d = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (states.get(i) != null) {
                        d = "" + states.get(i);
                    }
                }
                String c = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (states1.get(i) != null) {
                        c = "" + states1.get(i);
                    }
                }
                // The two group values are joined as text and compared with the sum written as a
                // decimal string. Picking 1 in the first group and 5 in the second gives "15",
                // which matches the key "78".
                d = d + c;
                tvMyAnswer.setText(d);
                // The list is locked even when nothing was picked. An empty pick shows "-" and
                // skips both the upload and the mode handling below, so the confirm button stays
                // clickable.
                lv_write.setEnabled(false);
                data.clear();
                if ("".equals(d)) {
                    tvMyAnswer.setText("-");
                } else {
                    if (d.equals(String.valueOf(finalSum))) {
                        data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        // A wrong sum only calls show(1), and tvAnswer keeps its previous text.
                        data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain) getActivity()).show(1);
                    }
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", (String) data.get("Content"));
                    if (!ExamMain.linktid.equals("")){
                        data.put("linktid",ExamMain.linktid);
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
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // The adapter is built after the listener because the listener reads group0Answers and
        // group1Answers only on click.
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

    }

    /**
     * Fill-in questions use a single row holding an EditText. The reference answer is rendered
     * into the copy panel: a WebView for HTML, tvCankaoCopy otherwise.
     */
    private void tiankongti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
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
                // Reads the input from the first laid-out child of lv_write, so the single
                // TianKongAdapter row must be on screen. The text is compared exactly with wenti,
                // which for type 6 is the whole answer, so "Aspirin " does not match "Aspirin".
                EditText et = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                data.clear();
                if (et.getText().toString().equals(wenti)) {
                    tvAnswerCopy.setText("回答正确");
                    tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                    ((ExamMain) getActivity()).show(2);
                    data.put("Content", examId + "[-]1[-]" + et.getText().toString() + "[-]" + examType);
                } else {
                    ((ExamMain) getActivity()).show(1);
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                }
                lv_write.setEnabled(false);
                // Blank input is still graded and reported to the host through show(), but nothing
                // is uploaded.
                if (!"".equals(et.getText().toString())) {
                    tvMyAnswerCopy.setText(Html.fromHtml(et.getText().toString()));
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                    if (!ExamMain.linktid.equals("")){
                        data.put("linktid",ExamMain.linktid);
                    }
                    allPresenter.getAllJson(AllHttp.saveAnswer, data);
                }
                if (kaoshis != 0) {
                    activity.tiao();
                    ll_write_copy.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write_copy.setVisibility(View.GONE);
                } else {
                    // In practice mode the adapter gets the typed text back with flag 1, while the
                    // copy panel and the button are locked.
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
     * No automatic grading: any non-empty answer is sent with flag 0 and reported with show(0),
     * and unlike the other types no linktid is added. The method reuses TianKongAdapter and the
     * copy panel, so kan() treats types 7 and 13 like type 6.
     */
    private void jiandati_mingcijieshi() {// 问答题和名词解释题
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+examWenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        tvCankaoCopy.setText("");

        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+wenti.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }

        btnConfirm.setVisibility(View.VISIBLE);

        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText et = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                if (!"".equals(et.getText().toString())) {
                    ((ExamMain) getActivity()).show(0);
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

    // 比较题，配伍题
    private void bijiaoti_peiwuti() {
        L.e("配伍题");
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bijiao_peiwu();
            }
        });
        // The option texts become the title, one per line: options "x" and "y" give "A. x<br />B.
        // y" once the trailing break is cut. With no options the cut index is negative and
        // substring throws.
        peiwu_title = "";
        for (int i = 0; i < option.size(); i++) {
            peiwu_title += ToolAll.optionLetters[i] + ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())) + "<br />";
        }

        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - "<br />".length());
        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank","<html>\n"+MyApp.webjs+"<head>\n</head>\n"+"<body><div id=\"font\">"+peiwu_title.replace("<img","<img style='max-width:90%;height:auto;'")+"</div></div></body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }
        lists = new ArrayList<Map<String, String>>();
        // Row stems come from examWenti and row keys from answer, both split on "|" and paired by
        // index. A stem with no matching key throws inside the try, and that row is skipped: stems
        // "s1|s2|s3" with answer "A|B" give two rows.
        String s[] = examWenti.split("\\|");
        Log.d("wenti", s.length + "");
        String ss[] = answer.split("\\|");
        for (int i = 0; i < s.length; i++) {
            try {
                map = new HashMap<String, String>();
                map.put(s[i], ss[i]);
                lists.add(map);
            } catch (Exception e) {

            }
        }

        // The adapter receives the option count alongside the stem-to-key rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

    }


    /**
     * Public, and it reads peiWuAdapter, so it only works after bijiaoti_peiwuti has built the
     * adapter. It walks mData by index from 0 to size - 1 and builds dd with "-" for unfilled
     * rows: {0:"A", 1:"", 2:"C"} gives "A|-|C" after the trailing bar is cut.
     */
    public void bijiao_peiwu() {
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        HashMap<Integer, String> d1 = peiWuAdapter.mData;
        String d = "";
        String dd = "";
        // d serves only the emptiness test. A null entry appends the text "null", so d is "" only
        // when every entry is an empty string or the map is empty.
        for (int i = 0; i < d1.size(); i++) {
            d += d1.get(i);
            dd += !("".equals(d1.get(i)) || d1.get(i) == null) ? d1.get(i) + "|" : "-|";
        }
        data.clear();
        if ("".equals(d)) {
            tvMyAnswer.setText("-");
        } else {
            tvMyAnswer.setText(Html.fromHtml(dd.substring(0, dd.length() - 1)));
            // Grading compares the two displayed texts, so the reference shown in tvCankaoAnswer
            // has to read like "A|B|C" for a pick to match.
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain) getActivity()).show(2);
                tvAnswer.setText("回答正确");
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));
            } else {
                data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain) getActivity()).show(1);
            }
            data.put("UserID", userIDs);
            data.put("UserToken", userTokens);
            data.put("ChapterID", tids);
            Log.i("aaaaaaa", data.get("Content"));
            if (!ExamMain.linktid.equals("")){
                data.put("linktid",ExamMain.linktid);
            }
            allPresenter.getAllJson(AllHttp.saveAnswer, data);
        }
        // Exam mode passes control to activity.tiao() and hides the answer panel. Practice mode
        // locks the panel and the button, then reveals the key and any non-empty analysis.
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

    // 案例
    private void anliti() {
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle, getActivity()), null));
        // The collapsed height is four line heights, and the rest of the text scrolls inside the
        // TextView.
        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine);
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The line count is known only after layout, so the arrow's visibility is decided in a
        // posted runnable. Text of four lines or fewer hides the arrow.
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });
        // isExpand belongs to this listener and starts false, so the first tap expands. Each tap
        // animates from the current height to the full text or back to four lines, while the arrow
        // turns 180° and keeps its end pose.
        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            boolean isExpand;

            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                tvAnliTitle.clearAnimation();
                final int deltaValue;

                final int startValue = tvAnliTitle.getHeight();
                if (isExpand) {
                    // Example: with a 40 px line height and 10 lines collapsed at 160 px, the
                    // delta is 240 and the expanded target is 400 px.
                    deltaValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount() - startValue;
                    RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);//当设置为true的时候，动画转化结束后被应用的状态被保留
                    btvBtv.startAnimation(animation);
                } else {
                    deltaValue = tvAnliTitle.getLineHeight() * maxDescripLine - startValue;
                    RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);//当设置为true的时候，动画转化结束后被应用的状态被保留
                    btvBtv.startAnimation(animation);
                }
                // Each frame sets the height to the interpolated value but never above 200dp. At
                // density 2 the cap is 400 px, so 12 lines of 40 px stop at 400 px rather than
                // 480.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        //Animation 中的 applyTransformation   执行动画动作函数
                        if (startValue + deltaValue * interpolatedTime > SystemUtil.dipTopx(getActivity(), 200)) {
                            tvAnliTitle.setHeight(SystemUtil.dipTopx(getActivity(), 200));
                            //setHeight()设置的是实际高度
                            //setLineHeight()设置的是当前行距
                        } else {
                            tvAnliTitle.setHeight((int) (startValue + deltaValue * interpolatedTime));
                            //setHeight()设置的是实际高度 
                            //setLineHeight()设置的是当前行距
                        }
                    }
                };
                animation.setDuration(350);
                tvAnliTitle.startAnimation(animation);
            }
        });
        // The case adapter receives the sub-question list, the credentials, the chapter id and the
        // exam mode.
        anLiAdapter = new AnLiAdapter(anlis, getActivity(), userIDs, userTokens, tids, kaoshis);
        lv_write.setAdapter(anLiAdapter);

        // Increments the shared static counter that onViewCreated resets.
        count++;
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    // 答案的点击事件
    public void kan() {
        // Reveals the key without an answer. It reports show(1) and disables the confirm button
        // and the list, then opens the panel the type uses. Case questions re-enable the list
        // after setSelectIndex(1), so their rows stay usable. Types 6, 7 and 13 report show(0)
        // instead.
        try {
            DtkKan = true;
            ((ExamMain) getActivity()).show(1);
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);//设为false disable填空
            if (!"".equals(anlitxt)) {
                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else if (examType == 6 || examType == 7 || examType == 13) {
                ll_write_copy.setVisibility(View.VISIBLE);
                ((ExamMain) getActivity()).show(0);
                // The typed text is passed on when the row exists. Without a laid-out row the
                // adapter gets an empty string.
                View row = lv_write.getChildAt(0);
                EditText et = row != null ? (EditText) row.findViewById(R.id.et) : null;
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
            // Posted so the scroll runs after the newly shown panels are laid out. The inner catch
            // covers views that were already unbound by then.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            // If anything above throws, for example before the views are bound, DtkKan stays true
            // and onViewCreated runs kan() again once the views exist.
            DtkKan = true;
        }
    }

    /**
     * Returns examId as read from the arguments; it stays 0 until onViewCreated has run.
     */
    public int collection() {
        return examId;
    }

    /**
     * Nulls the bound fields, so any posted code that reaches them afterwards sees null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    /**
     * Presenter replies are only logged. The progress and error callbacks below are empty.
     */
    @Override
    public void showJson(String json) {
        Log.e("医药题库", json);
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
     * Text counts as HTML only when it contains "<p>" or "<img": "<p>x</p>" goes to a WebView,
     * while "<b>x</b>" is rendered by Html.fromHtml. The first check only logs.
     */
    private boolean isHtml(String str) {
        if (str.indexOf("<p>") != -1) {
            L.e("ISHTML" + str);
        }
        return str.indexOf("<p>") != -1 || str.indexOf("<img") != -1;

    }

    /**
     * Each WebView gets JavaScript and the bridge named "imagelistner", the name the script in
     * addImageClickListner calls. Tapped images in the stem and in both reference panels therefore
     * open ShowWebImageActivity.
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
     * After each page finishes loading, this client injects the image-click script. The other
     * overrides defer to WebViewClient, with JavaScript re-enabled at the start and at the finish.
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

    public class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * The annotation makes openImage callable from the page. The WebView calls it on its own
         * bridge thread, and it starts ShowWebImageActivity with the image URL in the extra
         * "image", using the activity captured in setWebview.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("image", img);
            intent.setClass(context, ShowWebImageActivity.class);
            context.startActivity(intent);
            System.out.println(img);
        }
    }

    /**
     * Attaches an onclick to each img element present when the script runs, passing that image's
     * src to openImage. Images added to the page later get no handler.
     */
    private void addImageClickListner(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Plain containers and labels: changeTheme recolours them and setTvSize resizes the labels.
     */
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
     * true selects night colours and false day colours for the bound views. Only adapters that are
     * already built, normally just the one for this question type, are restyled. The WebViews
     * switch by calling load_night() or load_day() in their pages, each of which starts with
     * MyApp.webjs.
     */
    public void changeTheme(boolean b){
        if(b){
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
            if(anLiAdapter!=null){
                anLiAdapter.setTheme(true);
            }
            if(peiWuAdapter!=null){
                peiWuAdapter.setTheme(true);
            }
            if(danXuanAdapter!=null){
                danXuanAdapter.setTheme(true);
            }
            if(duoXuanAdapter!=null){
                duoXuanAdapter.setTheme(true);
            }
            if(panDuanAdapter!=null){
                panDuanAdapter.setTheme(true);
            }
            if(baoGuanAdapter!=null){
                baoGuanAdapter.setTheme(true);
            }
            if(tianKongAdapter!=null){
                tianKongAdapter.setTheme(true);
            }
            webview.loadUrl("javascript:load_night()");
            webv_cankao_copy.loadUrl("javascript:load_night()");
            webv_cankao_answer.loadUrl("javascript:load_night()");
        }else{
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
            if(anLiAdapter!=null){
                anLiAdapter.setTheme(false);
            }
            if(peiWuAdapter!=null){
                peiWuAdapter.setTheme(false);
            }
            if(danXuanAdapter!=null){
                danXuanAdapter.setTheme(false);
            }
            if(duoXuanAdapter!=null){
                duoXuanAdapter.setTheme(false);
            }
            if(panDuanAdapter!=null){
                panDuanAdapter.setTheme(false);
            }
            if(baoGuanAdapter!=null){
                baoGuanAdapter.setTheme(false);
            }
            if(tianKongAdapter!=null){
                tianKongAdapter.setTheme(false);
            }
            webview.loadUrl("javascript:load_day()");
            webv_cankao_copy.loadUrl("javascript:load_day()");
            webv_cankao_answer.loadUrl("javascript:load_day()");
        }
    }

    /**
     * Resizes the title, the button and the four labels, but of the adapters only the
     * single-choice, multiple-choice and true/false ones; other adapters and the WebViews keep
     * their size.
     */
    public void setTvSize(float size){
        tv_exam_title.setTextSize(size);
        btnConfirm.setTextSize(size);
        write_tv01.setTextSize(size);
        write_tv02.setTextSize(size);
        write_tv03.setTextSize(size);
        write_tv04.setTextSize(size);
        if(danXuanAdapter!=null){
            danXuanAdapter.setTvSize(size);
        }
        if(duoXuanAdapter!=null){
            duoXuanAdapter.setTvSize(size);
        }
        if(panDuanAdapter!=null){
            panDuanAdapter.setTvSize(size);
        }
    }

}
