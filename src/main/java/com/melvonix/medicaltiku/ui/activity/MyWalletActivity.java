/*
 * Shows the user's wallet: an animated balance and a paged purchase-history list. initResource
 * requests page 1 of the money log and installs a scroll listener that asks for the next page once
 * the list rests on its last row. Each response goes through showJson2, which appends rows to the
 * shared list that the inner adapter reads directly. onStart animates the balance from the stored
 * user and then asks the presenter for a fresh user model; the reply arrives in showJson, is saved
 * and animates the balance again. The fields page, nodate and footerCount together decide whether
 * an empty reply shows a no-data view or an end-of-list footer.
 */
package com.melvonix.medicaltiku.ui.activity;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.No_Data;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.User;
import com.melvonix.medicaltiku.bean.beanlist.LogMoneyList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.PersonalUser;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.RiseNumberTextView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWalletActivity extends BaseActivity implements AllView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_money)
    RiseNumberTextView tvMoney;
    @Bind(R.id.lv_purchase_history)
    ListView lvPurchaseHistory;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    User user;
    private AllPresenter allPresenter;
    PurchaseHistoryAdapter adapter;
    /**
     * Last page requested. It goes up before each load-more request and back down on failure, and
     * showJson2 checks page==1 to decide whether to create the adapter.
     */
    int page=1;
    /**
     * Keeps the end-of-list footer from being added more than once.
     */
    int footerCount=0;
    View footview;
    UserList userList;
    /**
     * Parsed user records from initView; the first entry holds the balance, and onClick passes the
     * list to NewBuyActivity.
     */
    List<UserList> userLists;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        preferences = ToolAll.readSharedPreferences(this);
        editor = ToolAll.accessSharedPreferences(this);
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        // The query string is appended to GetUserLogMoney; a failed first request is ignored and
        // leaves the list empty.
        new HttpUtils().responseData(AllHttp.GetUserLogMoney+ "&UserID=" + UserUtil.getUser(this).getUserID() + "&UserToken=" + UserUtil.getUser(this).getUserToken()+"&page="+page, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String str) {
                showJson2(str);
            }

            @Override
            public void onFaild(String str) {

            }
        });
        lvPurchaseHistory.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //当滚动到底部

                        if(lvPurchaseHistory.getLastVisiblePosition() == lvPurchaseHistory.getCount()-1){
                            page++;
                            new HttpUtils().responseData(AllHttp.GetUserLogMoney+ "&UserID=" + UserUtil.getUser(MyWalletActivity.this).getUserID() + "&UserToken=" + UserUtil.getUser(MyWalletActivity.this).getUserToken()+"&page="+page, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String str) {
                                    showJson2(str);
                                }

                                @Override
                                public void onFaild(String str) {
                                    // Rolls back the increment so the next scroll retries the same
                                    // page.
                                    page--;
                                }
                            });
                        }

                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }
    /**
     * Stays true until a reply whose status is "1" arrives; afterwards a non-"1" reply means the
     * data has ended rather than that there is none.
     */
    boolean nodate=true;
    Map<String,String> map=new HashMap<>();
    /**
     * Single backing store: the adapter's lists field refers to this same object, so rows appended
     * here show after notifyDataSetChanged.
     */
    private ArrayList <Map<String,String>> list=new ArrayList<Map<String, String>>();
    public void showJson2(String str) {

        GetKSTK getKSTK = ToolAll.parseJsonAllGson(str, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(getKSTK.getS()))) {
            nodate=false;
            List<LogMoneyList> itemlist = ToolAll.parseBaseAllJson(getKSTK.getLogMoneyList());
            Log.i("lisss",itemlist.size()+"");
            if (itemlist.size() != 0) {

                for (int i = 0; i < itemlist.size(); i++) {
                    // A new map for each row keeps the entries separate; reusing one map would
                    // make every row the same object.
                    map=new HashMap<>();
                    map.put("PaymentID",itemlist.get(i).getPaymentID());
                    map.put("Money",itemlist.get(i).getMoney());
                    map.put("PayTime",itemlist.get(i).getPayTime());
                    map.put("OrderID",itemlist.get(i).getOrderID());
                    map.put("Remark",itemlist.get(i).getRemark());
                    map.put("LogTime",itemlist.get(i).getLogTime());
                    map.put("IncomeOrPayOut",itemlist.get(i).getIncomeOrPayOut()+"");
                    list.add(map);
                }
                // The adapter is created only for the first page; later pages append to list and
                // reuse it.
                if (page==1){
                    L.e(list.toString());
                    adapter = new PurchaseHistoryAdapter(this);
                    lvPurchaseHistory.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();

                // Set again after every successful page, each time replacing the previous
                // listener.
                lvPurchaseHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A position equal to list.size() is the footer row. For example, with 10
                        // rows the footer sits at position 10 and is skipped.
                        if (list.size() != position) {
                            Log.i("aaaaaaaaaa",""+position);
                            Log.i("bbbbbbbbb",""+list.size());
                            Intent intent = new Intent(MyWalletActivity.this, PurchasHistoryDetailsActivity.class);
                            Map<String, String> map = list.get(position);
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
            // No page has succeeded yet, so the no-data adapter is shown and the list height is
            // fitted to its children.
            if (nodate){
                No_Data no_data = new No_Data(this);
                lvPurchaseHistory.setAdapter(no_data);
                ToolAll.setListViewHeightBasedOnChildren(lvPurchaseHistory);
            }else {
                if (footerCount==0) {

                    footview = LayoutInflater.from(this).inflate(
                            R.layout.pull_footview, null);
                    lvPurchaseHistory.addFooterView(footview);

                    adapter.notifyDataSetChanged();

                    footerCount++;
                }
            }
        }
    }

    /**
     * Takes the first user record, rounds Money to two decimals through "##0.00" and parses it
     * back, then counts up from 0 over 2000 ms; for example "5" becomes "5.00", which animates to
     * 5.0. An empty list or non-numeric Money throws.
     */
    private void initView(User user) {
            userLists = ToolAll.parseBaseAllJson(user.getUserList());


        userList =userLists.get(0);
        String s ;
        DecimalFormat df = new DecimalFormat("##0.00");
        s = df.format(Float.parseFloat(userList.getMoney()));
        tvMoney.setFloat(0, Float.parseFloat(s));
        tvMoney.setDuration(2000);
        tvMoney.start();
    }

    @Override
    public void onStart() {
        // Any exception here, including one from initView, is caught and dropped, so the screen
        // keeps its current balance and no refresh is requested.
        super.onStart();

        try {
            user = UserUtil.getUser1(this);
            initView(user);
            allPresenter = new AllPresenter(this);
            Map<String, String> params = new HashMap<>();
            // The request uses the credentials of the first user record.
            params.put("UserID", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserID()));
            params.put("UserToken", ToolAll.parseBaseAllJson(user.getUserList().get(0).getUserToken()));
            allPresenter.getAllJson(AllHttp.GetUserModel, params);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.btv_back, R.id.ll_online_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.ll_online_recharge:
                Intent intent1 = new Intent(MyWalletActivity.this, NewBuyActivity.class);
                intent1.putExtra("online_recharge", true);
                // Sends whatever initView last parsed, which is null if initView has never run.
                intent1.putExtra("userLists", (Serializable) userLists);
                startActivity(intent1);
                break;
        }
    }
    @Override
    public void showJson(String json) {
        // Only a reply whose status is "1" is saved and re-animated; other replies are ignored.
        User user1 = ToolAll.parseJsonAllGson(json, User.class);
        if ("1".equals(ToolAll.parseBaseAllJson(user1.getS()))) {
            PersonalUser.writeUser(json, this);
            initView(user1);
        }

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
     * Reads the activity's list field directly, so the activity's appends are its only data
     * source.
     */
    class PurchaseHistoryAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Map<String, String>> lists = list;
        //按位置缓存已生成的条目视图
        HashMap<Integer, View> viewCache = new HashMap<Integer, View>();

        public PurchaseHistoryAdapter(Context context) {
            this.context = context;
        }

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
            // The recycled view argument is ignored, so each position keeps its own view for the
            // adapter's lifetime. A cached row is never filled again, which means later changes to
            // its data do not show.
            View view1 = viewCache.get(i);//每次进来根据，key获取value
            if (view1 == null) {

                ViewHolder holder = new ViewHolder();
                view1 = LayoutInflater.from(context).inflate(R.layout.item_purchase_history, null);
                holder.tv_remark = (TextView) view1.findViewById(R.id.tv_remark);
                holder.tv_logTime = (TextView) view1.findViewById(R.id.tv_logTime);
                holder.tv_money = (TextView) view1.findViewById(R.id.tv_money);
                view1.setTag(holder);
                viewCache.put(i, view1);

                String s = lists.get(i).get("Remark");
                    DecimalFormat df = new DecimalFormat("##0.00");
                    String ii= df.format(Float.parseFloat(lists.get(i).get("Money").toString()));

            // Keeps the text before the first full-width comma "，" and then cuts at an ASCII comma
            // if one appears after the first character; for example "Buy A,x，note" shows "Buy A".
            String[] ole=s.split("，");
            if (ole[0].indexOf(",")>0){
                holder.tv_remark.setText(ole[0].substring(0,ole[0].indexOf(",")));
            }else {
                holder.tv_remark.setText(ole[0]);
            }
        holder.tv_logTime.setText(lists.get(i).get("LogTime").toString());
                    // An IncomeOrPayOut of 1 is income, shown orange with "+" (Money "3" gives
                    // "+3.00"); any other value shows "-" in the default color.
                    if(Integer.parseInt(lists.get(i).get("IncomeOrPayOut").toString())==1){
                        holder.tv_remark.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.tv_money.setText("+" + ii);
                        holder.tv_money.setTextColor(context.getResources().getColor(R.color.orange));
                    }else {
                        holder.tv_money.setText("-"+ii);
                    }
            }
            return view1;
        }

        class ViewHolder {
            TextView tv_remark, tv_logTime, tv_money;
        }
    }
}
