/*
 * Lets the user choose question types, a fenlei option and a question count for the chapter in the
 * "tid" extra, then starts an exam screen. initView either reads a stored tixingBean and calls
 * showJson directly (when the "lixian" extra is true) or asks AllPresenter for type counts;
 * showJson builds one CheckBox per type in a WrapLayout. onClick maintains timu and OnClick2
 * maintains zhangjienum; btn copies them into intent, which zhangjie starts directly or through
 * getShowJson's two chained requests. Without a stored user, or when BookFragment.canCheck and
 * lixian are both false, controls are rebound to listener, which resets them and offers an upgrade
 * dialog.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.db.sqlite.Selector;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.bean.beanlist.TmtypeNum;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.tixingBean;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.util.validateUtils;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.WrapLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节练习
 */
public class ZhangJieActivity extends BaseActivity implements View.OnClickListener, AllView {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.fenlei_radioGroup)
    RadioGroup fenleiRadioGroup;
    /**
     * Rebuilt by every zhangjie click; btn writes the selection extras into it and getShowJson
     * adds the server results before starting it.
     */
    private Intent intent;
    /**
     * Parallel arrays filled by showJson: index 0 is the all-types entry, and index i of 1 or more
     * comes from the (i-1)th TmtypeNum.
     */
    String[] tmtype, num;
    /**
     * Numeric type codes aligned with tmtype and num; type[0] is 0, the tag that onClick and btn
     * treat as the all-types box.
     */
    int[] type;
    private AllPresenter allPresenter;
    private Dialog dialog;
    private String ZhangJie;
    private SharedPreferences preferences;
    private ArrayList list = new ArrayList();
    /**
     * Request parameters for AllPresenter; initView puts only the tid.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Click handler for locked controls: it snaps the selection back to its defaults, then offers
     * login or a membership upgrade.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	// Checks the first count button and the first fenlei child, and unchecks every type
        	// box after box 0. A CheckBox toggles itself before its listener runs, so this also
        	// undoes the click's own toggle. Exceptions are swallowed so the dialog below is still
        	// shown.
        	try {
                ((RadioButton)fenleiRadioGroup.getChildAt(0)).setChecked(true);
                check(0);
                for (int i = 1; i < layout.getChildCount(); i++) {
                    CheckBox child = (CheckBox) layout.getChildAt(i);
                    child.setChecked(false);
                }
			} catch (Exception e) {
			}
        	
            // Users are read again on each click, so logging in after the screen opened switches
            // to the second dialog; position 1 is each dialog's second button.
            userLists = UserUtil.getUsers(ZhangJieActivity.this);
            if (userLists == null) {
                new AlertView(null, "\n" + "未登录无法选择题型和数量\n是否快速升级?", null, null, new String[]{"取消", "确定"}, ZhangJieActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ZhangJieActivity.this, VIPUp2Activity.class));
                        }
                    }
                }).show();
            } else {
                new AlertView(null, "\n" + "未购买科目无法选择题型和数量\n是否升级会员?", null, null, new String[]{"取消", "确定"}, ZhangJieActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 1) {
                            startActivity(new Intent(ZhangJieActivity.this, VIPUpActivity.class)
                                    .putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                        }
                    }
                }).show();
            }
        }
    };
    /**
     * Set from the intent in initView, which initResource calls before testing it.
     */
    private boolean lixian = false;
    String fenlei = "";
    String leixing = "";
    String shuliang = "";
    /**
     * Set from the first response in getShowJson and passed on as an extra.
     */
    String examIdList = null;
    /**
     * Running total of the per-type counts, shown as num[0].
     */
    int sum = 0;
    /**
     * Scratch counter onClick uses to decide whether box 0 should be checked.
     */
    int count = 0;
    /**
     * Created in initView and added to rg_nav; child i is the CheckBox for tmtype[i], tagged with
     * type[i].
     */
    WrapLayout layout;
    User user;
    List<UserList> userLists;
    /**
     * Selected type codes, with key and value both the code string. showJson fills it with every
     * code, onClick replaces it, and btn joins its values except "0".
     */
    Map<String, String> timu = new HashMap<>();
    String tid;
    @Bind(R.id.rg_nav)
    LinearLayout rg_nav;
    @Bind(R.id.num_rb01)
    RadioButton num_rb01;
    @Bind(R.id.num_rb02)
    RadioButton num_rb02;
    @Bind(R.id.num_rb03)
    RadioButton num_rb03;
    @Bind(R.id.num_rb04)
    RadioButton num_rb04;
    @Bind(R.id.num_rb05)
    RadioButton num_rb05;
    @Bind(R.id.num_rb06)
    RadioButton num_rb06;
    /**
     * Number of questions requested. 10 is the value OnClick2 assigns for num_rb02; every locked
     * path forces 5.
     */
    private int zhangjienum = 10;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_zhangjie;
    }

    /**
     * initView must come first: it reads the lixian extra tested below and builds the views these
     * listeners are set on.
     */
    @Override
    protected void initResource(Bundle savedInstanceState) {
        initView();

        preferences = ToolAll.readSharedPreferences(this);
        UserUtil.getUser1(this);
        // If getUsers throws, userLists keeps its earlier value, null on first run, so the null
        // branch below runs as well.
        try {
            userLists = UserUtil.getUsers(this);
        } catch (Exception e) {
            Toast.makeText(this, "未登录无法选择题型和数量!", Toast.LENGTH_LONG).show();
            check(0);
            zhangjienum = 5;
            // setOnClickListener replaces the OnClick2 listener installed by the view binder, so
            // these buttons no longer change zhangjienum and it stays at 5.
            num_rb01.setOnClickListener(listener);
            num_rb02.setOnClickListener(listener);
            num_rb03.setOnClickListener(listener);
            num_rb04.setOnClickListener(listener);
            num_rb05.setOnClickListener(listener);
            num_rb06.setOnClickListener(listener);
        }
        if (userLists == null) {
            Toast.makeText(this, "未登录无法选择题型和数量!", Toast.LENGTH_LONG).show();
            check(0);
            zhangjienum = 5;
            num_rb01.setOnClickListener(listener);
            num_rb02.setOnClickListener(listener);
            num_rb03.setOnClickListener(listener);
            num_rb04.setOnClickListener(listener);
            num_rb05.setOnClickListener(listener);
            num_rb06.setOnClickListener(listener);
            // Starts at 1, so the first fenlei child keeps its normal radio behaviour and stays
            // selectable.
            for (int i = 1; i < fenleiRadioGroup.getChildCount(); i++) {
                View child = fenleiRadioGroup.getChildAt(i);
                child.setOnClickListener(listener);
            }
        } else {
            // A stored user is locked only when BookFragment.canCheck is false and this is not a
            // lixian session.
            if (!BookFragment.canCheck && !lixian) {
                check(0);
                zhangjienum = 5;
                num_rb01.setOnClickListener(listener);
                num_rb02.setOnClickListener(listener);
                num_rb03.setOnClickListener(listener);
                num_rb04.setOnClickListener(listener);
                num_rb05.setOnClickListener(listener);
                num_rb06.setOnClickListener(listener);
                for (int i = 1; i < fenleiRadioGroup.getChildCount(); i++) {
                    View child = fenleiRadioGroup.getChildAt(i);
                    child.setOnClickListener(listener);
                }
            }
        }
    }

    /**
     * Called for status -2 in getShowJson. Either button finishes this screen; position 1 also
     * opens VIPUp2Activity when no user is stored, or VIPUpActivity with the first user's real
     * name.
     */
    private void goVip() {
        userLists = UserUtil.getUsers(this);
        if (null == userLists) {
            new AlertView(null, "\n" + "需要升级才能查看更多试题答案\n是否升级?", null, null, new String[]{"取消", "确定"}, ZhangJieActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 1) {
                        startActivity(new Intent(ZhangJieActivity.this, VIPUp2Activity.class));
                        finish();
                    } else {
                        finish();
                    }
                }
            }).show();
            return;
        }
        new AlertView(null, "\n" + "升级会员才能查看更多试题答案\n是否升级会员?", null, null, new String[]{"取消", "确定"}, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    startActivity(new Intent(ZhangJieActivity.this, VIPUpActivity.class)
                            .putExtra("title", "会员升级").putExtra("UserName", userLists.get(0).getRealName()));
                    finish();
                } else {
                    finish();
                }
            }
        }).show();
    }

    /**
     * The loading dialog is created before the request at the end, so showProgressDialog has a
     * dialog to show.
     */
    private void initView() {
        toolbarTitle.setText("练习筛选");
        dialog = DialogUtils.createLoadingDialog(ZhangJieActivity.this, "加载中...");
        allPresenter = new AllPresenter(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The type CheckBoxes go into this WrapLayout, spaced 15 dp across and 10 dp down, rather
        // than into rg_nav directly.
        layout = new WrapLayout(this);
        layout.setHorizontalSpacing(ToolAll.dp2px(this, 15));
        layout.setVerticalSpacing(ToolAll.dp2px(this, 10));
        layout.setLayoutParams(params);
        rg_nav.addView(layout);

        // A missing "tid" extra leaves tid null, and that null then goes into map and every URL.
        tid = getIntent().getStringExtra("tid");
        map.put("tid", tid);
        lixian = getIntent().getBooleanExtra("lixian", false);
        // Looks up the stored tixingBean whose id equals tid and feeds its JSON to showJson; any
        // exception from the lookup or the parse is caught, leaving the type list empty and
        // showing a toast.
        if (lixian) {
            try {
                L.e("离线题目数据类型展示tid=" + tid);
                MyApp.getInstance();
                tixingBean bean = MyApp.dbUtils.findFirst(Selector.from(tixingBean.class).where("id", "=", tid));
                showJson(bean.getJson());
                hideProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "未下载本章节!", Toast.LENGTH_SHORT).show();
            }
        } else {
            allPresenter.getAllJson(AllHttp.GetKstkTypeNumByTid, map);
        }
    }

    /**
     * A fresh intent is built on every click, even for back, so extras from an earlier attempt do
     * not carry over; lixian sessions target ExamMain3, others ExamMain.
     */
    @OnClick({R.id.btv_back, R.id.tv_lianxi, R.id.tv_kaoshi, R.id.deluserjilv, R.id.lianximoshi, R.id.kaoshimoshi})
    public void zhangjie(View view) {
        if (lixian) {
            intent = new Intent(ZhangJieActivity.this, ExamMain3.class);
        } else {
            intent = new Intent(ZhangJieActivity.this, ExamMain.class);
        }
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.lianximoshi://练习模式
            case R.id.tv_lianxi:
                // The work runs in the Return.onStart callback passed to validateUtils.isDenglu.
                validateUtils.isDenglu(this, new validateUtils.Return() {
                    @Override
                    public void onStart() {
                        if (lixian) {
                            btn();
                            btn2(intent);
                        } else {
                            btn();
                            // btn leaves leixing empty when no type is selected and has already
                            // shown a toast, so no request is made.
                            if ("".equals(leixing)) return;
                            String params = "";
                            // UserID and UserToken are appended only when a user is stored.
                            if (null != UserUtil.getUser(ZhangJieActivity.this)) {
                                params = "&UserID=" + UserUtil.getUser(ZhangJieActivity.this).getUserID() +
                                        "&UserToken=" + UserUtil.getUser(ZhangJieActivity.this).getUserToken();
                            }
                            // Drops the trailing comma: leixing "1,4," becomes examType "1,4";
                            // shuliang and fenlei were just set by btn.
                            String url = AllHttp.getNextExamId + "&examNum=" + shuliang + "&doType=" + fenlei + "&typeId=" + tid
                                    + "&examType=" + leixing.substring(0, leixing.length() - 1);
                            L.e("章节??" + url);
                            getShowJson(url + params, intent);
                        }
                    }
                });
                break;
            case R.id.kaoshimoshi://考试模式
            case R.id.tv_kaoshi:
                // Exam mode needs a stored user; otherwise LoginActivity is opened instead.
                if (userLists == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    validateUtils.isDenglu(this, new validateUtils.Return() {
                        @Override
                        public void onStart() {
                            // The "kaoshi" extra is 1 here, while practice mode leaves it unset;
                            // the remaining steps match the practice branch.
                            intent.putExtra("kaoshi", 1);
                            if (lixian) {
                                btn();
                                btn2(intent);
                            } else {
                                btn();
                                if ("".equals(leixing)) return;
                                String params = "";
                                if (null != UserUtil.getUser(ZhangJieActivity.this)) {
                                    params = "&UserID=" + UserUtil.getUser(ZhangJieActivity.this).getUserID() +
                                            "&UserToken=" + UserUtil.getUser(ZhangJieActivity.this).getUserToken();
                                }
                                String url = AllHttp.getNextExamId + "&examNum=" + shuliang + "&doType=" + fenlei + "&typeId=" + tid
                                        + "&examType=" + leixing.substring(0, leixing.length() - 1);
                                L.e("章节??" + url);
                                getShowJson(url + params, intent);
                            }
                        }
                    });
                }
                break;
            case R.id.deluserjilv:      //删除章节练习记录
                if (userLists == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // Position 1 confirms; the server's msg is shown as a toast, while a JSON
                    // error is only printed and a request failure does nothing.
                    new AlertView(null, "\n" + "是否删除章节练习记录?", null, null, new String[]{"取消", "确定"},
                            this, AlertView.Style.Alert, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 1) {
                                L.e("是否删除章节练习记录" + AllHttp.DelUserZJRecordByTid + "&TID=" + tid + "&UserID=" + UserUtil.getUser(ZhangJieActivity.this).getUserID());
                                new HttpUtils().responseData(AllHttp.DelUserZJRecordByTid + "&TID=" + tid + "&UserID=" + UserUtil.getUser(ZhangJieActivity.this).getUserID() + "&UserToken=" + UserUtil.getUser(ZhangJieActivity.this).getUserToken(), new HttpUtils.HttpReturn() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccese(String result) {
                                        try {
                                            JSONObject obj = new JSONObject(result);
                                            String msg = ToolAll.parseBaseAllJson(obj.getString("msg"));
                                            Toast.makeText(ZhangJieActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFaild(String result) {
                                    }
                                });
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Two chained requests. The first yields status S; on "1" its examIdList goes into sintent and
     * a second request fetches the question content, whose raw body becomes the "getShowJson"
     * extra before sintent is started. Other statuses hide the dialog and toast the server's msg,
     * with -2 also calling goVip and -3 opening LoginActivity.
     */
    private void getShowJson(String url, final Intent sintent) {
        showProgressDialog();
        new HttpUtils().responseData(url, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccese(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    String s = ToolAll.parseBaseAllJson(obj.getString("S"));
                    if ("1".equals(s)) {
                        examIdList = ToolAll.parseBaseAllJson(obj.getString("examIdList"));
                        sintent.putExtra("examIdList", examIdList);

                        L.e("题目列表" + AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(obj.getString("examIdList")));
                        new HttpUtils().responseData(AllHttp.getExamCon + "&examIdList=" + ToolAll.parseBaseAllJson(obj.getString("examIdList")), new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccese(String result) {
                                // Only this path uses the delayed hide; every other path dismisses
                                // the dialog at once.
                                hideProgressDialog2();
                                sintent.putExtra("getShowJson", result);    //展示的json
                                startActivity(sintent);
                            }

                            @Override
                            public void onFaild(String result) {
                                hideProgressDialog();
                            }
                        });
                        // linktid from the first response goes into the static ExamMain.linktid;
                        // this runs right after the second request is issued, not in its callback.
                        ExamMain.linktid = ToolAll.parseBaseAllJson(obj.getString("linktid"));

                    } else if ("-2".equals(s)) {
                        hideProgressDialog();
                        String msg = ToolAll.parseBaseAllJson(obj.getString("msg"));
                        Toast.makeText(ZhangJieActivity.this, msg, Toast.LENGTH_SHORT).show();
                        goVip();        //弹出升级框
                    } else if ("-3".equals(s)) {
                        hideProgressDialog();
                        String msg = ToolAll.parseBaseAllJson(obj.getString("msg"));
                        Toast.makeText(ZhangJieActivity.this, msg, Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(ZhangJieActivity.this, LoginActivity.class));
                    } else {
                        hideProgressDialog();
                        String msg = ToolAll.parseBaseAllJson(obj.getString("msg"));
                        Toast.makeText(ZhangJieActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A response lacking S, msg, examIdList or linktid also lands here, since
                    // getString throws JSONException for absent keys.
                    hideProgressDialog();
                    e.printStackTrace();
                    Toast.makeText(ZhangJieActivity.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaild(String result) {
                hideProgressDialog();
            }
        });
    }

    /**
     * Reads the current selection into the launch intent. fenlei takes the tag of the last checked
     * radio button. leixing gets every timu value except "0" appended with a trailing comma; it is
     * reset at the start of each call. Example: timu {0,1,4} gives leixing "1,4," (HashMap order, so "4,1,"
     * is possible). When nothing is collected, only a toast is shown and no extras are set.
     */
    public void btn() {
        // Any exception ends the method silently, keeping whatever was assigned before it, for
        // example when a fenlei child is not a RadioButton or has no tag.
        try {
            for (int i = 0; i < fenleiRadioGroup.getChildCount(); i++) {
                RadioButton rb = (RadioButton) fenleiRadioGroup.getChildAt(i);
                if (rb.isChecked()) {
                    fenlei = rb.getTag().toString();
                }
            }

            leixing = "";
            Set<String> set = timu.keySet();
            for (String key : set) {
                if (!"0".equals(timu.get(key))) {
                    leixing += timu.get(key) + ",";
                }
            }
            if ("".equals(leixing)) {
                Toast.makeText(this, "请选择至少一个题目类型", Toast.LENGTH_SHORT).show();
            } else {
                // shuliang is updated only when a type is selected; zhangjie builds its URL from
                // it right after this call.
                shuliang = "" + zhangjienum;
                intent.putExtra("fenlei", fenlei);
                intent.putExtra("leixing", leixing.substring(0, leixing.length() - 1));
                intent.putExtra("shuliang", shuliang);
                intent.putExtra("tid", tid);
                intent.putExtra("userLists", (Serializable) userLists);
                L.e("fenlei" + fenlei + "leixing" + leixing.substring(0, leixing.length() - 1) + "shuliang" + shuliang + "tid" + tid + "userLists" + userLists);
            }
        } catch (Exception e) {
        }

    }

    private void btn2(Intent intent) {
        startActivity(intent);
    }

    /**
     * Only a response whose S is "1" is used. Example: TmtypeNums ("1", num "12") and ("4", num
     * "8") give tmtype ["全部", "单选题", "判断题"], num ["20", "12", "8"] and type [0, 1, 4], shown as
     * boxes such as "全部(20)". A non-numeric tmtype or num throws NumberFormatException out of this
     * method.
     */
    @Override
    public void showJson(String json) {
        GetKSTK getKSTK = ToolAll.parseJsonAllGson(json, GetKSTK.class);
        String s = ToolAll.parseBaseAllJson(getKSTK.getS());
        if ("1".equals(s)) {
            List<TmtypeNum> tmtypeNums = ToolAll.parseBaseAllJson(getKSTK.getTmtypeNum());
            tmtype = new String[tmtypeNums.size() + 1];
            num = new String[tmtypeNums.size() + 1];
            type = new int[tmtypeNums.size() + 1];
            type[0] = 0;
            // A code with no case, such as 10, gets an empty label but still gets a box and adds
            // to the total.
            for (int i = 1; i < tmtypeNums.size() + 1; i++) {
                type[i] = Integer.parseInt(tmtypeNums.get(i - 1).getTmtype());
                switch (Integer.parseInt(tmtypeNums.get(i - 1).getTmtype())) {
                    case 1:
                        tmtype[i] = "单选题";
                        break;
                    case 2:
                        tmtype[i] = "多选题";
                        break;
                    case 3:
                        tmtype[i] = "不定项题";
                        break;
                    case 4:
                        tmtype[i] = "判断题";
                        break;
                    case 5:
                        tmtype[i] = "报关编码题";
                        break;
                    case 6:
                        tmtype[i] = "填空题";
                        break;
                    case 7:
                        tmtype[i] = "简答题";
                        break;
                    case 8:
                        tmtype[i] = "论述题";
                        break;
                    case 9:
                        tmtype[i] = "组合套题";
                        break;
                    case 11:
                        tmtype[i] = "比较题";
                        break;
                    case 12:
                        tmtype[i] = "配伍题";
                        break;
                    case 13:
                        tmtype[i] = "名词解释";
                        break;
                    default:
                        tmtype[i] = "";
                }
                Log.i("tmtype", tmtype[i]);
                num[i] = tmtypeNums.get(i - 1).getNum();
                sum += Integer.parseInt(num[i]);
                Log.i("num", num[i]);
            }
            tmtype[0] = "全部";
            num[0] = "" + sum;
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ToolAll.dp2px(this, 35));
            for (int i = 0; i < tmtype.length; i++) {
                String text = tmtype[i] + "(" + num[i] + ")";
                CheckBox cb = new CheckBox(this);
                cb.setButtonDrawable(android.R.color.transparent);
                cb.setBackground(getResources().getDrawable(R.drawable.zhangjie_selector));
                cb.setTextColor(getResources().getColorStateList(R.color.radiobtn_shuati_color));
                // Only box 0 starts checked, yet timu receives every code below, so the initial
                // selection covers all types.
                if (i == 0)
                    cb.setChecked(true);

                cb.setTextSize(12);
                cb.setGravity(Gravity.CENTER);
                cb.setText(text);
                cb.setTag(type[i]);
                cb.setLayoutParams(radioParams);
                layout.addView(cb);

                try {
                    userLists = UserUtil.getUsers(this);
                } catch (Exception e) {
                }
                // Boxes after box 0 are locked when no user is stored; any box, box 0 included, is
                // locked when BookFragment.canCheck and lixian are both false; the rest use
                // onClick.
                if (userLists == null && i > 0) {
                    cb.setOnClickListener(listener);
                } else if (!BookFragment.canCheck && !lixian) {
                    cb.setOnClickListener(listener);
                    L.e("章节" + !BookFragment.canCheck + !lixian);
                } else {
                    cb.setOnClickListener(this);
                }

                timu.put(type[i] + "", type[i] + "");
            }
        }
    }

    @Override
    public void showProgressDialog() {
        if (null != dialog)
            dialog.show();
    }

    @Override
    public void hideProgressDialog() {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * Waits 3000 ms on a new thread before closing the loading dialog (dismiss may be called from
     * any thread).
     */
    public void hideProgressDialog2() {
        if (null != dialog) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(3000);
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        }
    }

    /**
     * Shows the given error text as a short toast.
     */
    @Override
    public void showError(String error) {
        Toast.makeText(ZhangJieActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Rebuilds timu from the boxes' states; the clicked CheckBox has already toggled itself. Tag
     * "0" selects every code and unchecks all other boxes, leaving only box 0 checked; btn skips
     * the "0" value.
     */
    @Override
    public void onClick(View v) {
        leixing = "";
        timu = new HashMap<>();
        CheckBox child = (CheckBox) v;
        if ("0".equals(child.getTag().toString())) {
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                CheckBox child2 = (CheckBox) layout.getChildAt(i);
                timu.put(child2.getTag().toString(), child2.getTag().toString());
                child2.setChecked(false);
            }
            child.setChecked(true);
        } else {
            // timu then holds only the checked boxes after box 0. Box 0 ends checked only when all
            // of them are: with boxes 0, 1 and 4, checking 1 and 4 gives count 2 = childCount - 1.
            // With none checked the loop does not run, box 0 keeps its state and timu stays empty,
            // so btn refuses to start.
            timu.clear();
            Map<String, Boolean> flags = new HashMap<>();
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                CheckBox child2 = (CheckBox) layout.getChildAt(i);
                if (!"0".equals(child2.getTag().toString()) && child2.isChecked()) {
                    flags.put(child2.getTag().toString(), child2.isChecked());
                    timu.put(child2.getTag().toString(), child2.getTag().toString());
                }
                count = 0;
            }
            Set<String> set = flags.keySet();
            for (String key : set) {
                if (flags.get(key)) {
                    count++;
                } else {
                    count--;
                }
                if (count == childCount - 1) {
                    ((CheckBox) layout.getChildAt(0)).setChecked(true);
                } else {
                    ((CheckBox) layout.getChildAt(0)).setChecked(false);
                }
            }
        }
    }

    /**
     * Maps each count button to its question count, 5, 10, 20, 30, 50 or 100, and marks that
     * button through check.
     */
    @OnClick({R.id.num_rb01, R.id.num_rb02, R.id.num_rb03, R.id.num_rb04, R.id.num_rb05, R.id.num_rb06})
    public void OnClick2(View view) {
        switch (view.getId()) {
            case R.id.num_rb01:
                check(0);
                zhangjienum = 5;
                break;
            case R.id.num_rb02:
                check(1);
                zhangjienum = 10;
                break;
            case R.id.num_rb03:
                check(2);
                zhangjienum = 20;
                break;
            case R.id.num_rb04:
                check(3);
                zhangjienum = 30;
                break;
            case R.id.num_rb05:
                check(4);
                zhangjienum = 50;
                break;
            case R.id.num_rb06:
                check(5);
                zhangjienum = 100;
                break;
        }
    }

    /**
     * Unchecks all six count buttons before checking the one at src (0 to 5), so only one appears
     * checked; any other src leaves all unchecked.
     */
    private void check(int src) {
        num_rb01.setChecked(false);
        num_rb02.setChecked(false);
        num_rb03.setChecked(false);
        num_rb04.setChecked(false);
        num_rb05.setChecked(false);
        num_rb06.setChecked(false);
        switch (src) {
            case 0:
                num_rb01.setChecked(true);
                break;
            case 1:
                num_rb02.setChecked(true);
                break;
            case 2:
                num_rb03.setChecked(true);
                break;
            case 3:
                num_rb04.setChecked(true);
                break;
            case 4:
                num_rb05.setChecked(true);
                break;
            case 5:
                num_rb06.setChecked(true);
                break;
        }
    }
}
