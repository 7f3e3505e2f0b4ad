/*
 * Shows one exam question, grades the user's answer and hands it on for batch upload. newInstance
 * packs the question into the arguments and copies session values into static fields; onCreateView
 * binds views and prepares the WebViews. onViewCreated renders the reference answer and analysis,
 * then picks a builder by case text or examType that fills lv_write with an adapter and wires row
 * taps or the confirm button. Each grading handler compares the answer with wenti, updates
 * ExamMain2's shared tallies through setnum and passes an "examId[-]flag[-]answer[-]examType"
 * string to Tijiao. Tijiao stores it and sends the stored batch through AllPresenter when
 * ExamMain2.count reaches 10.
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
import android.webkit.WebSettings;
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
import com.melvonix.medicaltiku.ui.activity.ExamMain2;
import com.melvonix.medicaltiku.ui.activity.ShowWebImageActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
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
 * The fragment acts as the AllView of its own AllPresenter, so the reply to each batched upload
 * arrives in showJson. The progress and error callbacks do nothing.
 */
public class ExamWriteFragment2 extends Fragment implements AllView {


    /**
     * ButterKnife writes these fields through the generated binder, so they stay package-private.
     * They hold views only from onCreateView until onDestroyView.
     */
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_exam_type)
    TextView tv_exam_type;
    //试题类型

    @Bind(R.id.tv_exam_title)
    TextView tv_exam_title;
    //问题的标题


    @Bind(R.id.lv_write)
    ListView lv_write;
    //题的主体

    @Bind(R.id.ll_write)
    LinearLayout ll_write;
    //正确的答案和你选的答案布局

    @Bind(R.id.tv_answer)
    TextView tvAnswer;
    //你是否回答正确

    @Bind(R.id.tv_cankao_answer)
    TextView tvCankaoAnswer;
    //参考答案

    @Bind(R.id.tv_my_answer)
    TextView tvMyAnswer;
    //你回答的答案

    @Bind(R.id.tv_answer_copy)
    TextView tvAnswerCopy;
    //你是否回答正确

    @Bind(R.id.ll_sb)
    LinearLayout llSb;
    //答案布局

    @Bind(R.id.tv_my_answer_copy)
    TextView tvMyAnswerCopy;
    //你回答的内容

    @Bind(R.id.tv_cankao_copy)
    TextView tvCankaoCopy;
    //参考答案

    @Bind(R.id.tv_analysis)
    TextView tvAnalysis;
    //解析

    @Bind(R.id.btn_confirm)
    TextView btnConfirm;
    //提交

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

    @Bind(R.id.write_num)
    public TextView write_num;

    /**
     * Scratch map, cleared before each grading. Most handlers put the answer string under
     * "Content" and then copy it into postStr.
     */
    private Map<String, String> data = new HashMap<>();

    /**
     * Cached host, set in onCreateView. Grading handlers call tiao on it in exam mode, and the
     * cast there means the fragment only works inside ExamMain2.
     */
    private ExamMain2 activity;


    /**
     * Static, so all instances share it. newInstance appends every non-null anliList, and anliti
     * reads an entry back by the index that newInstance stores in the fragment's arguments.
     */
    static ArrayList<ArrayList<AnliList>> anlis = new ArrayList<>();

    //参数
    public int examId;
    /**
     * examType picks the builder in onViewCreated. Type 1 grades on row taps, 2 and 3 use
     * checkboxes plus confirm, and 4 uses a fixed two-row list. Type 5 checks two group picks
     * against a digit sum, 6 scores typed text, 7 and 13 take typed text without scoring, and 11
     * and 12 use prompt rows. Any other value builds nothing.
     */
    int examType;
    String examWenti;
    String answer;
    String analysis;
    ArrayList<OptionList> option;
    /**
     * Each builder rebuilds map and lists. Every map holds one entry, the key and text of one row,
     * and lists is handed to the adapter.
     */
    Map<String, String> map;
    List<Map<String, String>> lists;
    /**
     * Shared by all instances. onViewCreated resets it to 0 and anliti increments it.
     */
    static int count = 0;
    /**
     * Case text from the arguments. A non-empty value sends onViewCreated and kan down the case
     * path, whatever examType is.
     */
    String anlitxt;

    /**
     * Only the adapter of the builder that ran is non-null. changeTheme and setTvSize check for
     * null, so they reach just the current one.
     */
    AnLiAdapter anLiAdapter;
    DanXuanAdapter danXuanAdapter;
    DuoXuanAdapter duoXuanAdapter;
    PanDuanAdapter panDuanAdapter;
    BaoGuanAdapter baoGuanAdapter;
    PeiWuAdapter peiWuAdapter;
    TianKongAdapter tianKongAdapter;

    /**
     * When this is set to a non-empty value before onViewCreated runs, it is copied into
     * write_num.
     */
    public String setcount = "";

    /**
     * onViewCreated replaces this with examId[-]0[-]A[-]examType before any answer, and each
     * graded answer replaces it again. It is the string Tijiao stores.
     */
    private String postStr = "1254985[-]0[-]A[-]1";

    /**
     * Read from the arguments in onViewCreated and appended to the feedback extra in OnClick.
     */
    public String PaperID = "";

    /**
     * These four statics are overwritten by every newInstance call. Every instance, including the
     * adapters anliti builds from them, sees the session values of the most recently created
     * fragment.
     */
    static int kaoshis;    //是否是考试模式，0是答题模式，非0是考试模式

    static String userIDs;    //用户ID

    static String userTokens;   //用户token

    static String tids;   //试卷tids

    //参考答案
    String wenti = "";
    //匹配的选项
    String peiwu_title = "";

    /**
     * Created in onCreateView. Tijiao saves each answer through it and reads the whole stored list
     * back for upload.
     */
    private Storageutil util;
    private AllPresenter allPresenter;

    /**
     * 是否首次作答本题
     */
    private boolean isFirst = true;

    /**
     * 上一次计分的结果，未计分时为null
     */
    private Boolean lastRight = null;

    //收起时显示的行数
    int maxDescripLine = 4;
    /**
     * kan sets this even when it throws. A review requested before the view exists is therefore
     * replayed by onViewCreated once the fields are bound.
     */
    private boolean DtkKan = false;


    /**
     * 初始化数据
     */
    public static ExamWriteFragment2 newInstance(int count, int id, int type, String ti,
                                                 ArrayList<OptionList> optionLists, String answer,
                                                 String analysis, String anlitxt,
                                                 ArrayList<AnliList> anliList, int kaoshi,
                                                 String userID, String userToken, String tid, String PaperID) {
        // Question data goes into the arguments, which the framework keeps with the fragment. The
        // case list and the session values go into statics instead.
        ExamWriteFragment2 fragment = new ExamWriteFragment2();
        // A null anliList adds nothing, yet anliIndex below is still size - 1. It then points at
        // the previous entry, or is -1 when the list is empty. Only case questions read it.
        if (anliList != null) {
            anlis.add(anliList);
        }
        kaoshis = kaoshi;
        userIDs = userID;
        userTokens = userToken;
        tids = tid;
        Bundle bundle = new Bundle();
        bundle.putInt("count", count);
        bundle.putInt("examId", id);
        bundle.putInt("examType", type);
        bundle.putString("examWenti", ti);
        bundle.putParcelableArrayList("option", optionLists);
        bundle.putString("answer", answer);
        bundle.putString("analysis", analysis);
        bundle.putString("anlitxt", anlitxt);
        bundle.putString("PaperID",PaperID);
        // Example: after three case lists have been added, size is 3 and this question stores
        // index 2, which anliti later passes to anlis.get.
        bundle.putInt("anliIndex", anlis.size() - 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_write2, container, false);
        // Binding comes first, because every later line here touches a bound field.
        ButterKnife.bind(this, view);
        webview.getSettings();
        // setWebview runs before onViewCreated loads any page, so the bridge and the client are
        // already attached when the first page finishes.
        setWebview();
        lv_write.setFocusable(false);
        scrollView.smoothScrollTo(0, 0);
        lv_write.setSelection(0);
        // The host must be ExamMain2; any other activity throws ClassCastException here.
        this.activity = (ExamMain2) getActivity();
        // The presenter reports its results back to this fragment as its AllView.
        allPresenter = new AllPresenter(this);
        util = new Storageutil(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setcount is applied only when non-empty. An empty value leaves the layout's own text in
        // write_num.
        if (!setcount.equals("")) {
            write_num.setText(setcount);
        }
        // Each new question view restarts the shared count, and anliti raises it by one.
        count = 0;
        tv_exam_title.setMovementMethod(ScrollingMovementMethod.getInstance());
        //得到参数
        Bundle bundle = getArguments();

        // The arguments must be the bundle from newInstance. A fragment created any other way has
        // null arguments and throws NullPointerException here.
        PaperID = bundle.getString("PaperID");

        anlitxt = bundle.getString("anlitxt");
        //接参数
        examId = bundle.getInt("examId");
        examType = bundle.getInt("examType");
        // Default answer string, used until a grading handler replaces it. For example, examId 17
        // and examType 1 give "17[-]0[-]A[-]1".
        postStr = examId + "[-]0[-]A[-]" + examType;
        examWenti = bundle.getString("examWenti");
        answer = bundle.getString("answer");
        option = bundle.getParcelableArrayList("option");
        analysis = bundle.getString("analysis");
        int c = bundle.getInt("count");
        // The loop writes the same view c+1 times and the last pass wins. With count 2 a case
        // question reads "3 [案例分析题]". Other questions show the name that ToolAll.questionTypes
        // gives for examType.
        for (int i = 0; i <= c; i++) {
            if (!"".equals(anlitxt)) {
                tvAnliType.setText((i + 1) + " [案例分析题]");
            } else {
                tv_exam_type.setText(" [" + ToolAll.questionTypes[examType] + "]");
            }
        }


        // Hidden by default; builders that grade on confirm make it visible again.
        btnConfirm.setVisibility(View.GONE);
        String replace = answer;
        // Commas, full-width commas and whitespace runs each become one comma, and the parts are
        // then joined. An answer "A，B C" becomes "A,B,C" and then wenti "ABC".
        replace = replace.replaceAll(",|，|\\s+", ",");
        String[] split = replace.split(",");
        wenti = "";
        for (int i = 0; i < split.length; i++) {
            wenti = wenti + split[i];
        }

        // isHtml picks the renderer. Text with paragraph or image markup goes to a WebView, with
        // MyApp.webjs in front and images capped at 90% width. Any other text goes to a TextView
        // through Html.fromHtml.
        if (isHtml(wenti)) {
            webv_cankao_answer.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
            webv_cankao_answer.setVisibility(View.VISIBLE);
        } else {
            tvCankaoAnswer.setText(Html.fromHtml(wenti));
            tvCankaoAnswer.setTextColor(getResources().getColor(R.color.correct));
        }

        // The analysis is set in two views, and URLImageParser2 supplies the images named in its
        // HTML.
        tvAnalysis.setText(Html.fromHtml(analysis, new URLImageParser2(tvAnalysis, getActivity()), null));
        tv_copy_analysis.setText(Html.fromHtml(analysis, new URLImageParser2(tv_copy_analysis, getActivity()), null));
        // Case text takes priority over examType. A null anlitxt also takes this branch, since
        // "".equals(null) is false.
        if (!"".equals(anlitxt)) {
            anliti();
        } else {
            if (examType == 1) {
                danxuan();
            } else if (examType == 2) {
                duoxuan();
            } else if (examType == 3) {
                duoxuan();
            } else if (examType == 4) {
                // For examType 4, wenti must parse as an integer. 1 shows 对, any other number
                // shows 错, and non-numeric text throws NumberFormatException.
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
        // Replays a review that kan recorded before the view existed.
        if (DtkKan) {
            kan();
        }

        // Theme and text size are applied after the builder, so its adapter already exists and
        // receives them too.
        changeTheme(MyApp.isNight);

        setTvSize(MyApp.textsize);

    }

    /**
     * Only three adapters take the size; rows of the other adapters keep their own text size.
     */
    public void setTvSize(float size) {
        tv_exam_title.setTextSize(size);
        btnConfirm.setTextSize(size);

        write_tv01.setTextSize(size);
        write_tv02.setTextSize(size);
        write_tv03.setTextSize(size);
        write_tv04.setTextSize(size);

        if (danXuanAdapter != null) {
            danXuanAdapter.setTvSize(size);
        }
        if (duoXuanAdapter != null) {
            duoXuanAdapter.setTvSize(size);
        }
        if (panDuanAdapter != null) {
            panDuanAdapter.setTvSize(size);
        }
    }

    //单选题
    private void danxuan() {
        // Rows are rebuilt on every call, one per option, keyed by ToolAll.optionLetters[i] with
        // the option text after ". ".
        lists = new ArrayList<>();
        for (int i = 0; i < option.size(); i++) {
            // An option whose text fails to parse is left out, and the rest of the list is still
            // built.
            try {
                map = new HashMap<>();
                map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())));
                lists.add(map);
            } catch (Exception e) {
            }
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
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
                // Each tap grades at once; this type uses no confirm button.
                danXuanAdapter.setSelectIndex(position);

                tvMyAnswer.setText(ToolAll.optionLetters[position]);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                data.clear();
                // The pick is right only when the tapped letter equals wenti exactly. A key with
                // more than one letter never matches a single pick.
                if (ToolAll.optionLetters[position].equals(wenti)) {
                    ((ExamMain2) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    // The answer string holds examId, 1 or 0 for right or wrong, the picked letter
                    // and examType. With examId 17 and examType 1, a right pick is "17[-]1[-]" +
                    // letter + "[-]1".
                    postStr = examId + "[-]1[-]" + ToolAll.optionLetters[position] + "[-]" + examType;
                    L.e("考试模式答案" + postStr);
                    // As in every grading handler, setnum runs before Tijiao. Tijiao clears
                    // isFirst, which setnum reads to recognise the first answer.
                    setnum(true);

                } else {
                    ((ExamMain2) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    postStr = examId + "[-]0[-]" + ToolAll.optionLetters[position] + "[-]" + examType;
                    L.e("考试模式答案" + postStr);
                    setnum(false);
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                }
                Tijiao(postStr);
                // In exam mode the host moves on through tiao, the key stays hidden and the list
                // stays tappable. In practice mode the list is locked and the key shown, with the
                // analysis only when it has text.
                if (ExamWriteFragment2.kaoshis != 0) {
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

    private void duoxuan() {
        // Grading waits for the confirm button. Its listener reads duoXuanAdapter only when
        // clicked, by which time the adapter below exists.
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String answer1 = "";
                String da = "";
                //获取CheckBox的状态
                HashMap<Integer, Boolean> state = duoXuanAdapter.state;
                // answer1 joins the picked letters for comparison with wenti; da joins them with
                // trailing commas for the answer string. Picks at rows 0 and 2 give answer1 =
                // letters[0]+letters[2] and da = letters[0]+","+letters[2]+",".
                for (int i = 0; i < duoXuanAdapter.getCount(); i++) {
                    if (state.get(i) != null) {
                        //如果选中则获所有选中选项的值并拼接成字符串
                        answer1 = answer1 + ToolAll.optionLetters[i];
                        da = da + ToolAll.optionLetters[i] + ",";
                    }
                }
                data.clear();
                // With no pick the answer shows "-" and nothing is scored or stored, but the mode
                // handling below still runs.
                if ("".equals(answer1)) {
                    tvMyAnswer.setText("-");
                } else {
                    tvMyAnswer.setText(answer1);
                    // 提交用逗号分隔的答案
                    String joined = da.substring(0, da.length() - 1);
                    // wenti has its separators removed, so this matches only when the key lists
                    // the letters in option order.
                    if (answer1.equals(wenti)) {
                        data.put("Content", examId + "[-]1[-]" + joined + "[-]" + examType);
                        ((ExamMain2) getActivity()).show(2);
                        postStr = examId + "[-]1[-]" + joined + "[-]" + examType;
                        L.e("考试模式答案" + postStr);
                        setnum(true);
                        tvAnswer.setText("回答正确");
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + joined + "[-]" + examType);
                        postStr = data.get("Content");
                        L.e("考试模式答案" + postStr);
                        setnum(false);
                        ((ExamMain2) getActivity()).show(1);
                        tvAnswer.setText("回答错误");
                        tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    }
                    Tijiao(postStr);
                }
                // Same exam and practice split as for row taps. In addition, the confirm button is
                // locked and the adapter shows its result in practice mode.
                if (ExamWriteFragment2.kaoshis != 0) {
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
        lists = new ArrayList<>();
        // Unlike the tap-graded builder, a parse failure here is not caught and stops the build.
        for (int i = 0; i < option.size(); i++) {
            map = new HashMap<>();
            map.put(ToolAll.optionLetters[i], ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())));
            lists.add(map);
        }
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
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
                // Tapping a row toggles its checkbox, so both the row and the box itself change
                // the pick.
                CheckBox c = (CheckBox) view.findViewById(R.id.cb_duoxuan_check);
                if (c.isChecked()) {
                    c.setChecked(false);
                } else {
                    c.setChecked(true);
                }
            }
        });
    }

    private void panduanti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        // Two fixed rows, keyed "0" and "1".
        lists = new ArrayList<>();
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lv_write.setEnabled(false);
                tvMyAnswer.setTextColor(getResources().getColor(R.color.all_title_blue));
                // The analysis is set again here, this time without an image parser.
                tvAnalysis.setText(Html.fromHtml(analysis));
                // The raw answer, not wenti, decides the key text: "0" shows 错误 and anything else
                // shows 正确.
                tvCankaoAnswer.setText("0".equals(answer) ? "错误" : "正确");
                tvMyAnswer.setText(position == 0 ? "正确" : "错误");
                panDuanAdapter.setSelectIndex(position);
                data.clear();
                // answer must parse as an integer, or the tap throws NumberFormatException.
                if (position == Integer.parseInt(answer)) {
                    //回答错误
                    data.put("Content", examId + "[-]0[-]0[-]" + examType);
                    ((ExamMain2) getActivity()).show(1);
                    tvAnswer.setText("回答错误");
                    tvAnswer.setTextColor(getResources().getColor(R.color.error));
                    setnum(false);
                } else {
                    data.put("Content", examId + "[-]1[-]1[-]" + examType);
                    ((ExamMain2) getActivity()).show(2);
                    tvAnswer.setText("回答正确");
                    setnum(true);
                    tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                }
                postStr = data.get("Content");
                L.e("考试模式答案" + postStr);
                Tijiao(postStr);
                if (ExamWriteFragment2.kaoshis != 0) {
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

    private void baoguanbianma() {
        //参考答案为各位数字之和
        char[] chars = wenti.toCharArray();
        // Example: wenti "123" gives 1+2+3 = 6 as the key. Any non-digit character throws
        // NumberFormatException.
        int bianma = 0;
        for (int i = 0; i < chars.length; i++) {
            int i1 = Integer.parseInt(chars[i] + "");
            bianma += i1;
        }
        tvCankaoAnswer.setText(bianma + "");
        btnConfirm.setVisibility(View.VISIBLE);
        // Effectively final copy, so that the anonymous listener can read the sum.
        int finalBianma = bianma;
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is one map per group of the adapter, keyed by row index, and each loop
                // keeps the last non-null value in its group. da is therefore at most one value
                // from each group: picks 1 and 5 give "15", which is right only when the sum is
                // 15.
                HashMap isHuaDongTextViewClicked1 = baoGuanAdapter.group0Answers;
                HashMap isHuaDongTextViewClicked2 = baoGuanAdapter.group1Answers;
                String da1 = "";
                String da2 = "";
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (isHuaDongTextViewClicked1.get(i) != null) {
                        //取选中的值
                        da1 = "" + isHuaDongTextViewClicked1.get(i);
                    }
                }
                for (int i = 0; i < baoGuanAdapter.getCount(); i++) {
                    if (isHuaDongTextViewClicked2.get(i) != null) {
                        //取选中的值
                        da2 = "" + isHuaDongTextViewClicked2.get(i);
                    }
                }
                String da = da1 + da2;
                // The answer string below is read back from this view, so it carries the displayed
                // text.
                tvMyAnswer.setText(Html.fromHtml(da));
                lv_write.setEnabled(false);
                data.clear();
                // An empty pick shows "-" and skips scoring, storing and the mode handling, while
                // the list stays disabled.
                if ("".equals(da)) {
                    tvMyAnswer.setText("-");
                } else {
                    if (da.equals(finalBianma + "")) {
                        data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain2) getActivity()).show(2);
                        tvAnswer.setText("回答正确");
                        setnum(true);
                        tvAnswer.setTextColor(getResources().getColor(R.color.correct));
                    } else {
                        data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                        ((ExamMain2) getActivity()).show(1);
                        setnum(false);
                    }
                    postStr = data.get("Content");
                    L.e("考试模式答案" + postStr);
                    Tijiao(postStr);
                    if (ExamWriteFragment2.kaoshis != 0) {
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
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        // The adapter is created after the listener, which reads baoGuanAdapter only when clicked.
        baoGuanAdapter = new BaoGuanAdapter(getActivity());
        lv_write.setAdapter(baoGuanAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);

    }

    private void tiankongti() {
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }

        // Cleared first, so an HTML key, which goes to webv_cankao_copy instead, leaves this view
        // empty.
        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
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
                // The typed text comes from the EditText of the list's first child, so that row
                // must already be laid out; getChildAt returns null otherwise.
                View childAt = lv_write.getChildAt(0);
                EditText et = (EditText) childAt.findViewById(R.id.et);
                data.clear();
                // The text is compared verbatim with wenti, whose commas and whitespace were
                // removed in onViewCreated.
                if (et.getText().toString().equals(wenti)) {
                    tvAnswerCopy.setText("回答正确");
                    setnum(true);
                    tvAnswerCopy.setTextColor(getResources().getColor(R.color.correct));
                    ((ExamMain2) getActivity()).show(2);
                    data.put("Content", examId + "[-]1[-]" + et.getText().toString() + "[-]" + examType);
                } else {
                    ((ExamMain2) getActivity()).show(1);
                    setnum(false);
                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                }
                lv_write.setEnabled(false);
                // Only non-empty text is shown as the user's answer and passed to Tijiao. setnum
                // has already scored it either way.
                if (!"".equals(et.getText().toString())) {
                    tvMyAnswerCopy.setText(et.getText().toString());
                    postStr = data.get("Content");
                    L.e("考试模式答案" + postStr);
                    Tijiao(postStr);
                }
                if (ExamWriteFragment2.kaoshis != 0) {
                    activity.tiao();

                    ll_write_copy.setEnabled(true);
                    btnConfirm.setClickable(true);
                    ll_write_copy.setVisibility(View.GONE);
                } else {

                    // Practice mode freezes the field with the typed text.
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
        if (isHtml(examWenti)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + examWenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(examWenti));
        }
        tvCankaoCopy.setText("");
        if (isHtml(wenti)) {
            webv_cankao_copy.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + wenti.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tvCankaoCopy.setText(Html.fromHtml(wenti));
        }
        btnConfirm.setVisibility(View.VISIBLE);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same first-row lookup as for the scored typed answer, but this type is not
                // scored.
                EditText et = (EditText) lv_write.getChildAt(0).findViewById(R.id.et);
                if (!"".equals(et.getText().toString())) {
                    ((ExamMain2) getActivity()).show(0);
                    data.clear();

                    data.put("Content", examId + "[-]0[-]" + et.getText().toString() + "[-]" + examType);
                    data.put("UserID", userIDs);
                    data.put("UserToken", userTokens);
                    data.put("ChapterID", tids);
                    Log.i("aaaaaaa", data.get("Content"));
                }
                lv_write.setEnabled(false);
                if (ExamWriteFragment2.kaoshis != 0) {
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
     * The options become the visible title, and each list row pairs one prompt with its key. The
     * confirm button hands grading to bijiao_peiwu.
     */
    private void bijiaoti_peiwuti() {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bijiao_peiwu();

            }
        });
        // The option list becomes the visible title, with each option written as "A. text<br />".
        // peiwu_title is cleared first and then built up by appending.
        peiwu_title = "";
        for (int i = 0; i < option.size(); i++) {
            peiwu_title += ToolAll.optionLetters[i] + ". " + SystemUtil.htmlToString(ToolAll.parseBaseAllJson(option.get(i).getOption())) + "<br />";
        }
        // Drops the final "<br />". option must hold at least one entry, since an empty title
        // makes substring throw.
        peiwu_title = peiwu_title.substring(0, peiwu_title.length() - "<br />".length());
        if (isHtml(peiwu_title)) {
            webview.setVisibility(View.VISIBLE);
            tv_exam_title.setVisibility(View.GONE);
            webview.loadDataWithBaseURL("about:blank", "<html>\n" +
                    MyApp.webjs +
                    "<head>\n" + "</head>\n" +
                    "<body>" + "<div id=\"font\">" + peiwu_title.replace("<img", "<img style='max-width:90%;height:auto;'") + "</div>" + "</body>\n" +
                    "</html>", "text/html", "utf-8", null);
        } else {
            tv_exam_title.setText(Html.fromHtml(peiwu_title));
        }
        lists = new ArrayList<>();
        // examWenti and answer are split on "|" into parallel arrays: "p1|p2" with "B|C" gives
        // rows {p1=B} and {p2=C}. answer needs at least as many parts as examWenti, or the loop
        // throws ArrayIndexOutOfBoundsException.
        final String[] temp = examWenti.split("\\|");
        Log.d("wenti", "" + temp.length);
        final String[] temp2 = answer.split("\\|");
        for (int i = 0; i < temp.length; i++) {
            map = new HashMap<>();
            map.put(temp[i], temp2[i]);
            lists.add(map);
        }
        // The adapter gets the option count as well as the rows.
        peiWuAdapter = new PeiWuAdapter(option.size(), lists, getActivity());
        lv_write.setAdapter(peiWuAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
    }

    /**
     * Grades the prompt rows when confirm is tapped. It locks the list first, so picks cannot
     * change while the answer is read.
     */
    public void bijiao_peiwu() {
        lv_write.setClickable(false);
        lv_write.setFocusable(false);
        lv_write.setEnabled(false);
        // mData is read by index from 0 to size-1, so the adapter must key it by consecutive row
        // numbers.
        HashMap<Integer, String> mData = peiWuAdapter.mData;
        String dax = "";
        String daxx = "";
        for (int i = 0; i < mData.size(); i++) {
            String s = mData.get(i);
            // dax only tests for an empty answer. It stays empty only when every entry is an empty
            // string, because a null entry adds the text "null".
            dax += s;
            if (!"".equals(s) && s != null) {
                // daxx keeps one slot per row, with "-" for blanks. Entries "B", "", "C" give
                // "B|-|C|", which is trimmed below to "B|-|C".
                daxx += s + "|";
            } else {
                daxx += "-|";
            }
        }
        data.clear();
        if ("".equals(dax)) {
            tvMyAnswer.setText("-");
        } else {
            tvMyAnswer.setText(daxx.substring(0, daxx.length() - 1));
            // The key shown in tvCankaoAnswer is compared as text, so the "|" layout of the key
            // and of the built answer must line up.
            if (tvCankaoAnswer.getText().toString().equals(tvMyAnswer.getText().toString())) {
                data.put("Content", examId + "[-]1[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain2) getActivity()).show(2);
                tvAnswer.setText("回答正确");
                setnum(true);
                tvAnswer.setTextColor(getResources().getColor(R.color.correct));

            } else {
                data.put("Content", examId + "[-]0[-]" + tvMyAnswer.getText().toString() + "[-]" + examType);
                ((ExamMain2) getActivity()).show(1);
                setnum(false);
            }
            postStr = data.get("Content");
            L.e("考试模式答案" + postStr);
            Tijiao(postStr);
        }
        if (ExamWriteFragment2.kaoshis != 0) {
            activity.tiao();
            ll_write.setEnabled(true);
            btnConfirm.setClickable(true);
            ll_write.setVisibility(View.GONE);
        } else {
            // In practice mode the adapter is told to show its result instead of taking picks.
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

    private void anliti() {
        // The normal title row is hidden, and the case text is shown above the sub-questions.
        llTitle.setVisibility(View.GONE);
        llAnliTitle.setVisibility(View.VISIBLE);
        // URLImageParser supplies the images named in the case text.
        tvAnliTitle.setText(Html.fromHtml(anlitxt, new URLImageParser(tvAnliTitle,
                getActivity()), null));

        tvAnliTitle.setHeight(tvAnliTitle.getLineHeight() * maxDescripLine); //设置该TextView的显示高度为maxDescripLine行
        tvAnliTitle.setMovementMethod(ScrollingMovementMethod.getInstance());//让TextView中的内容可以滚动
        // 等待View树绘制流程执行到这个TextView为止后再执行下面的代码
        tvAnliTitle.post(new Runnable() {
            @Override
            public void run() {
                // 设置按钮的效果(如果TextView的行数不超过maxDescripLine，将不显示这个按钮，反之显示)
                btvBtv.setVisibility(tvAnliTitle.getLineCount() > maxDescripLine ? View.VISIBLE : View.GONE);
            }
        });

        llAnliTitle.setOnClickListener(new View.OnClickListener() {
            // Per-listener flag, false at first, so the first tap expands.
            boolean isExpand;

            @Override
            public void onClick(final View v) {
                isExpand = !isExpand;
                // clearAnimation stops a running height change, so startValue is read from
                // wherever it stopped.
                tvAnliTitle.clearAnimation();
                final int deltaValue; // 高度的增量值，用于高度变化的动画
                // Example: line height 40 and 4 collapsed lines give 160. With 10 lines, expanding
                // adds 400 - 160 = 240, so the height runs from 160 to 400 over 350 ms.
                final int startValue = tvAnliTitle.getHeight(); // 开始高度
                int durationMillis = 350; // 动画持续时间
                if (isExpand) {
                    // 展开：增量为全部文本的高度减去当前高度
                    deltaValue = tvAnliTitle.getLineHeight() * tvAnliTitle.getLineCount()
                            - startValue;
                    // The arrow turns around its centre, from 0 to 180 on expand and back on
                    // collapse; setFillAfter keeps its end angle.
                    RotateAnimation animation = new RotateAnimation(0, 180,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                } else {
                    // 收起：恢复为maxDescripLine行文本的高度
                    deltaValue = tvAnliTitle.getLineHeight() * maxDescripLine
                            - startValue;
                    RotateAnimation animation = new RotateAnimation(180, 0,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(350);
                    animation.setFillAfter(true);
                    btvBtv.startAnimation(animation);
                }

                // This animation transforms nothing itself. applyTransformation only sets the
                // TextView height on each frame.
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime,
                                                       Transformation t) {
                        // 按动画进度计算当前高度
                        int leh = (int) (startValue + deltaValue * interpolatedTime);
                        tvAnliTitle.setHeight(leh);
                    }

                };
                animation.setDuration(durationMillis);
                tvAnliTitle.startAnimation(animation);
            }
        });
        // anlis must hold an entry at the index stored in the arguments, or get() throws
        // IndexOutOfBoundsException.
        ArrayList<AnliList> anliListlistss = anlis.get(getArguments().getInt("anliIndex"));
        // The sub-question adapter gets the session statics as they stand at this moment.
        anLiAdapter = new AnLiAdapter(anliListlistss, getActivity(), userIDs, userTokens, tids, kaoshis);
        lv_write.setAdapter(anLiAdapter);
        ToolAll.setListViewHeightBasedOnChildren(lv_write);
        // Raises the shared count that onViewCreated reset.
        count++;
    }

    /**
     * Shows the key without scoring or storing anything. Any exception, for example from fields
     * still null before the view exists, is caught and still sets DtkKan, so onViewCreated replays
     * the call.
     */
    public void kan() {
        try {
            ((ExamMain2) getActivity()).show(1);
            // Inputs are locked first. The case path then re-enables the list so the sub-question
            // rows stay usable.
            btnConfirm.setClickable(false);
            lv_write.setClickable(false);
            lv_write.setFocusable(false);
            lv_write.setEnabled(false);
            if (!"".equals(anlitxt)) {
                // The case adapter is told to show its results.
                anLiAdapter.setSelectIndex(1);
                lv_write.setFocusable(true);
                lv_write.setEnabled(true);
            } else if (examType == 6 || examType == 7 || examType == 13) {
                ll_write_copy.setVisibility(View.VISIBLE);
                ((ExamMain2) getActivity()).show(0);
                // If the first row has not been laid out yet, the field is locked with an empty
                // answer.
                View childAt = lv_write.getChildAt(0);
                EditText et = childAt != null ? (EditText) childAt.findViewById(R.id.et) : null;
                tianKongAdapter.answer(1, et != null ? et.getText().toString() : "");
            } else if (examType == 11 || examType == 12) {
                // Review only shows the key: the picks are locked, and grading and sending stay with the confirm button.
                peiWuAdapter.setSelectIndex(1);
                ll_write.setVisibility(View.VISIBLE);
            } else {
                // The remaining types reveal the key, and show the analysis only when it has text.
                ll_write.setVisibility(View.VISIBLE);
                if (!"".equals(tvAnalysis.getText().toString()) && tvAnalysis.getText().toString() != null) {
                    tvAnalysis.setVisibility(View.VISIBLE);
                } else {
                    tvAnalysis.setVisibility(View.GONE);
                }
            }
            // Posted so the scroll runs after the views made visible above are laid out. Any
            // failure during the scroll is ignored.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    } catch (Exception e) {
                    }
                }
            });

            DtkKan = true;
        } catch (Exception e) {
            DtkKan = true;
        }
    }

    public int collection() {
        return examId;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    /**
     * Bound to the looper of the thread that creates the fragment; kan posts its scroll through
     * it.
     */
    private Handler handler = new Handler();

    @Override
    public void showJson(String json) {
        // The reply to the batched upload is only logged; nothing in the fragment reacts to it.
        L.e("提交结果" + ToolAll.parseBaseAllJson(json));
        Log.i("sssssssss", json);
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

    @OnClick({R.id.error_fb, R.id.error_fb2})
    public void OnClick(View view) {
        // Both feedback views open the same report screen. It receives examId as "tids" and an
        // extra naming ChapterID 0 and PaperID.
        switch (view.getId()) {
            case R.id.error_fb:
            case R.id.error_fb2:
                getActivity().startActivity(new Intent(getActivity(), ErrorfeedbackActivity.class).putExtra("tids", examId + "").putExtra("Error", "&ChapterID=0"+"&PaperID="+PaperID));
                break;
        }
    }

    /**
     * Returns true when the text contains "<p>" or "<img". Other markup such as "<b>x</b>" counts
     * as plain and goes through Html.fromHtml. A null argument throws NullPointerException.
     */
    private boolean isHtml(String a) {
        boolean b = false;
        if (a.indexOf("<p>") != -1) {
            L.e(a);
        }
        if (a.indexOf("<p>") != -1 || a.indexOf("<img") != -1) {
            b = true;
        }
        return b;
    }


    /**
     * 存储答案，每累计10题提交一次
     */

    private void Tijiao(String postStr) {
        // isFirst makes each question count once toward ExamMain2.count, however often it is
        // answered again. Every answer, repeat or not, is still saved.
        if (isFirst) {
            ExamMain2.count += 1;
            isFirst = false;
        }
        util.saveDaan(postStr);
        // When the shared counter reaches 10, the whole stored list is sent and the counter is
        // reset. This method does not clear the stored list itself.
        if (ExamMain2.count == 10) {
            Map<String, String> ma = new HashMap<String, String>();
            ma.put("UserID", userIDs);
            ma.put("UserToken", userTokens);
            ma.put("paperId", tids);
            List<String> daan = util.getDaan();
            // Answers are joined with "[|]", so stored "a" and "b" give "a[|]b". get(0) needs at
            // least one stored answer.
            StringBuffer buffer = new StringBuffer(daan.get(0));
            for (int i = 1; i < daan.size(); i++) {
                buffer = buffer.append("[|]" + daan.get(i));
            }
            ma.put("postStr", buffer.toString());
            L.e("保存答案" + buffer.toString());
            L.e(AllHttp.sj_saveAnswer + "" + ma.toString());
            allPresenter.getAllJson(AllHttp.sj_saveAnswer, ma);
            ExamMain2.count = 0;
        }
    }

    /**
     * The first answer adds to dtkcount and to one bucket. A later answer that changes the result
     * moves one from the other bucket: first wrong (errornum 1), then right, leaves correctlynum 1
     * and errornum 0.
     */
    private void setnum(boolean isRight) {
        // isFirst is still true on the first answer because every handler calls setnum before
        // Tijiao. Repeating the same result later changes no tally, only lastRight.
        if (isFirst && lastRight == null) {
            //查看是否是作答过
            ExamMain2.dtkcount += 1;
            if (isRight) {
                ExamMain2.correctlynum += 1;
            } else {
                ExamMain2.errornum += 1;
            }
        } else if (lastRight == null || lastRight != isRight) {
            if (isRight) {
                ExamMain2.correctlynum += 1;
                ExamMain2.errornum -= 1;
            } else {
                ExamMain2.errornum += 1;
                ExamMain2.correctlynum -= 1;
            }
        }
        lastRight = isRight;
    }

    private void setWebview() {
        // All three WebViews get JavaScript, a bridge named "imagelistner" and MyWebViewClient.
        // Image taps therefore work in the question, the typed-answer key and the reference key
        // alike.
        WebSettings intro = webview.getSettings();
        intro.setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webview.setWebViewClient(new MyWebViewClient());

        WebSettings webS = webv_cankao_copy.getSettings();
        webS.setJavaScriptEnabled(true);
        webv_cankao_copy.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webv_cankao_copy.setWebViewClient(new MyWebViewClient());

        WebSettings w = webv_cankao_answer.getSettings();
        w.setJavaScriptEnabled(true);
        webv_cankao_answer.addJavascriptInterface(new JavascriptInterface(getActivity()), "imagelistner");
        webv_cankao_answer.setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // JavaScript is switched on again at both the start and the finish of each load,
            // before the click script runs.
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // The click script is injected only once the page has finished loading, when its img
            // elements exist.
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
     * 网页中点击图片时调用，打开图片查看页面
     */
    public class JavascriptInterface {
        /**
         * The activity current when setWebview ran; openImage starts the image viewer from it.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }
        /**
         * The annotation exposes this method to page script through the bridge. It receives an img
         * src and starts ShowWebImageActivity with it as "image".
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
     * Runs a one-off script that gives every img on the current page an onclick passing this.src
     * to imagelistner.openImage. Images added to the page later get no handler.
     */
    private void addImageClickListner(WebView view) {
        view.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {" +
                "          window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * 改变主题
     */
    public void changeTheme(boolean b) {
        // Only adapters that exist are themed, which is the one the current builder made. Each
        // WebView runs load_night() or load_day() in its current page.
        if (b) {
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
