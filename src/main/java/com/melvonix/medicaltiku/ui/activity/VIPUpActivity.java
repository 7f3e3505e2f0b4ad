/*
 * Shows the membership upgrade screen: a header with title, user name, subject and avatar, and a
 * tab pager of purchase options. Data comes through a chain of requests. initView asks for VIP
 * prices, showJson0 splits them and asks for the subject's class prices, showJson1 builds the tabs
 * and calls user(), and showJson2 writes the expiry line from the bought subjects. The fields tid,
 * tikuid, t_id, svip, vip and userList carry state between these steps. A receiver for the
 * "weixinpay" broadcast returns to MainActivity after a successful payment.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.MainActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.BuySubject;
import com.melvonix.medicaltiku.bean.beanlist.BuySubjectList;
import com.melvonix.medicaltiku.bean.beanlist.PriceList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.SvipFragment;
import com.melvonix.medicaltiku.ui.fragments.VipFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.ThreeView;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.melvonix.medicaltiku.widget.CustomerScrollView;
import com.melvonix.medicaltiku.widget.TabFragmentIndicator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VIPUpActivity extends BaseActivity implements ThreeView, TabFragmentIndicator.OnTabClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;
    @Bind(R.id.tv_vip_user_name)
    TextView tvVipUserName;
    @Bind(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @Bind(R.id.tv_vip_kemu)
    TextView tv_vip_kemu;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabFragmentIndicator)
    TabFragmentIndicator tabFragmentIndicator;
    @Bind(R.id.csv)
    CustomerScrollView csv;
    /**
     * Created in initView and null before that, which is why showProgressDialog and
     * hideProgressDialog check for null.
     */
    private Dialog dialog;
    private ThreePresenter threePresenter;
    /**
     * Subject id from shared preferences, or null if the key is missing; used whenever the intent
     * gives no nonzero tid.
     */
    String tikuid;
    private SharedPreferences preferences;
    private View categoryTab;
    UserList userList;
    private ArrayList superviplist = new ArrayList();
    /**
     * Subject id from the intent extra "tid"; 0 (the default) means none was given, so tikuid is
     * used instead.
     */
    int tid = 0;
    /**
     * Options for tab 0 (SvipFragment), rebuilt from the class price response in showJson1.
     */
    List<VIPPriceList> svip = new ArrayList<>();
    /**
     * Options for tab 1 (VipFragment), filled in showJson0 from price entries whose GroupID is not
     * "17".
     */
    List<VIPPriceList> vip = new ArrayList<>();
    /**
     * Chosen in showJson1 as tid in text or else tikuid, then compared with each bought subject's
     * Tid in showJson2; tid 42 gives "42".
     */
    String t_id = null;
    private InternetDynamicBroadCastReceiver mReceiver;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_vip_up;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
        tvVipUserName.setText(getIntent().getStringExtra("UserName"));
        // Without a "Kemuname" extra, the subject label falls back to the subject kept by
        // Storageutil.
        if (getIntent().getStringExtra("Kemuname") != null) {
            tv_vip_kemu.setText("当前科目:"+getIntent().getStringExtra("Kemuname"));
        } else {
            tv_vip_kemu.setText("当前科目:"+new Storageutil(VIPUpActivity.this).readKemu());
        }
        // Must run before the avatar load below, because it sets userList, whose getUserFace
        // supplies the image address.
        initView();
        ImageViewAware imageAware2 = new ImageViewAware(circleImageView, false);
        MyApp.getImageLoader(this).displayImage(
                userList.getUserFace(),
                imageAware2, MyApp.newsOptions());
        // The receiver registered here is removed in onDestroy.
        guangBo();
    }

    public void initView() {
        tabFragmentIndicator = (TabFragmentIndicator) findViewById(R.id.tabFragmentIndicator);
        // Listener and pager are attached here, before showJson1 adds any fragment to the
        // indicator.
        tabFragmentIndicator.setOnTabClickListener(this);
        tabFragmentIndicator.setViewPager(mViewPager);
        preferences = ToolAll.readSharedPreferences(this);
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        threePresenter = new ThreePresenter(this);
        tikuid = preferences.getString("tikuid", null);
        userList = UserUtil.getUser(VIPUpActivity.this);
        // First request of the chain; the later steps read tikuid and tid, which are set around
        // it.
        threePresenter.getAllJson0(AllHttp.GetVIPPrice);
        tid = getIntent().getIntExtra("tid", 0);
    }

    public void user() {
        // Bought subjects are requested with the stored user id and token. Called from showJson1
        // only after t_id is set, which showJson2 needs.
        Map<String, String> params = new HashMap<>();
        params.put("UserID", userList.getUserID());
        params.put("UserToken", userList.getUserToken());
        threePresenter.getAllJson2(AllHttp.GetUserBuySubject, params);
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
    public void onTabClick(View view) {
        // Each tab carries its index as an Integer tag; a tab without a tag would fail on
        // unboxing. Only index 0 is kept, in categoryTab.
        Object tag = view.getTag();
        int index = (int) tag;
        switch (index) {
            case 0:
                categoryTab = view;
                break;
        }

    }

    @Override
    public void showJson0(String s) {
        L.e("vipshowJson0" + s);
        GetKSTK getvipBean = ToolAll.parseJsonAllGson(s, GetKSTK.class);
        // Nothing happens unless the parsed status S is "1", and then the class price request is
        // not sent either.
        if ("1".equals(ToolAll.parseBaseAllJson(getvipBean.getS()))) {
            // 价格列表
            List<VIPPriceList> tiku = getvipBean.getVIPPriceList();

            List<VIPPriceList> PriceLists = ToolAll.parseBaseAllJson(tiku);
            L.e("VIPPriceList" + PriceLists.toString());
            // An empty price list also stops the chain: no class price request, so no tabs and no
            // expiry text follow.
            if (PriceLists.size() != 0) {
                // Both lists are cleared first so a repeated response does not duplicate entries.
                svip.clear();
                vip.clear();
                for (int i = 0; i < PriceLists.size(); i++) {
                    // Entries with GroupID "17" are not added to vip; every other entry is copied
                    // into vip with its Descript as the days label.
                    if ("17".equals(PriceLists.get(i).getGroupID())) {
                        VIPPriceList vipPriceList = new VIPPriceList();
                        vipPriceList.setID(PriceLists.get(i).getID());
                        vipPriceList.setGroupID(PriceLists.get(i).getGroupID());
                        vipPriceList.setEdays(PriceLists.get(i).getDescript());
                        vipPriceList.setMoney(PriceLists.get(i).getMoney());
                    } else {
                        VIPPriceList vipPriceList = new VIPPriceList();
                        vipPriceList.setID(PriceLists.get(i).getID());
                        vipPriceList.setGroupID(PriceLists.get(i).getGroupID());
                        vipPriceList.setEdays(PriceLists.get(i).getDescript());
                        vipPriceList.setMoney(PriceLists.get(i).getMoney());
                        vipPriceList.setPhotonum(PriceLists.get(i).getPhotonum());
                        vip.add(vipPriceList);
                    }

                }

                // A nonzero tid from the intent wins; with tid 42 the request ends in "&id=42",
                // otherwise the stored tikuid is appended.
                if (tid != 0) {
                    threePresenter.getAllJson1(AllHttp.GetTKClassPrice + "&id=" + tid);
                    L.e("充值" + AllHttp.GetTKClassPrice + "&id=" + tid);
                } else {
                    threePresenter.getAllJson1(AllHttp.GetTKClassPrice + "&id=" + tikuid);
                    L.e("充值tikuid" + AllHttp.GetTKClassPrice + "&id=" + tikuid);
                }

            }
        }

    }

    /**
     * Becomes true once any class price has GroupID "0" and is not set back in the code shown;
     * while true, the tab label is changed to "购买科目".
     */
    private boolean isPricle = false;

    @Override
    public void showJson1(String s) {
        GetKSTK getvipBean = ToolAll.parseJsonAllGson(s, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(getvipBean.getS()))) {

            // 价格列表
            List<PriceList> tiku = getvipBean.getPriceList();

            List<PriceList> PriceLists = ToolAll.parseBaseAllJson(tiku);
            L.e("PriceList" + PriceLists.toString());
            if (PriceLists.size() != 0) {
                // Only svip is rebuilt here; vip keeps what showJson0 put in it.
                svip.clear();
                for (int i = 0; i < PriceLists.size(); i++) {
                    VIPPriceList vipPriceList = new VIPPriceList();
                    vipPriceList.setID(PriceLists.get(i).getID());
                    vipPriceList.setGroupID(PriceLists.get(i).getGroupID());
                    // TypeName becomes the days label and CurrentPrice the money, so the SVIP tab
                    // shows the subject's class prices.
                    vipPriceList.setEdays(PriceLists.get(i).getTypeName());
                    vipPriceList.setMoney(PriceLists.get(i).getCurrentPrice());
                    vipPriceList.setPhotonum(PriceLists.get(i).getPhotonum());
                    svip.add(vipPriceList);

                    if ("0".equals(PriceLists.get(i).getGroupID())) {
                        isPricle = true;
                    }
                }

            }

            // Same choice as in showJson0: tid 42 gives t_id "42", tid 0 gives t_id equal to
            // tikuid.
            if (tid != 0) {
                t_id = tid + "";
            } else {
                t_id = tikuid;
            }
            // Called after t_id is set, because showJson2 matches bought subjects against it.
            user();
            // Tab 0 is added on every successful response; addFragment receives the class of a new
            // SvipFragment, not the instance itself.
            tabFragmentIndicator.addFragment(0, SvipFragment.newInstance(svip, userList, t_id, isPricle).getClass());
            int vipday = 0;
            // EDays that is missing or not a number leaves vipday at 0. For example, "30" gives 30
            // and "abc" gives 0.
            try {
                vipday = Integer.parseInt(userList.getEDays());
            } catch (Exception ex) {
            }
            // With remaining days above zero only the SVIP tab is shown, using layout_home_svip.
            // Otherwise the VIP tab is added at index 1 and the two-tab layout and slider are
            // used.
            if (vipday > 0) {
                tabFragmentIndicator.setTabContainerView(R.layout.layout_home_svip);

                if (isPricle) {
                    ((TextView) tabFragmentIndicator.container.findViewById(R.id.svip_tv)).setText("购买科目");
                }
            } else {
                tabFragmentIndicator.addFragment(1, VipFragment.newInstance(vip, userList, t_id).getClass());
                tabFragmentIndicator.setTabContainerView(R.layout.layout_home_vip);
                tabFragmentIndicator.setTabSliderView(R.layout.tab_vip);
                if (isPricle) {
                    ((TextView) tabFragmentIndicator.container.findViewById(R.id.svip_tv)).setText("购买科目");
                }
            }

        }
    }

    @Override
    public void showJson2(String s) {
        L.e("BuySubjectList" + s);
        // The default text is set first so it stays when the status is not "1", the list is empty,
        // no entry matches t_id, or the date fails to parse.
        tvVipExpire.setText("您暂未开通当前所选科目");
        BuySubject buySubject = ToolAll.parseJsonAllGson(s, BuySubject.class);
        if ("1".equals(ToolAll.parseBaseAllJson(buySubject.getS()))) {
            // 已购科目列表
            List<BuySubjectList> buy = buySubject.getBuySubjectList();

            List<BuySubjectList> buySubjectLists = ToolAll.parseBaseAllJson(buy);
            L.e("BuySubjectList" + buySubjectLists.toString());
            if (buySubjectLists.size() != 0) {
                for (int i = 0; i < buySubjectLists.size(); i++) {
                    // Every matching entry writes the text, so the last match in the list decides
                    // what is shown.
                    if (t_id.equals(buySubjectLists.get(i).getTid())) {
                        String Edate = buySubjectLists.get(i).getEndDate();
                        // The end date is parsed with this pattern; a string that does not fit
                        // throws, and the catch below leaves the default text.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

                        try {
                            // When ToolAll.isDateBefore accepts the parsed end date, the formatted
                            // end date is shown; otherwise the expired message is shown.
                            if (ToolAll.isDateBefore(sdf.parse(Edate))) {
                                tvVipExpire.setText("该科目将于" + ToolAll.showDate(buySubjectLists.get(i).getEndDate())+ "日到期");
                            } else {
                                tvVipExpire.setText("您的会员已到期");
                            }
                        } catch (Exception ex) {
                            Log.i("czy", "dm-----");
                            ex.printStackTrace();
                        }

                    }
                }
            } else {
                tvVipExpire.setText("您暂未开通当前所选科目");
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
        // Dismisses only a dialog that is showing, so a call with no matching show does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 注册广播
     */
    private void guangBo() {
        // 监听微信支付结果广播
        IntentFilter mFilter = new IntentFilter();
        // Only broadcasts with exactly this action reach the receiver; onReceive checks the same
        // string.
        mFilter.addAction("weixinpay");
        mReceiver = new InternetDynamicBroadCastReceiver();
        registerReceiver(mReceiver, mFilter);
    }

    @Override
    protected void onDestroy() {
        // Errors from unregistering are ignored so that super.onDestroy still runs; nulling the
        // field makes a second call skip the unregister.
        try {
            // 解除广播注册
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    /**
     * 广播接收者
     */
    public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 微信支付结果的广播
            if (action.equals("weixinpay")) {
                L.e("微信支付科目结果" + intent.getBooleanExtra("pay", false));
                // Only a "pay" extra of true acts; a missing extra counts as false, so failed or
                // cancelled payments leave the screen as it is.
                if (intent.getBooleanExtra("pay", false)) {
                    final Dialog dialog = DialogUtils.createLoadingDialog(VIPUpActivity.this, "加载中...");
                    dialog.show();
                    // A background thread waits 3 s while the loading dialog shows, then dismisses
                    // it, finishes this screen, calls exit on the app instance and starts
                    // MainActivity.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                dialog.dismiss();
                                finish();
                                MyApp.getInstance().exit();
                                Intent mIntent = new Intent(VIPUpActivity.this, MainActivity.class);
                                startActivity(mIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }

            }
        }
    }
}
