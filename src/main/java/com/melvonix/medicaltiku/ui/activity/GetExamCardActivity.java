/*
 * Shows a paper's details from its launch Intent and, on request, either downloads the paper for
 * offline use or loads its questions and opens ExamMain2. Both paths first read the card reply, a
 * list of sections. They then send one ViewAnswer request per section, count the replies in count
 * against num, and place each section's Rules in arrays at that section's position. btn does this
 * through HttpUtils callbacks and hands the questions over through static lists. For the download,
 * showJson2 handles the card reply and showJson1 each section reply, and the result is stored as
 * an OfflineBean. count, num and arrays are shared by both paths, so each path resets them before
 * its section requests go out.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.DatikaList;
import com.melvonix.medicaltiku.bean.ExamMain2bean;
import com.melvonix.medicaltiku.bean.ExanCon2;
import com.melvonix.medicaltiku.bean.OfflineBean;
import com.melvonix.medicaltiku.bean.beanlist.ExamList2;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.download.sj_download;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.util.validateUtils;
import com.melvonix.medicaltiku.view.ThreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetExamCardActivity extends BaseActivity implements ThreeView {
    /**
     * These two lists are static, so their contents outlive this activity. btn replaces
     * initViewPagerlist and refills datikaLists just before it starts ExamMain2.
     */
    public static List<ExamList2> initViewPagerlist = new ArrayList<>();
    public static List<DatikaList> datikaLists = new ArrayList<>();
    /**
     * This is created only in OnClick's download branch. showJson1 writes through it, so that
     * branch must have run first.
     */
    DbUtils dbUtils;
    /**
     * Collects the Rules of every ViewAnswer response on this instance, one array per card section
     * at that section's position. Both the download path and btn fill it.
     */
    JSONArray arrays = new JSONArray();
    /** The rule ids of the card the download path asked for, in card order. */
    List<String> rids = new ArrayList<>();
    /**
     * The paper id from the launch Intent. It is sent as paperId in every request and is used as
     * the OfflineBean key.
     */
    private String id;
    /**
     * The kssj extra parsed as an int. In exam mode it is passed to ExamMain2 as the kaoshi extra.
     */
    private int time;
    /**
     * This is created only in the download branch of OnClick. showJson0 and showJson2 call through
     * it without a null check.
     */
    private ThreePresenter threePresenter;
    /**
     * Null when the Intent carried no SJList. In that case the screen relabels xiazai and adds
     * lixian to the ExamMain2 Intent.
     */
    private SJList sjList;
    /**
     * The number of section replies received so far in the current batch. It is compared with num
     * to spot the last one.
     */
    private int count=0;
    private Dialog dialog;
    /**
     * The number of sections on the card. It is set from the length of the card's list before any
     * section request goes out.
     */
    private int num=0;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_sjzf)
    TextView tvSjzf;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_sjtime)
    TextView tvSjtime;
    @Bind(R.id.tv_sq)
    TextView tvSq;
    @Bind(R.id.tv_kssj)
    TextView tvKssj;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_hits)
    TextView tvHits;
    @Bind(R.id.tv_sj)
    TextView tvSj;
    @Bind(R.id.ll_kaoshi_mode)
    LinearLayout llKaoshiMode;
    @Bind(R.id.ll_lianxi_mode)
    LinearLayout llLianxiMode;
    @Bind(R.id.xiazai)
    TextView xiazai;
    @Bind(R.id.jianjie)
    TextView jianjie;


    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_getexamcard;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("试卷详情");
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String sjzf = intent.getStringExtra("sjzf");
        String type = intent.getStringExtra("type");
        String sjtime = intent.getStringExtra("sjtime");
        String sq = intent.getStringExtra("sq");
        String kssj = intent.getStringExtra("kssj");
        // parseInt throws if kssj is missing or is not a whole number, so the Intent has to carry
        // kssj as digits.
        time=Integer.parseInt(kssj);
        String date = intent.getStringExtra("date");
        String hits = intent.getStringExtra("hits");
        String sj = intent.getStringExtra("sj");
        id = intent.getStringExtra("id");
         sjList = (SJList) intent.getSerializableExtra("SJList");
        if (sjList==null){
            xiazai.setText("已下载");
        }

        tvTitle.setText(title);
        tvSjzf.setText(sjzf + "分");
        tvType.setText(type);
        tvSjtime.setText(sjtime + "年");
        tvSq.setText(sq + "元");
        tvKssj.setText(kssj + "分钟");
        tvDate.setText(date);
        tvHits.setText(hits + "次");
        // sj is used both by Html.fromHtml and by the length check below, so it must not be null.
        // An empty sj hides jianjie.
        tvSj.setText(Html.fromHtml(sj));

        if (sj.length() < 1) {
            jianjie.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btv_back, R.id.xiazai})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.xiazai:
                // BookFragment.TypeName gates the download, and any other value only shows a
                // toast. When sjList is null, the branch does nothing at all.
                if (BookFragment.TypeName.equals("年费")) {
                    if (sjList != null) {
                        dbUtils = DbUtils.create(this);
                        if (dbUtils == null) {
                        }
                        try {
                            dbUtils.createTableIfNotExist(SJList.class);

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        try {
                            // The SJList row is written before either request starts. saveOrUpdate
                            // updates an existing row for the same id.
                            dbUtils.saveOrUpdate(sjList);

                            // Two requests start side by side: the card request through the
                            // presenter, and the sj_download started in downSj. Neither waits for
                            // the other.
                            threePresenter = new ThreePresenter(this);
                            Map<String, String> map2 = new HashMap<>();
                            map2.put("paperId", id);
                            threePresenter.getAllJson2(AllHttp.GetExamCard, map2);
                            downSj();
                            L.e(AllHttp.GetExamCard + map2.toString());

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(this, "年卡会员才能下载试题!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Reads the stored user twice, once for the id and once for the token. It builds a page-1 map
     * with PageSize 20 for this paper, then hands the map to a new sj_download and calls start on
     * it.
     */
    private void downSj() {
        Map<String,String >map=new HashMap<>();
        map.put("UserID", UserUtil.getUser(this).getUserID());
        map.put("UserToken",UserUtil.getUser(this).getUserToken());
        map.put("sjid",id);
        map.put("page","1");
        map.put("PageSize","20");
        new sj_download(1,map,20).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @Bind fields and click handlers are bound through the generated ViewBinder after the
        // base onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The ThreeView progress and error hooks are left empty, so this screen shows no progress or
     * error of its own for presenter calls.
     */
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
     * Practice mode and exam mode share this handler. The Intent is built first, and btn runs only
     * when isDenglu calls onStart on the Return callback.
     */
    @OnClick({R.id.lianximoshi, R.id.ll_lianxi_mode, R.id.kaoshimoshi, R.id.ll_kaoshi_mode})
    public void onClick(View view) {
        // The Intent is final so that the anonymous Return callbacks can add extras to it.
        final Intent intent = new Intent(this, ExamMain2.class);
        if (sjList==null){
            intent.putExtra("lixian",true);
        }
        switch (view.getId()) {
            case R.id.lianximoshi:
            case R.id.ll_lianxi_mode:
                validateUtils.isDenglu(this, new validateUtils.Return() {
                    @Override
                    public void onStart() {
                        btn(intent);
                    }
                });

                break;
            case R.id.kaoshimoshi:
            case R.id.ll_kaoshi_mode:
                validateUtils.isDenglu(this, new validateUtils.Return() {
                    @Override
                    public void onStart() {
                        // Only exam mode adds kaoshi, carrying the value that initResource parsed
                        // from kssj.
                        intent.putExtra("kaoshi",time);
                        btn(intent);
                    }
                });
                break;
        }
    }

    /**
     * Loads the card and every section's Rules, flattens them into one question list, and opens
     * ExamMain2. The loading dialog is dismissed when the last section arrives, when the card
     * request fails, or when the card reply's S is not 10006.
     */
    private void btn(final Intent intent) {
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        intent.putExtra("id", id);
        new HttpUtils().responseData(AllHttp.GetExamCard + "&paperId=" + id, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String result) {
                final List<UserList> users = UserUtil.getUsers(GetExamCardActivity.this);

                L.e("试卷答题卡"+result);
                try {
                    final JSONObject jsonObject = new JSONObject(result);
                    String s = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                    // Only the code 10006 means the card came back. Any other S shows the server's
                    // msg instead.
                    if ("10006".equals(s)) {
                        JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
                        // num, count and arrays are reset before any section request goes out, so
                        // the counting and the slot positions start from zero for this card.
                        num = jsonArray.length();
                        count=0;
                        arrays=new JSONArray();
                        // ko is the 1-based number of each section's first question. For example,
                        // with ruleNum 5, 10 and 3, the sections start at 1, 6 and 16.
                        int ko=1;
                        datikaLists.clear();
                        for (int i=0;i<jsonArray.length();i++){
                            // section keeps i for the callback, which runs after the loop has
                            // moved on.
                            final int section=i;
                            datikaLists.add(new DatikaList(ko, Integer.parseInt(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("ruleNum"))),ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("title"))));
                            ko=ko+Integer.parseInt(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("ruleNum")));
                            // Every section is requested at once, with the first stored user's id
                            // and token, and the replies can arrive in any order.
                            new HttpUtils().responseData(AllHttp.ViewAnswer+"&UserID="+users.get(0).getUserID()+"&UserToken="+users.get(0).getUserToken()+"&method=&paperId="+id+"&rulesId="+ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("rid"))+"&completed=&page=0", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String result) {
                                    L.e("试卷showJson1"+result);
                                    // count goes up for every reply that reaches onSuccese,
                                    // whatever its S. The completion check below, however, runs
                                    // only inside a reply whose S is 1.
                                    count++;
                                    try {
                                        JSONObject jsonObject=new JSONObject(result);
                                        String s=ToolAll.parseBaseAllJson(jsonObject.getString("S"));
                                        if ("1".equals(s)){
                                            // Each section's rules sit at its card position,
                                            // whatever order the replies arrive in.
                                            arrays.put(section, new JSONArray(jsonObject.getString("Rules")));
                                            // Every section has answered, so each rule's examlist
                                            // is flattened, in card order, into one question
                                            // list. A section that failed stays empty.
                                            if (count==num){
                                                List<ExamList2> examList=new ArrayList<>();
                                                JSONArray rules=rulesInCardOrder();
                                                for (int i=0;i<rules.length();i++){
                                                    ExanCon2 exanCon = ToolAll.parseJsonAllGson(rules.getJSONObject(i).toString(), ExanCon2.class);
                                                    List<ExamList2> examlist = exanCon.getExamlist();
                                                    examList.addAll(examlist);
                                                }
                                                // The static list is set before startActivity, so it
                                                // is already in place when ExamMain2 starts. finish
                                                // then closes this details screen.
                                                initViewPagerlist=examList;
                                                intent.putExtra("id", id);
                                                startActivity(intent);
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }else{
                                            Toast.makeText(GetExamCardActivity.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFaild(String erorr) {

                                }
                            });
                        }
                    } else {
                        dialog.dismiss();
                        Toast.makeText(GetExamCardActivity.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the card reply ends in the generic toast. That
                    // includes a ruleNum that is not a number.
                    e.printStackTrace();
                    Toast.makeText(GetExamCardActivity.this, "数据出现小问题", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFaild(String erorr) {
                // A failed card request only dismisses the dialog and shows no message.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showJson0(String json) {
        // Takes the first SJList entry of a reply whose S is 1. When the parsed list is not empty,
        // it requests the card again through the presenter, using this screen's id rather than the
        // id in the reply.
        final List<UserList> users = UserUtil.getUsers(this);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String s = ToolAll.parseBaseAllJson(jsonObject.getString("S"));
            if ("1".equals(s)) {
                JSONArray jsonArray = new JSONArray(jsonObject.getString("SJList"));
                ExamMain2bean examMain2bean = ToolAll.parseJsonAllGson(jsonArray.getJSONObject(0).toString(), ExamMain2bean.class);
                List<ExamMain2bean> examMain2been = new ArrayList<>();
                examMain2been.add(examMain2bean);
                List<ExamMain2bean> examlist = ToolAll.parseBaseAllJson(examMain2been);

                // The token is masked in this log line.
                L.e("真题数据bean:"+AllHttp.ViewAnswer+"&UserID="+users.get(0).getUserID()+"&UserToken=***"+"&method=&paperId="+examlist.get(0).getId()+"&rulesId=4069174&completed=&page=0");
                if (examlist.size()>0){
                    L.e("传递的数据id"+id+"接收的数据id"+examlist.get(0).getId());
                    Map<String, String> map2 = new HashMap<>();
                    map2.put("paperId", id);
                    threePresenter.getAllJson2(AllHttp.GetExamCard, map2);
                }


            } else {
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "数据出现小问题", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showJson1(String json) {
        L.e("试卷showJson1"+json);
        // count goes up for every reply that gets here, whatever its S, just as in btn.
        count++;
        try {
            JSONObject jsonObject=new JSONObject(json);
            String s=ToolAll.parseBaseAllJson(jsonObject.getString("S"));
            if ("1".equals(s)){
                JSONArray jsonArray=new JSONArray(jsonObject.getString("Rules"));
                // The slot comes from matching the first rule's RulesID against rids. For example,
                // with rids a, b, c, a reply whose first rule is b goes to index 1. An id that is
                // not in rids gives -1, which JSONArray.put rejects with a JSONException that is
                // caught below.
                arrays.put(rids.indexOf(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("RulesID"))), jsonArray);
                // The last section has arrived. The Rules, in card order, are stored as one
                // OfflineBean keyed by paper id, and saveOrUpdate replaces an earlier download of
                // the same paper.
                if (count==num){
                    OfflineBean offlineBean=new OfflineBean();
                    offlineBean.setId(id);
                    offlineBean.setJson(rulesInCardOrder().toString());
                    try {
                        dbUtils.createTableIfNotExist(OfflineBean.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    try {
                        dbUtils.saveOrUpdate(offlineBean);
                        Toast.makeText(this, "下载成功!", Toast.LENGTH_SHORT).show();
                        xiazai.setText("已下载");
                        L.e("下载成功!"+arrays.toString());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }
            }else{
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The Rules of every section in card order, as one array; a section that failed adds none. */
    private JSONArray rulesInCardOrder() throws JSONException {
        JSONArray all=new JSONArray();
        for (int j=0;j<arrays.length();j++){
            JSONArray rules=arrays.optJSONArray(j);
            // When a later index is filled before an earlier one, JSONArray.put pads the gap with
            // nulls. optJSONArray returns null for those slots, so this loop skips them.
            for (int i=0;rules!=null && i<rules.length();i++){
                all.put(rules.getJSONObject(i));
            }
        }
        return all;
    }

    @Override
    public void showJson2(String json) {
        final List<UserList> users2 = UserUtil.getUsers(this);
        L.e("试卷答题卡"+json);
        try {
            JSONObject jsonObject=new JSONObject(json);
            String s=ToolAll.parseBaseAllJson(jsonObject.getString("S"));
            // This uses the same card code as btn. It resets the shared batch state and records
            // each section's rid in card order, so that showJson1 can find each reply's slot.
            if ("10006".equals(s)) {
                JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
                num = jsonArray.length();
                count=0;
                arrays=new JSONArray();
                rids.clear();
                for (int i=0;i<jsonArray.length();i++){
                    rids.add(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("rid")));
                    // Each section is requested through the presenter's getAllJson1, with the
                    // first stored user's id and token.
                    threePresenter.getAllJson1(AllHttp.ViewAnswer+"&UserID="+users2.get(0).getUserID()+"&UserToken="+users2.get(0).getUserToken()+"&method=&paperId="+id+"&rulesId="+ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("rid"))+"&completed=&page=0");
                    }

            }else{
                Toast.makeText(this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
