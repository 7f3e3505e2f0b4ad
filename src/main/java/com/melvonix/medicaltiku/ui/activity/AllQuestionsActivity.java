/*
 * Shows a paged list of exam papers for one subject id and paper type, and sends a tapped paper
 * either to the exam screen or to a purchase or upgrade screen. initView takes the subject id from
 * the intent or from preferences and sends the page-1 request through AllPresenter. The presenter
 * answers in showJson, which appends rows to list and beans to sjLists in step and builds the
 * adapter on page 1. Scrolling to the last row while idle requests the next page, and
 * pull-to-refresh clears everything and starts again at page 1. The adapter fetches each paper's
 * done status once per id and caches it in bgringt.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.SJList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.fragments.BaseFragment;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.StringUtil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jalnevio.VRefreshLayout;

/**
 * 全部试题
 */
public class AllQuestionsActivity extends BaseActivity implements AllView {
    /**
     * Created anew in showJson only when a page-1 reply carries papers. Later pages reuse it, so
     * its status cache lasts until the next page-1 reply.
     */
    AllQuestionsAdapter allQuestionsAdapter;
    @Bind(R.id.lv_all_questions)
    ListView lv;
    private SharedPreferences preferences;
    private Dialog dialog;
    private String bookKstid;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    private AllPresenter allPresenter;
    String sjtype;//试卷标志位
    /**
     * One map of string fields per paper, index-aligned with sjLists. getView and the click
     * handler read both lists at the same position.
     */
    private ArrayList<Map<String, String>> list = new ArrayList<>();
    /**
     * Rebuilt with tid, sjtype and page before each request, then rebuilt once per paper in
     * showJson and added to list.
     */
    private Map<String, String> map = new HashMap<>();
    private String ATG = "AllQuestionsActivity";
    /**
     * Counts footer inserts. showJson adds the end footer only while this is 0, so repeated
     * non-success replies add it once per refresh cycle.
     */
    int footerCount = 0;
    /**
     * Page number for the next request. It starts at 1, the scroll listener raises it and refresh
     * resets it.
     */
    int page = 1;
    /**
     * Starts true and turns false on the first page whose S is "1" and that holds papers. It is
     * never set back, so once data has loaded a non-success reply adds the end footer instead of
     * the empty view.
     */
    boolean nodate = true;
    /**
     * The end-of-list footer inflated in showJson. Refresh removes it by this reference.
     */
    View footview;
    /**
     * Parsed SJList beans in the same order as list. The bean at a row's position is passed to
     * GetExamCardActivity as "SJList".
     */
    private List<SJList> sjLists = new ArrayList<>();

    /**
     * Static and public, so it outlives the activity. Each tap on a type "3" paper replaces it
     * with the BuyYatiBookList array from the reply.
     */
    public static JSONArray BuyYatiBookList = new JSONArray();

    @Bind(R.id.refresh_layout)
    VRefreshLayout mRefreshLayout;

    private boolean canGo = false;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_all_questions;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        initView();

        mRefreshLayout.setListView(lv);
        if (mRefreshLayout != null) {
            BaseFragment.Refresh(mRefreshLayout, this);
            mRefreshLayout.setOnRefreshListener(new VRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Refresh starts over: rows and their beans are cleared (and the shown list told
                    // so), the end footer is removed, and page and footerCount are reset so a later
                    // non-success reply can show the footer again. The page-1 reply then builds a
                    // fresh adapter, which also empties the done-status cache.
                    list.clear();
                    sjLists.clear();
                    if (allQuestionsAdapter != null) allQuestionsAdapter.notifyDataSetChanged();
                    lv.removeFooterView(footview);
                    page = 1;
                    footerCount = 0;
                    map = new HashMap<String, String>();
                    map.put("tid", bookKstid);
                    map.put("sjtype", sjtype);
                    map.put("page", page + "");
                    L.e("bookKstid" + preferences.getString("bookKstid", "没有1"));
                    // The URL carries the same tid, sjtype and page as the map, and sjtime is sent
                    // empty. The reply arrives in showJson.
                    allPresenter.getAllJson(AllHttp.GetZhentiSimulation + "&tid=" + bookKstid + "&sjtype=" + sjtype + "&page=" + (page) + "&sjtime=");
                    L.e("网址" + AllHttp.GetZhentiSimulation + "&tid=" + bookKstid + "&sjtype=" + sjtype + "&page=" + (page) + "&sjtime=");

                    // 停止刷新
                    mRefreshLayout.finishRefresh();
                }
            });
        }

    }


    /**
     * Holds a row's child views on the row's tag, so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView isNew;
        TextView questionsNewTitle;
        TextView doneNumber;
        View sj_bgright;
        TextView sj_bgright_tv;
    }

    /**
     * 全部试题
     */
    class AllQuestionsAdapter extends BaseAdapter {
        private LayoutInflater mInflater = null;
        private Context context;
        HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
        int count = 0;
        /**
         * Done status per paper id: true means done, and false means not done or no logged-in
         * user. A missing key means no answer has arrived yet, so getView asks again on each bind
         * until one does.
         */
        HashMap<String, Boolean> bgringt = new HashMap<String, Boolean>();

        /**
         * Private, so only the enclosing activity creates it, which happens in showJson.
         */
        private AllQuestionsAdapter(Context mContent) {
            this.mInflater = LayoutInflater.from(mContent);
            this.context = mContent;
        }

        @Override
        public int getCount() {
            // Rows come straight from the activity's list, so every change to list must be
            // followed by notifyDataSetChanged.
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Binds one paper row. The first five positions always get the sj01 badge. Later rows show
         * sj02 or sj03 from bgringt, or start a done-status request when the id is not cached yet.
         */
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.all_questions_item, null);
                holder.isNew = (TextView) view.findViewById(R.id.tv_isNew);
                holder.questionsNewTitle = (TextView) view.findViewById(R.id.questions_new_title);
                holder.doneNumber = (TextView) view.findViewById(R.id.done_number);
                holder.sj_bgright = view.findViewById(R.id.sj_bgright);
                holder.sj_bgright_tv = (TextView) view.findViewById(R.id.sj_bgright_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Hidden first, so a recycled row never keeps its previous paper's badge when no
            // status is known yet.
            holder.sj_bgright.setVisibility(View.GONE);

            // Example: positions 0 to 4 get the sj01 badge with no network call, and position 5 is
            // the first row that uses bgringt.
            if (position < 5) {

                holder.sj_bgright.setBackgroundResource(R.drawable.sj01);
                holder.sj_bgright_tv.setText("最\n新");
                holder.sj_bgright.setVisibility(View.VISIBLE);

            } else {
                if (bgringt.get(list.get(position).get("id")) != null) {
                    if (bgringt.get(list.get(position).get("id"))) {
                        holder.sj_bgright.setBackgroundResource(R.drawable.sj02);
                        holder.sj_bgright_tv.setText("已\n做");
                        holder.sj_bgright.setVisibility(View.VISIBLE);
                    } else {
                        holder.sj_bgright.setBackgroundResource(R.drawable.sj03);
                        holder.sj_bgright_tv.setText("未\n做");
                        holder.sj_bgright.setVisibility(View.VISIBLE);
                    }

                } else {
                    final String sjid = list.get(position).get("id");
                    // With no user, the status is cached as false at once. The row stays without a
                    // badge in this pass and shows sj03 on its next bind.
                    if (UserUtil.getUser(context) == null) {
                        bgringt.put(sjid, false);
                    } else {
                        // The key is written only when the reply arrives, so each bind of the same
                        // uncached row before then sends its own request.
                        new HttpUtils().responseData(AllHttp.GetIsCompleteSJ +
                                "&UserID=" + UserUtil.getUser(context).getUserID() +
                                "&UserToken=" + UserUtil.getUser(context).getUserToken() +
                                "&sjid=" + list.get(position).get("id"), new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String result) {

                                L.e("试卷是否做过" + result);
                                try {
                                    JSONObject json = new JSONObject(result);

                                    // S equal to "1" after parseBaseAllJson counts as done, and
                                    // any other value counts as not done.
                                    if (ToolAll.parseBaseAllJson(json.getString("S")).equals("1")) {

                                        bgringt.put(sjid, true);

                                    } else {
                                        bgringt.put(sjid, false);
                                    }
                                    // Rebinding lets the row find its id in bgringt and show the
                                    // matching badge.
                                    notifyDataSetChanged();
                                } catch (JSONException e) {
                                    // On malformed JSON the key stays absent, so the next bind
                                    // requests the status again.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFaild(String error) {

                            }
                        });
                    }
                }
            }
            count++;
            // The title passes through ToDBC before display. toString is called on both map
            // values, so a row missing title or hits throws here.
            holder.questionsNewTitle.setText(StringUtil.ToDBC(list.get(position).get("title").toString()));
            holder.doneNumber.setText(list.get(position).get("hits").toString());
            return view;
        }

    }

    /**
     * Needs the view binding to have run first, because it uses toolbarTitle and lv. The intent's
     * kstid wins, and without it the saved bookKstid is used, or the getString default when none
     * is saved.
     */
    private void initView() {
        preferences = ToolAll.readSharedPreferences(this);
        bookKstid = getIntent().getStringExtra("kstid");
        if (bookKstid == null) {
            bookKstid = preferences.getString("bookKstid", "581");
        }
        // Only showProgressDialog and hideProgressDialog use this dialog, and both check it for
        // null.
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        allPresenter = new AllPresenter(this);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        sjtype = getIntent().getStringExtra("sjtype");
        map = new HashMap<String, String>();
        map.put("tid", bookKstid);
        map.put("sjtype", sjtype);
        map.put("page", page + "");
        L.e("bookKstid" + preferences.getString("bookKstid", "没有2"));
        // Page-1 request. Its reply reaches showJson, which builds the adapter because page is
        // still 1.
        allPresenter.getAllJson(AllHttp.GetZhentiSimulation + "&tid=" + bookKstid + "&sjtype=" + sjtype + "&page=" + (page) + "&sjtime=");


        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_IDLE:
                        // 滑到底部时加载下一页
                        if (lv.getLastVisiblePosition() == lv.getCount() - 1) {
                            page++;
                            map = new HashMap<String, String>();
                            map.put("tid", bookKstid);
                            map.put("sjtype", sjtype);
                            map.put("page", page + "");
                            L.e("bookKstid" + preferences.getString("bookKstid", "没有3"));
                            allPresenter.getAllJson(AllHttp.GetZhentiSimulation + "&tid=" + bookKstid + "&sjtype=" + sjtype + "&page=" + (page) + "&sjtime=");
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @OnClick(R.id.btv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }

    }

    @Override
    public void showJson(String json) {
        // Parses the presenter's reply into GetKSTK. Both S and SJList pass through
        // parseBaseAllJson before use.
        GetKSTK model = ToolAll.parseJsonAllGson(json, GetKSTK.class);

        if ("1".equals(ToolAll.parseBaseAllJson(model.getS()))) {
            List<SJList> list = ToolAll.parseBaseAllJson(model.getSJList());
            L.e("******" + list.toString());

            // A success reply with no papers changes nothing: no rows are added, no footer is
            // shown and nodate stays as it was.
            if (list.size() == 0) {
                return;
            }
            nodate = false;

            for (int i = 0; i < list.size(); i++) {
                // Each paper becomes a new map of its string fields, added to list while its bean
                // goes to sjLists, so both stay at the same index.
                map = new HashMap<String, String>();
                map.put("id", list.get(i).getId());
                map.put("tid", list.get(i).getTid());
                map.put("title", list.get(i).getTitle());
                map.put("hits", list.get(i).getHits());
                map.put("sjzf", list.get(i).getSjzf());
                map.put("type", list.get(i).getType());
                map.put("sjtime", list.get(i).getSjtime());
                map.put("sq", list.get(i).getSq());
                map.put("kssj", list.get(i).getKssj());
                map.put("date", list.get(i).getDate());
                map.put("sj", list.get(i).getSj());
                this.list.add(map);
                sjLists.add(list.get(i));
            }
            // Page 1 needs a new adapter and setAdapter. Later pages only notify, so
            // allQuestionsAdapter must already exist from an earlier page-1 reply.
            if (page == 1) {
                allQuestionsAdapter = new AllQuestionsAdapter(this);
                lv.setAdapter(allQuestionsAdapter);
            }

            allQuestionsAdapter.notifyDataSetChanged();

            // Set again on every successful page. Each call replaces the previous listener with
            // the same behaviour.
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // A user who is not logged in gets a toast and LoginActivity instead of the
                    // paper.
                    if (!ToolAll.whether_to_log_in(AllQuestionsActivity.this)) {
                        Toast.makeText(AllQuestionsActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(AllQuestionsActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    // Type "3" papers need a purchase record. The user's purchase list is fetched,
                    // and each entry is checked for a Tid that matches the row's tid or the saved
                    // bookKstid.
                    if (sjtype.equals("3")) {
                        showProgressDialog();
                        L.e("是否购买提分密卷   " + AllHttp.GetUserBuyYatiBook + "&UserID=" + UserUtil.getUser(AllQuestionsActivity.this).getUserID());
                        new HttpUtils().responseData(AllHttp.GetUserBuyYatiBook +
                                "&UserID=" + UserUtil.getUser(AllQuestionsActivity.this).getUserID() +
                                "&UserToken=" + UserUtil.getUser(AllQuestionsActivity.this).getUserToken(), new HttpUtils.HttpReturn() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccese(String result) {

                                hideProgressDialog();
                                // position is captured from the tap and read again when the reply
                                // arrives, so it indexes list and sjLists as they are at that
                                // moment.
                                L.e(AllQuestionsActivity.this.list.get(position).get("tid") + "是否购买提分密卷" + result);

                                try {
                                    JSONObject jb = new JSONObject(result);
                                    BuyYatiBookList = new JSONArray(jb.getString("BuyYatiBookList"));
                                    for (int i = 0; i < BuyYatiBookList.length(); i++) {

                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                                        if (AllQuestionsActivity.this.list.get(position).get("tid").equals(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("Tid"))) ||
                                                preferences.getString("bookKstid", "").equals(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("Tid")))) {

                                            L.e("提分密卷" +
                                                    ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("IsPayment")).equals("True") +
                                                            ToolAll.isDateBefore(sdf.parse(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("BeginDate")))));

                                            // A matching entry with IsPayment "True" whose EndDate
                                            // passes isDateBefore opens the paper and returns.
                                            // BeginDate appears only in the log line above.
                                            if (ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("IsPayment")).equals("True")
                                                    && ToolAll.isDateBefore(sdf.parse(ToolAll.parseBaseAllJson(BuyYatiBookList.getJSONObject(i).getString("EndDate"))))) {
                                                canGo = true;
                                                Intent intent = new Intent(AllQuestionsActivity.this, GetExamCardActivity.class);
                                                intent.putExtra("id", AllQuestionsActivity.this.list.get(position).get("id"));
                                                intent.putExtra("title", AllQuestionsActivity.this.list.get(position).get("title"));
                                                intent.putExtra("sjzf", AllQuestionsActivity.this.list.get(position).get("sjzf"));
                                                intent.putExtra("type", AllQuestionsActivity.this.list.get(position).get("type"));
                                                intent.putExtra("sjtime", AllQuestionsActivity.this.list.get(position).get("sjtime"));
                                                intent.putExtra("sq", AllQuestionsActivity.this.list.get(position).get("sq"));
                                                intent.putExtra("kssj", AllQuestionsActivity.this.list.get(position).get("kssj"));
                                                intent.putExtra("date", AllQuestionsActivity.this.list.get(position).get("date"));
                                                intent.putExtra("hits", AllQuestionsActivity.this.list.get(position).get("hits"));
                                                intent.putExtra("sj", AllQuestionsActivity.this.list.get(position).get("sj"));
                                                // Passes the bean at the same position as the row's
                                                // map, which relies on list and sjLists staying
                                                // aligned.
                                                intent.putExtra("SJList", (Serializable) sjLists.get(position));
                                                startActivity(intent);
                                                return;

                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    // A parse or date failure ends the scan and falls through to
                                    // the recharge screen, just as when no entry matches.
                                    e.printStackTrace();
                                }

                                // Reached when no entry qualified or parsing failed. Opens
                                // OnlineRrecharge2Activity with the row's tid.
                                startActivity(new Intent(AllQuestionsActivity.this, OnlineRrecharge2Activity.class)
                                        .putExtra("tid", AllQuestionsActivity.this.list.get(position).get("tid")));

                            }

                            @Override
                            public void onFaild(String error) {
                                // On a failed request the dialog is hidden and no screen is
                                // opened.
                                hideProgressDialog();
                            }
                        });
                        return;
                    }

                    // Other paper types depend on BookFragment.canCheck. When it is false, the
                    // user is sent to VIPUpActivity with their real name.
                    if (!BookFragment.canCheck) {

                        Toast.makeText(AllQuestionsActivity.this, "您还没有购买科目!", Toast.LENGTH_SHORT).show();
                        Intent intent1 = new Intent(AllQuestionsActivity.this, VIPUpActivity.class).putExtra("title", "会员升级").
                                putExtra("UserName", UserUtil.getUser(AllQuestionsActivity.this).getRealName());
                        startActivity(intent1);

                    } else {

                        try {
                            Log.i("asdasdasd", AllQuestionsActivity.this.list.get(position).get("sj") + "---sbsbsb");
                            // Carries the same extras as the purchase path, including the matching
                            // SJList bean. Any exception here is swallowed and nothing opens.
                            Intent intent = new Intent(AllQuestionsActivity.this, GetExamCardActivity.class);
                            intent.putExtra("id", AllQuestionsActivity.this.list.get(position).get("id"));
                            intent.putExtra("title", AllQuestionsActivity.this.list.get(position).get("title"));
                            intent.putExtra("sjzf", AllQuestionsActivity.this.list.get(position).get("sjzf"));
                            intent.putExtra("type", AllQuestionsActivity.this.list.get(position).get("type"));
                            intent.putExtra("sjtime", AllQuestionsActivity.this.list.get(position).get("sjtime"));
                            intent.putExtra("sq", AllQuestionsActivity.this.list.get(position).get("sq"));
                            intent.putExtra("kssj", AllQuestionsActivity.this.list.get(position).get("kssj"));
                            intent.putExtra("date", AllQuestionsActivity.this.list.get(position).get("date"));
                            intent.putExtra("hits", AllQuestionsActivity.this.list.get(position).get("hits"));
                            intent.putExtra("sj", AllQuestionsActivity.this.list.get(position).get("sj"));
                            intent.putExtra("SJList", (Serializable) sjLists.get(position));
                            startActivity(intent);
                        } catch (Exception e) {

                        }

                    }
                }
            });

        } else if (nodate) {
            // A non-success reply before any paper has loaded puts the No_Data adapter on the list
            // and sizes the list from its children.
            No_Data no_data = new No_Data(this);
            lv.setAdapter(no_data);
            ToolAll.setListViewHeightBasedOnChildren(lv);
        } else {
            // A non-success reply after data has loaded adds the end footer once. footerCount
            // blocks further adds until refresh resets it.
            if (footerCount == 0) {

                footview = LayoutInflater.from(this).inflate(R.layout.pull_footview, null);
                // The footer is added with no data object and cannot be selected.
                lv.addFooterView(footview, null, false);
                allQuestionsAdapter.notifyDataSetChanged();
                Log.i("Footer", lv.getFooterViewsCount() + "");
                footerCount++;
            }
        }
    }

    @Override
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // isShowing keeps dismiss from being called on a dialog that is not on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        // Errors reported through AllView appear as a short toast.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }
}
