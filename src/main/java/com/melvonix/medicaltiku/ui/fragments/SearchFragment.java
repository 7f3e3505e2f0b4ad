/*
 * Runs the question-search screen: a typed keyword, a history row, a hot word, a voice result or
 * photo text becomes a query that is either sent to the server through DoublePresenter or matched
 * against the local offline question table. The presenter answers through the DoubleView
 * callbacks: showJson1 fills four hot-word labels from the request made in onCreateView, and
 * showJson0 opens the results screen. Typed searches are saved to Storageutil history, which the
 * list shows. Voice capture lasts from a long press on the microphone view to its release, with a
 * timer and handler pulsing the background view; photo search opens a camera and runs OCR on the
 * saved image.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.speech.VoiceRecognitionService;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.Search2Adapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.UserQuery;
import com.melvonix.medicaltiku.bean.lixian_KSTKList;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.ui.activity.LoginActivity;
import com.melvonix.medicaltiku.ui.activity.ORCActivity;
import com.melvonix.medicaltiku.ui.activity.QuestionActivity;
import com.melvonix.medicaltiku.ui.activity.SearchDetails2Activity;
import com.melvonix.medicaltiku.ui.activity.SearchDetailsActivity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.FileUtil;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.RecognizeService;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.SystemUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UrlUtil;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.DoubleView;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//查询

public class SearchFragment extends Fragment implements RecognitionListener, DoubleView {
    /**
     * Static, so shared by every instance: cleared by each search() call and set just before a
     * photo-derived query is sent, so it marks whether the latest query came from OCR.
     */
    public static boolean isORC = false;
    @Bind(R.id.ll_question)
    LinearLayout llQuestion;
    @Bind(R.id.tv_keyword)
    EditText tvKeyword;
    private Dialog dialog;
    @Bind(R.id.lv_search)
    ListView lvSearch;
    private Search2Adapter adapter;
    private DoublePresenter allPresenter;
    private Map<String, String> data = new HashMap<String, String>();
    ArrayList<Map<String, Object>> lists;
    Map<String, Object> map;
    /**
     * Current search history, newest first; search() replaces it after each save, and list row i
     * is read back with get(i), so its order must match the adapter rows.
     */
    List<String> seachlist;
    @Bind(R.id.hot_text01)
    TextView hot_text01;
    @Bind(R.id.hot_text02)
    TextView hot_text02;
    @Bind(R.id.hot_text03)
    TextView hot_text03;
    @Bind(R.id.hot_text04)
    TextView hot_text04;
    private PopupWindow popupWindow;
    /**
     * True between a long press on the voice view and the following release or cancel; the touch
     * listener stops recognition only while it is set.
     */
    boolean isLongClick = false;
    /**
     * Offline mode: when true, or when no network is available, search() looks in the local
     * database instead of calling the server.
     */
    private boolean isLixian = false;
    List<String> hotList = new ArrayList<>();
    /**
     * Request code for the camera screen; onActivityResult handles only results carrying this
     * code.
     */
    private static final int REQUEST_CODE_GENERAL = 105;
    private Intent mIntent;

    @Bind(R.id.btn_photo)
    BaseTextView btn_photo;

    @Bind(R.id.btv_search)
    BaseTextView btv_search;

    @Bind(R.id.search_leixing)
    View search_leixing;
    @Bind(R.id.textView7)
    TextView textView7;

    @Bind(R.id.search_yuying)
    View search_yuying;
    @Bind(R.id.yuying_tv01)
    TextView yuying_tv01;
    @Bind(R.id.yuying_tv02)
    TextView yuying_tv02;
    @Bind(R.id.yuying_bgview)
    View yuying_bgview;
    /**
     * Gate for the pulse timer: the task posts messages only while this is true; set on long press
     * and cleared on release.
     */
    private boolean isOpen = true;
    /**
     * Cycles 1, 2, 1, 2: the task resets 2 to 0 and then increments, so message.what is always 1
     * or 2. Starting from 0, the first tick posts 1.
     */
    private int index = 0;
    /**
     * Timer period in milliseconds; equal to the 1000 ms duration of both scale animations, so
     * each pulse ends as the next begins.
     */
    private final int BREATH_INTERVAL_TIME = 1000;
    private Timer timer;
    /**
     * Uses the looper of the thread that constructs the fragment, so these view calls run there
     * rather than on the timer thread. Message 1 shrinks the voice background and 2 grows it back;
     * the empty catches ignore any failure, such as a message arriving after unbind has nulled
     * yuying_bgview.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        yuying_bgview.clearAnimation();
                        yuying_bgview.setAnimation(getFadeIn());
                    } catch (Exception e) {
                    }

                    break;
                case 2:
                    try {
                        yuying_bgview.clearAnimation();
                        yuying_bgview.setAnimation(getFadeOut());
                    } catch (Exception e) {
                    }

                    break;

            }
            super.handleMessage(msg);
        }
    };


    /**
     * Binding comes first because the presenter callbacks write to bound views; the hot-word
     * request issued here is answered in showJson1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, v);
        allPresenter = new DoublePresenter(this);
        allPresenter.getAllJson1(AllHttp.GetSearchRecord);
        isFrist();
        return v;
    }


    private void isFrist() {
    }

    /**
     * Creates a fresh loading dialog for each online search; showProgressDialog and
     * hideProgressDialog do nothing until this has run at least once.
     */
    private void initView() {
        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lists = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            map = new HashMap<>();
            map.put("1" + i, "1");
            lists.add(map);
        }
        Log.d("-----", lists.size() + "");
        // Loads saved history for the list; a row click copies that entry into the keyword field
        // and searches again, which also re-saves it at the head of history.
        seachlist = new Storageutil(getActivity()).getInfo();
        adapter = new Search2Adapter(seachlist, getActivity());
        lvSearch.setAdapter(adapter);

        lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                tvKeyword.setText(seachlist.get(i).toString());
                search();
            }

        });


        // Shows a search key on the soft keyboard; the listener treats only that action as submit
        // and returns false for any other so default handling continues.
        tvKeyword.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        tvKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });


        // Starts fetching the OCR token asynchronously; nothing here waits for it.
        initAccessTokenWithAkSk();
        // Before opening the camera, asks the server how many photo searches remain. With uses
        // left, the camera saves to FileUtil's file and returns with REQUEST_CODE_GENERAL; with
        // none, a user whose EDays is positive goes to the purchase screen and anyone else to the
        // VIP upgrade screen. A user who is not logged in is sent to login.
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserUtil.getUser(getActivity()) != null) {
                    new HttpUtils().responseData(AllHttp.GetPhotoSearchPower + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(), new HttpUtils.HttpReturn() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccese(String result) {
                            try {
                                JSONObject j = new JSONObject(result);
                                int TIMU = Integer.parseInt(ToolAll.parseBaseAllJson(j.getString("Num")));
                                if (TIMU > 0) {//有次数去检测
                                    Intent intent = new Intent(getActivity(), CameraActivity.class);
                                    // The camera writes to the same path that onActivityResult
                                    // later reads through FileUtil.getSaveFile, so both must keep
                                    // using that one file.
                                    intent.putExtra("outputFilePath",
                                            FileUtil.getSaveFile(getActivity()).getAbsolutePath());
                                    intent.putExtra("contentType", "general");
                                    startActivityForResult(intent, REQUEST_CODE_GENERAL);

                                    //没有次数不能去检测,但是如果是会员就去续费
                                } else if (Integer.parseInt(UserUtil.getUser(getActivity()).getEDays()) > 0) {//判断次数
                                    Toast.makeText(getActivity(), "使用次数不足,请购买!", Toast.LENGTH_SHORT).show();
                                    startActivity(new Intent(getActivity(), ORCActivity.class));

                                } else {//如果不是会员,去激活
                                    Toast.makeText(getActivity(), "免费试用已试用完!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), VIPUpActivity.class).putExtra("title", "会员升级").putExtra("UserName", UserUtil.getUser(getActivity()).getRealName());
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFaild(String result) {

                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "未登录无法使用智能拍照!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));


                }
            }
        });
        // Swaps the action button as text changes: any text shows the search button and hides the
        // photo button, and empty text does the reverse. A byte length above zero simply means the
        // text is non-empty.
        tvKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (tvKeyword.getText().toString().getBytes().length > 0) {//有字,可以点按钮
                    btv_search.setVisibility(View.VISIBLE);
                    btn_photo.setVisibility(View.GONE);
                } else {
                    btv_search.setVisibility(View.GONE);
                    btn_photo.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });


        //-------------------语音搜索---------------
        yuYing();
        //-------------------语音搜索---------------
        search_yuying.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The permission request is asynchronous, so recognition starts at once even on
                // first use; if access is refused, onError receives
                // ERROR_INSUFFICIENT_PERMISSIONS.
                getPermissionByDynamic();
                isLongClick = true;
                //开启语音识别

                startASR();
                //提示语变更
                yuying_tv02.setText("松开搜索");//松开搜素
                // isOpen and index are reset before the timer starts so that the first tick posts
                // message 1, the shrink.
                isOpen = true;//语音开关控制兼动画控制
                index = 0;
                startTimer();
                yuying_bgview.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // The touch listener always returns false, so the view still receives the events it needs
        // to detect the long press; it acts only on the release that follows one.
        search_yuying.setOnTouchListener(new MyClickListener());

    }

    /**
     * Bound by the ViewBinder for both ids; the switch separates the mode menu from the search
     * button.
     */
    @OnClick({R.id.search_leixing, R.id.btv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_leixing:
                showPopupWindow(search_leixing);
                break;
            case R.id.btv_search:
                search();
                break;
        }
    }

    /**
     * Saves the keyword at the head of history, then searches online through the presenter or
     * offline in the database. Example: history [a, b] and keyword c give [c, a, b]; a repeated
     * keyword is added again instead of moved.
     */
    private void search() {
        isORC = false;

        // Both tests check the same thing, so only completely empty text is refused; whitespace
        // passes and is stored as the trimmed string.
        if ("".equals(tvKeyword.getText().toString()) && tvKeyword.getText().toString().length() == 0) {
            Toast.makeText(getActivity(), "请输入需要查询的题目", Toast.LENGTH_SHORT).show();
        } else {
            List<String> list = new ArrayList<>();
            Storageutil storageutil = new Storageutil(getActivity());
            List<String> seach = storageutil.getInfo();
            // History stores the trimmed keyword, while the queries below use the untrimmed text.
            list.add(tvKeyword.getText().toString().trim());
            for (int i = 0; i < seach.size(); i++) {
                list.add(seach.get(i));
            }
            storageutil.saveInfo(list);
            seachlist = list;
            adapter.setLists();
            // Online only when offline mode is off and the network is available; either condition
            // failing falls back to the local table.
            if (!isLixian && SystemUtil.isNetworkAvailable(getActivity())) {//不是离线模式,并且网络连接的状况下
                initView();
                Map<String, String> data = new HashMap<>();
                String ss = UrlUtil.getURLEncoderString(tvKeyword.getText().toString());
                data.put("word", ss);

                //关键字编码
                L.e("search成功" + (AllHttp.GetUserQuery + "&word=" +
                        UrlUtil.getURLEncoderString(tvKeyword.getText().toString()) + "&page=1"));
                // The URL carries the encoded keyword and page 1; the answer arrives in showJson0.
                allPresenter.getAllJson0(AllHttp.GetUserQuery + "&word=" +
                        UrlUtil.getURLEncoderString(tvKeyword.getText().toString()) + "&page=1");
            } else {//离线模式或无网络
                try {//查找离线数据.
                    MyApp.getInstance();
                    // The pattern %keyword% matches titles containing the raw text anywhere; any
                    // match list is passed as a Serializable extra to the offline details screen.
                    List<lixian_KSTKList> lixian_find = MyApp.dbUtils.findAll(Selector.from(lixian_KSTKList.class).where("title", "like", "%" + tvKeyword.getText().toString() + "%"));
                    if (lixian_find != null && lixian_find.size() > 0) {
                        startActivity(new Intent(getActivity(), SearchDetails2Activity.class).putExtra("li", (Serializable) lixian_find).putExtra("words", tvKeyword.getText().toString()));
                    } else {
                        Toast.makeText(getActivity(), "未找到查询结果!", Toast.LENGTH_SHORT).show();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "未找到查询结果!", Toast.LENGTH_SHORT).show();
                }


            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The ask-a-question entry opens QuestionActivity with a title extra; mIntent holds only
        // the most recent intent.
        llQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIntent = new Intent(getActivity(), QuestionActivity.class).putExtra("title", "我要提问");
                startActivity(mIntent);

            }
        });
    }

    /**
     * Keeps every character Java counts as a digit, lowercase or uppercase letter, including
     * non-ASCII letters. Any other character below 256 becomes % plus two hex digits, and the rest
     * become %u plus unpadded lowercase hex. Examples: "a b" becomes "a%20b", a tab (9) becomes
     * "%09", and 0x4E2D becomes "%u4e2d".
     */
    public static String escape(String src) {
        int i;
        char j;
        StringBuffer tmp = new StringBuffer();
        // Six characters (%u plus four hex digits) is the longest output for one input char, so
        // the buffer never needs to grow.
        tmp.ensureCapacity(src.length() * 6);
        for (i = 0; i < src.length(); i++) {
            j = src.charAt(i);
            if (Character.isDigit(j) || Character.isLowerCase(j) || Character.isUpperCase(j))
                tmp.append(j);
            else if (j < 256) {
                tmp.append("%");
                if (j < 16)
                    tmp.append("0");
                tmp.append(Integer.toString(j, 16));
            } else {
                tmp.append("%u");
                tmp.append(Integer.toString(j, 16));
            }
        }
        return tmp.toString();
    }

    // true unless the whole string consists of Chinese characters
    public static boolean isChineseChar(String str) {
        // The pattern must cover the whole string, so a mix such as one CJK character followed by
        // "a" returns true, and only an all-CJK string returns false.
        return !str.matches("[\\u4E00-\\u9FA5]+");
    }

    /**
     * Handles taps on the keyword field by passing the field and activity to ToolAll.edit_onclick.
     */
    @OnClick(R.id.tv_keyword)
    public void onClick() {
        ToolAll.edit_onclick(tvKeyword, getActivity());
    }


    /**
     * yuYing creates a new recognizer on each onViewCreated, so it is destroyed and nulled here to
     * pair with that creation.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }


    /**
     * Handles every online keyword query, whether typed, spoken or from a photo. The results
     * screen opens only when S is "1" and the list is non-empty; an empty successful list does
     * nothing visible, and any other S shows the no-data toast.
     */
    @Override
    public void showJson0(String json) {
        UserQuery userQuery = ToolAll.parseJsonAllGson(json, UserQuery.class);
        if ("1".equals(ToolAll.parseBaseAllJson(userQuery.getS()))) {
            List list = ToolAll.parseBaseAllJson(userQuery.getUserQueryList());
            if (list.size() != 0) {
                L.e("搜索关键词" + ToolAll.parseBaseAllJson(userQuery.getWords()));
                startActivity(new Intent(getActivity(), SearchDetailsActivity.class).putExtra("li", (Serializable) list).putExtra("words", ToolAll.parseBaseAllJson(userQuery.getWords())).putExtra("string", tvKeyword.getText().toString().trim()));

            }
        } else {
            Log.e(ToolAll.parseBaseAllJson(userQuery.getMsg()) + "------", ToolAll.parseBaseAllJson(userQuery.getMsg()));
            Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * dialog stays null until the first online search, so before then this does nothing.
     */
    @Override
    public void showProgressDialog() {
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Expects S plus a SearchRecordList JSON array whose items carry Contents. With four or more
     * entries, the first four fill the labels; fewer leave the labels' current text unchanged, and
     * a non-"1" S clears all four.
     */
    @Override
    public void showJson1(String json) {
        L.e("热门搜索词" + json);
        try {
            JSONObject j = new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(j.getString("S")))) {//成功
                JSONArray j2 = new JSONArray(j.getString("SearchRecordList"));
                hotList.clear();
                for (int i = 0; i < j2.length(); i++) {
                    JSONObject j3 = j2.getJSONObject(i);
                    hotList.add(ToolAll.parseBaseAllJson(j3.getString("Contents")));
                }
                if (hotList.size() >= 4) {
                    hot_text01.setText(hotList.get(0).toString());
                    hot_text02.setText(hotList.get(1).toString());
                    hot_text03.setText(hotList.get(2).toString());
                    hot_text04.setText(hotList.get(3).toString());
                }
            } else {//失败
                hot_text01.setText("");
                hot_text02.setText("");
                hot_text03.setText("");
                hot_text04.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared handler for the four hot-word labels: copies the tapped label's text into the keyword
     * field and runs a normal search, which also saves it to history.
     */
    @OnClick({R.id.hot_text01, R.id.hot_text02, R.id.hot_text03, R.id.hot_text04})
    public void text(TextView view) {
        tvKeyword.setText(view.getText().toString());
        search();
    }

    /**
     * Shows the online/offline mode menu below the anchor, as wide as the anchor and 100 dp tall,
     * and focusable. Each option sets isLixian and the mode label, then dismisses the menu.
     */
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.search_more, null);


        popupWindow = new PopupWindow(contentView,view.getWidth(), ToolAll.dp2px(getActivity(),100), true);

        popupWindow.setTouchable(true);

        // Returning false lets the popup's own touch handling run, so touches outside still
        // dismiss it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        contentView.findViewById(R.id.btn_zaixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView7.setText("在线搜题");
                isLixian = false;
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.btn_lixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textView7.setText("离线搜题");
                isLixian = true;
                popupWindow.dismiss();
            }
        });
        // A background drawable is set because on older Android releases a PopupWindow without one
        // does not close on outside touch or back.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.img_caidanbeijing2));
        // 设置好参数之后再show
        backgroundAlpha(0.4f);
        // Dimming is undone in the dismiss listener, so every way of closing the menu restores
        // full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment; 0.4 dims and 1
     * restores.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Runs on both hide and show and resets the mode from connectivity each time, so a choice made
     * in the menu is replaced whenever visibility changes.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (SystemUtil.isNetworkAvailable(getActivity())) {//在线搜题
            textView7.setText("在线搜题");
            isLixian = false;
        } else {//离线搜题
            textView7.setText("离线搜题");
            isLixian = true;
        }
    }

    //--------语音识别--------------------------------
    private SpeechRecognizer speechRecognizer;

    /**
     * Creates a recognizer bound to the VoiceRecognitionService component with this fragment as
     * listener; the callbacks below serve every capture session.
     */
    private void yuYing() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity(), new ComponentName(getActivity(), VoiceRecognitionService.class));
        speechRecognizer.setRecognitionListener(this);
    }

    /**
     * A new intent with fresh extras is built for each session, so preference changes apply to the
     * next long press.
     */
    private void startASR() {
        Intent intent = new Intent();
        bindParams(intent);
        speechRecognizer.startListening(intent);
    }

    /**
     * stopListening ends audio capture and lets the service deliver its final result to onResults
     * or onError.
     */
    private void Stop() {


        speechRecognizer.stopListening();
    }

    /**
     * Fills the extras that the recognition service reads: a sound resource for each event, an
     * optional input file, an optional output file, sample rate, language and mode settings.
     */
    void bindParams(Intent intent) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        intent.putExtra("sound_start", R.raw.bdspeech_recognition_start);
        intent.putExtra("sound_end", R.raw.bdspeech_speech_end);
        intent.putExtra("sound_success", R.raw.bdspeech_recognition_success);
        intent.putExtra("sound_error", R.raw.bdspeech_recognition_error);
        intent.putExtra("sound_cancel", R.raw.bdspeech_recognition_cancel);
        if (sp.contains("infile")) {
            // Keeps only the text before the first comma. Example: a stored "a.pcm, note" becomes
            // "a.pcm".
            String tmp = sp.getString("infile", "").replaceAll(",.*", "").trim();
            intent.putExtra("infile", tmp);
        }
        // The default of true means an absent preference still adds the output file.
        if (sp.getBoolean("outfile", true)) {
            intent.putExtra("outfile", "sdcard/outfile.pcm");
        }
        intent.putExtra("sample", 16000);
        intent.putExtra("language", "cmn-Hans-CN");
        intent.putExtra("nlu", "disable");
        intent.putExtra("vad", "search");
        intent.putExtra("prop", 10052);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        L.e("语音 准备就绪");
    }

    @Override
    public void onBeginningOfSpeech() {
        L.e("语音 开始说话处理");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        L.e("语音 音量变化处理");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        L.e("语音 录音数据传出处理");
    }

    @Override
    public void onEndOfSpeech() {
        L.e("语音 说话结束处理");
    }

    /**
     * Every error resets both prompts; only the permission error also shows the settings hint
     * toast.
     */
    @Override
    public void onError(int error) {
        switch (error) {
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                Toast.makeText(getActivity(), "请前往设置->应用管理->医药题库->权限管理->允许录音权限", Toast.LENGTH_SHORT).show();
                break;
        }
        L.e("语音识别失败:" + error);
        yuying_tv01.setText("识别失败,重说一次试试");
        yuying_tv02.setText("按下搜索");
    }

    /**
     * Joins the candidate list into one string: ["a", "b"] prints as "[a, b]" and becomes "a, b"
     * once the brackets are removed, and that whole string is the query. It goes straight to the
     * presenter, not through search(), so it is not saved to history, ignores offline mode, leaves
     * isORC unchanged and creates no loading dialog.
     */
    @Override
    public void onResults(Bundle results) {
        L.e("语音 最终结果处理");
        final ArrayList<String> nbest = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        results.getString("origin_result");
        String words = Arrays.toString(nbest.toArray(new String[nbest.size()])).replace("[", "").replace("]", "");
        L.e("语音 最终结果处理" + words);
        //搜索结果
        tvKeyword.setText(words);
        yuying_tv01.setText("按住按钮说话,松开搜题");
        yuying_tv02.setText("按下搜索");
        allPresenter.getAllJson0(AllHttp.GetUserQuery + "&word=" +
                UrlUtil.getURLEncoderString(words) + "&page=1");


    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        L.e("语音 临时结果处理");

    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        L.e("语音 处理事件回调");
    }

    //----------------------------------------------


    //--------------拍照识别---------------------------------------


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the camera request with RESULT_OK is handled; a cancelled capture does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，通用文字识别
        if (requestCode == REQUEST_CODE_GENERAL && resultCode == Activity.RESULT_OK) {
            photodialog = DialogUtils.createLoadingDialog(getActivity(), "图片识别中");
            // Recognizes the file the camera wrote. On success, a usage record is posted to the
            // server, with the response only logged, and the text is sent as an online query with
            // isORC set.
            RecognizeService.recGeneralBasic(FileUtil.getSaveFile(getActivity()).getAbsolutePath(),
                    new RecognizeService.ServiceListener() {
                        @Override
                        public void onResult(String result) {

                            photodialog.dismiss();

                            //图片识别完成,保存识别记录
                            new HttpUtils().responseData(AllHttp.AddUserPhotoSearch + "&UserID=" + UserUtil.getUser(getActivity()).getUserID() + "&UserToken=" + UserUtil.getUser(getActivity()).getUserToken(), new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String result) {
                                    L.e("保存图片识别记录" + result);
                                }

                                @Override
                                public void onFaild(String result) {

                                }
                            });
                            L.e("图片识别的文字是" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("words_result"));
                                StringBuffer stringBuffer = new StringBuffer();
                                // Concatenates the words of each words_result item with no
                                // separator. Example: lines "abc" and "def" give the query
                                // "abcdef".
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject o = jsonArray.getJSONObject(i);
                                    stringBuffer.append(o.getString("words"));
                                }
                                isORC = true;
                                allPresenter.getAllJson0(AllHttp.GetUserQuery + "&word=" +
                                        UrlUtil.getURLEncoderString(stringBuffer.toString()) + "&page=1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "图片识别失败", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError(String message) {
                            photodialog.dismiss();
                            L.e("图片识别失败" + message);
                            // The toast keeps only the text before the first ']' of the error
                            // message; with no ']', the whole message is shown.
                            String[] ss = message.split("]");
                            Toast.makeText(getActivity(), "图片识别失败" + ss[0], Toast.LENGTH_SHORT).show();
                        }
                    });
        }


    }
    //----------------------------------------------

    //-----------------定时器-----------------


    private Dialog photodialog;

    /**
     * 由大变小的缩放动画
     */
    private Animation getFadeIn() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 100% to 80% around the view's center (pivot 0.5 of its own size), so the
        // pulse shrinks in place.
        ScaleAnimation scale = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        animationSet.addAnimation(scale);
        return animationSet;
    }

    /**
     * 由小变大的缩放动画
     */
    private Animation getFadeOut() {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales from 80% back to 100% around the center, the reverse of getFadeIn.
        ScaleAnimation scale = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        animationSet.addAnimation(scale);
        return animationSet;
    }

    class MyClickListener implements View.OnTouchListener {


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only a release or cancel that follows a long press stops recognition. A short tap
            // passes through untouched.
            if (isLongClick) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        System.out.println("抬起。。。。。。。。。。。。。。。。");
                        isLongClick = false;
                        //关闭语音识别

                        Stop();
                        isOpen = false;//语音开关控制兼动画控制
                        // Cancelling and nulling the timer and hiding the view end the pulse; the
                        // next long press creates a new Timer.
                        if (timer != null) {
                            timer.cancel();
                        }
                        yuying_bgview.setVisibility(View.GONE);
                        timer = null;

                        break;
                    }

                }
            }
            return false;
        }
    }

    /**
     * 定时器
     */
    private void startTimer() {
        // Timer(true) runs on a daemon thread. The task fires at once and then every
        // BREATH_INTERVAL_TIME ms off the main thread, so it only posts messages and leaves view
        // changes to the handler.
        timer = new Timer(true);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (isOpen) {
                    if (index == 2) {
                        index = 0;
                    }
                    index++;
                    Message message = new Message();
                    message.what = index;
                    handler.sendMessage(message);
                }

            }
        };
        timer.schedule(timerTask, 0, BREATH_INTERVAL_TIME);
    }

    //----------------------------------------图片识别-------------------------------------
    private void initAccessTokenWithAkSk() {
        // Asynchronous: on success the token is installed for later recognize calls; a failure is
        // only logged, so a later photo recognition reports through its own onError.
        OCR.getInstance().initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                L.e("获取图片token成功");
                OCR.getInstance().initWithToken(getActivity(), token);
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                L.e("AK，SK方式获取token失败" + error.getMessage());
            }
        }, getActivity(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }


    /**
     * On API 23 and above, requests RECORD_AUDIO only if it is not already granted, using request
     * code GET_YOUMENG_PERMISSON; below 23 the install-time grant applies.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void getPermissionByDynamic() {
        //动态权限
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> arrayList = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(
                    getActivity(),
                    Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(Manifest.permission.RECORD_AUDIO);
            }

            int size = arrayList.size();
            if (size > 0) {
                String[] all = (String[]) arrayList.toArray(new String[size]);
                ActivityCompat.requestPermissions(getActivity(), all, GET_YOUMENG_PERMISSON);
                com.nostra13.universalimageloader.utils.L.e("GET_YOUMENG_PERMISSON" + GET_YOUMENG_PERMISSON);

            }
        }
    }

    /**
     * Must equal the literal in the onRequestPermissionsResult switch; the field is not final, so
     * the switch cannot refer to it.
     */
    private int GET_YOUMENG_PERMISSON = 9;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // This literal and GET_YOUMENG_PERMISSON must stay equal, or the result for the audio
            // request will not reach this case.
            case 9: // GET_YOUMENG_PERMISSON
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                break;

        }
    }
//----------------------------------------图片识别-------------------------------------


}
