/*
 * Shows the user's money log a page at a time. initResource sends the intent's UserID, UserToken
 * and a page number to GetUserLogMoney through AllPresenter, and each reply arrives in showJson.
 * Successful replies become string maps appended to the shared list field, which the inner adapter
 * reads directly, so notifyDataSetChanged refreshes the rows. Stopping a scroll at the last row
 * increments page and requests again. A reply without status "1" shows a No_Data placeholder if no
 * page has succeeded yet, and otherwise adds a footer once. Tapping a row opens
 * PurchasHistoryDetailsActivity with that record's fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.melvonix.medicaltiku.bean.beanlist.LogMoneyList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.AllView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费历史
 */
public class PurchasHistoryActivity extends BaseActivity implements AllView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_purchase_history)
    ListView lvPurchaseHistory;
    private Dialog dialog;
    private AllPresenter allPresenter;
    /**
     * Page number sent as the "page" request parameter; it starts at 1 and only grows. Only the
     * page-1 reply creates the adapter in showJson.
     */
    int page = 1;
    PurchaseHistoryAdapter adapter;
    View footview;
    /**
     * Rows backing the adapter. PurchaseHistoryAdapter keeps a reference to this same list object,
     * so rows appended here appear after notifyDataSetChanged without being handed to the adapter.
     */
    private ArrayList<Map<String, String>> list = new ArrayList<>();
    Map<String, String> map = new HashMap<>();
    /**
     * Request parameters reused for every page. UserID and UserToken are set once in initResource,
     * and only the "page" entry is overwritten before each later call.
     */
    Map<String, String> data = new HashMap<>();
    /**
     * Counts footer views added; it stops at 1, so the footer is added at most once.
     */
    int footerCount = 0;
    /**
     * Stays true until a reply with status "1" arrives. It decides whether a non-"1" reply means
     * an empty history (No_Data placeholder) or the end of further pages (footer).
     */
    boolean nodate = true;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_purchas_history;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // initView must run first because it creates allPresenter, which the request at the end of
        // this method uses.
        initView();
        Intent intent = getIntent();
        toolbarTitle.setText(intent.getStringExtra("title"));
        String userID = intent.getStringExtra("UserID");
        String userToken = intent.getStringExtra("UserToken");
        data.put("UserID", userID);
        data.put("UserToken", userToken);
        data.put("page", page + "");
        allPresenter.getAllJson(AllHttp.GetUserLogMoney, data);
    }

    //初始化
    private void initView() {
        allPresenter = new AllPresenter(this);
        initData();
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        //设置侦听
        lvPurchaseHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //滚动到最后一项时加载下一页
                        if (lvPurchaseHistory.getLastVisiblePosition() == lvPurchaseHistory.getCount() - 1) {

                            // Each idle stop at the bottom asks for one more page; showJson
                            // appends the reply's rows instead of replacing the existing ones.
                            page++;
                            data.put("page", page + "");
                            allPresenter.getAllJson(AllHttp.GetUserLogMoney, data);

                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initData() {
        // Logs the UserID extra under a fixed tag; the value is not kept here.
        Log.i("xxxxxxxxxx", getIntent().getStringExtra("UserID"));
    }

    @OnClick({R.id.btv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    @Override
    public void showJson(final String json) {
        GetKSTK getKSTK = ToolAll.parseJsonAllGson(json, GetKSTK.class);
        // Status "1" marks a successful reply; any other value goes to the placeholder/footer
        // branch below.
        if ("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))) {
            nodate = false;
            List<LogMoneyList> listList = ToolAll.parseBaseAllJson(getKSTK.getLogMoneyList());
            Log.i("lisss", listList.size() + "");
            if (listList.size() != 0) {
                for (int i = 0; i < listList.size(); i++) {
                    // A new map is made for each record because each one is added to list; reusing
                    // one map would make every row share the same data.
                    map = new HashMap<>();
                    map.put("PaymentID", listList.get(i).getPaymentID());
                    map.put("Money", listList.get(i).getMoney());
                    map.put("PayTime", listList.get(i).getPayTime());
                    map.put("OrderID", listList.get(i).getOrderID());
                    map.put("Remark", listList.get(i).getRemark());
                    map.put("LogTime", listList.get(i).getLogTime());
                    // IncomeOrPayOut is stored as text; the adapter parses it back to an int and
                    // treats 1 as income.
                    map.put("IncomeOrPayOut", listList.get(i).getIncomeOrPayOut() + "");
                    list.add(map);
                }
                // Only the first page creates and attaches the adapter. Later pages just notify
                // the existing adapter, which already reads list.
                if (page == 1) {
                    L.e(list.toString());
                    adapter = new PurchaseHistoryAdapter(this);
                    lvPurchaseHistory.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();

                // The listener is set again after every page, replacing the previous one. It reads
                // list at tap time, so it sees all pages loaded so far.
                lvPurchaseHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A position equal to list.size() is the footer row that follows the last
                        // record, so tapping it opens nothing.
                        if (list.size() != i) {
                            Log.i("aaaaaaaaaa", i+"");
                            Log.i("bbbbbbbbb", list.size()+"");
                            Intent intent = new Intent(PurchasHistoryActivity.this, PurchasHistoryDetailsActivity.class);
                            Map<String, String> map = list.get(i);
                            intent.putExtra("PaymentID", map.get("PaymentID"));
                            intent.putExtra("Money", map.get("Money"));
                            intent.putExtra("PayTime", map.get("PayTime"));
                            intent.putExtra("OrderID", map.get("OrderID"));
                            startActivity(intent);
                        }

                    }
                });
            }
        } else {
            // No page has succeeded yet, so the placeholder adapter replaces the list content and
            // the ListView height is resized to fit its children.
            if (nodate) {
                No_Data noDate = new No_Data(this);
                lvPurchaseHistory.setAdapter(noDate);
                ToolAll.setListViewHeightBasedOnChildren(lvPurchaseHistory);
            } else {
                // A later page came back without status "1"; the footer is added once to mark the
                // end.
                if (footerCount == 0) {
                    //添加底部视图
                    footview = LayoutInflater.from(this).inflate(R.layout.pull_footview, null);
                    lvPurchaseHistory.addFooterView(footview);
                    adapter.notifyDataSetChanged();
                    footerCount++;
                }

            }

        }

    }

    @Override
    public void showProgressDialog() {
        // dialog is created in initView; the null check covers calls made before that.
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    /**
     * Adapter over the activity's list. It inflates one row view per position, caches it in
     * viewCache, and returns that same view for the position afterwards without filling it again.
     */
    class PurchaseHistoryAdapter extends BaseAdapter {

        private Context context;
        /**
         * Maps each position to the row built for it. getView ignores the recycled view argument
         * and returns the cached view, so a row is filled only the first time its position is
         * shown.
         */
        HashMap<Integer, View> viewCache = new HashMap<>();

        public PurchaseHistoryAdapter(Context context) {
            this.context = context;
        }

        /**
         * Same object as the activity's list field, not a copy. This initializer runs during
         * construction, when list is already set.
         */
        private ArrayList<Map<String, String>> lists = list;

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int i) {
            return lists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View v = viewCache.get(i);
            if (v == null) {
                ViewHolder holder = null;
                v = LayoutInflater.from(context).inflate(R.layout.item_purchase_history, null);
                holder = new ViewHolder();
                holder.tv_remark = (TextView) v.findViewById(R.id.tv_remark);
                holder.tv_logTime = (TextView) v.findViewById(R.id.tv_logTime);
                holder.tv_money = (TextView) v.findViewById(R.id.tv_money);
                v.setTag(holder);
                viewCache.put(i, v);
                String tv_nt = lists.get(i).get("Remark");
                // The amount is parsed as a float and printed with two decimals. The pattern
                // "##0.00" keeps at least one integer digit, so "5" shows as "5.00" and "0.5" as
                // "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                String tv_money = decimalFormat.format(Float.parseFloat(lists.get(i).get("Money").toString()));
                // Only the text before the first full-width comma "，" is kept, and it is cut again
                // at the first ASCII comma past index 0. For example, "abc,def，ghi" splits to
                // "abc,def" and then shows "abc".
                String[] str = tv_nt.split("，");
                if (str[0].indexOf(",") > 0) {
                    holder.tv_remark.setText(str[0].substring(0, str[0].indexOf(",")));
                } else {
                    holder.tv_remark.setText(str[0]);
                }

                holder.tv_logTime.setText(lists.get(i).get("LogTime").toString());
                // An IncomeOrPayOut of 1 colors the remark and amount orange and adds a "+" sign.
                // Any other value gets a "-" sign and keeps the layout's default colors.
                if (Integer.parseInt(lists.get(i).get("IncomeOrPayOut").toString()) == 1) {
                    holder.tv_remark.setTextColor(context.getResources().getColor(R.color.orange));
                    holder.tv_money.setText("+" + tv_money);
                    holder.tv_money.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    holder.tv_money.setText("-" + tv_money);
                }

            }
            return v;
        }

        /**
         * Holds the three row TextViews. It is attached as the row's tag, but rows are read back
         * through viewCache rather than the tag.
         */
        class ViewHolder {
            TextView tv_remark, tv_logTime, tv_money;
        }
    }
}
