/*
 * Membership-upgrade screen: it fills default header texts, loads the user's avatar and registers
 * a receiver that closes the screen after a successful payment broadcast. initView requests the
 * upgrade price list and sorts the entries into the vip list. If a question-bank id is stored in
 * preferences, it then requests that bank's prices into svip and registers two fragment tabs;
 * otherwise it registers a single VIP tab. A payment flag on WXPayEntryActivity is set on creation
 * and cleared in onDestroy, and the loading dialog is dismissed on every success or failure path
 * that reaches a hide call.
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
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.app.MyApp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.PriceList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.ui.fragments.SvipFragment2;
import com.melvonix.medicaltiku.ui.fragments.VipFragment2;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.melvonix.medicaltiku.widget.CustomerScrollView;
import com.melvonix.medicaltiku.widget.TabFragmentIndicator;
import com.melvonix.medicaltiku.widget.Zhanghao_Popw;
import com.melvonix.medicaltiku.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员升级界面
 */
public class VIPUp2Activity extends BaseActivity implements TabFragmentIndicator.OnTabClickListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.circleImageView)
    CircleImageView circleImageView;
    @Bind(R.id.tv_vip_user_name)
    TextView tvVipUserName;
    @Bind(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabFragmentIndicator)
    TabFragmentIndicator tabFragmentIndicator;
    @Bind(R.id.tv_vip_kemu)
    TextView tv_vip_kemu;
    /**
     * Holds the last clicked tab whose tag is 0; see onTabClick.
     */
    private View categoryTab;
    private Dialog dialog;
    @Bind(R.id.csv)
    CustomerScrollView csv;
    /**
     * Read from the "tikuid" preference in initView; a non-null value triggers the second price
     * request and the two-tab layout.
     */
    String tikuid;
    UserList userList;
    private ArrayList superviplist = new ArrayList();
    private SharedPreferences preferences;
    int tid=0;
    /**
     * Rebuilt from the per-bank price list in the nested callback and passed to SvipFragment2.
     */
    List<VIPPriceList> svip=new ArrayList<>();
    /**
     * Filled with every upgrade entry whose group id is not "17".
     */
    List<VIPPriceList> vip=new ArrayList<>();
    /**
     * Passed unchanged to both fragment factories; nothing in this class assigns it.
     */
    String t_id =null;
    /**
     * Becomes true when any per-bank price entry has group id "0", and nothing here resets it; it
     * is passed to SvipFragment2 and relabels the first tab.
     */
    private boolean isPricle=false;
    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_vip_up;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        // Set here and cleared in onDestroy, so the flag stays true for as long as this screen
        // exists.
        WXPayEntryActivity.isKuaijiePay = true;
        toolbarTitle.setText("会员升级");
        tvVipUserName.setText("未登录");
        tvVipExpire.setText("已有账号,点击这里登录");
        tv_vip_kemu.setText("当前科目:" + new Storageutil(this).readKemu());
        // initView assigns userList, so it has to run before the avatar load below reads
        // userList.getUserFace().
        initView();
        // Any exception while loading the avatar, such as a null userList, is swallowed and leaves
        // the image view unchanged.
        try {
            ImageViewAware imageViewAware = new ImageViewAware(circleImageView, false);
            MyApp.getImageLoader(this).displayImage(userList.getUserFace(), imageViewAware, MyApp.newsOptions());
        } catch (Exception e) {

        }
        // Registers mReceiver; onDestroy unregisters it.
        guangBo();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        tabFragmentIndicator = (TabFragmentIndicator) findViewById(R.id.tabFragmentIndicator);
        // The listener is this activity, so tab clicks arrive at onTabClick.
        tabFragmentIndicator.setOnTabClickListener(this);
        tabFragmentIndicator.setViewPager(mViewPager);
        preferences = ToolAll.readSharedPreferences(this);
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");
        tikuid = preferences.getString("tikuid", null);
        // The current user is passed into the fragment factories along with the price lists.
        userList = UserUtil.getUser(this);

        //快捷升级接口的
        new HttpUtils().responseData(AllHttp.GetUpgradeVIPList, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String str) {
                L.e("快捷升级" + str);
                GetKSTK baseBean = ToolAll.parseJsonAllGson(str, GetKSTK.class);
                // Any status other than "1", or an empty list, adds no tabs and does not dismiss
                // the dialog.
                if ("1".equals(ToolAll.parseBaseAllJson(baseBean.getS()))){
                    List<VIPPriceList> vipPriceLists1 = ToolAll.parseBaseAllJson(baseBean.getVIPPriceList());
                    L.e("VIPPriceList" + vipPriceLists1.toString());
                    if (vipPriceLists1.size() != 0) {
                        // Both lists are cleared before refilling, so a repeated success does not
                        // duplicate entries.
                        svip.clear();
                        vip.clear();
                        for (int i = 0; i < vipPriceLists1.size(); i++) {
                            // Entries are split by group id: "17" is handled as super membership,
                            // and every other id is copied into vip.
                            if ("17".equals(vipPriceLists1.get(i).getGroupID())) {
                                //超级会员
                                VIPPriceList vipPriceList = new VIPPriceList();
                                vipPriceList.setID(vipPriceLists1.get(i).getID());
                                vipPriceList.setGroupID(vipPriceLists1.get(i).getGroupID());
                                // The entry's description text is stored in the edays field, which
                                // the fragments receive as the duration label.
                                vipPriceList.setEdays(vipPriceLists1.get(i).getDescript());
                                vipPriceList.setMoney(vipPriceLists1.get(i).getMoney());

                            } else {
                                //普通会员
                                VIPPriceList vipPriceList = new VIPPriceList();
                                vipPriceList.setID(vipPriceLists1.get(i).getID());
                                vipPriceList.setGroupID(vipPriceLists1.get(i).getGroupID());
                                vipPriceList.setEdays(vipPriceLists1.get(i).getDescript());
                                vipPriceList.setMoney(vipPriceLists1.get(i).getMoney());
                                vipPriceList.setPhotonum(vipPriceLists1.get(i).getPhotonum());
                                vip.add(vipPriceList);
                            }

                        }
                        //tikuid ！=null 判断是否有单个的购买题库
                        if (tikuid != null) {
                            // The bank id is appended as an "&id=" query parameter, so tikuid "42"
                            // adds "&id=42" to the price URL.
                            new HttpUtils().responseData(AllHttp.GetTKClassPrice+"&id="+tikuid, new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String str) {
                                    // The dialog is dismissed before parsing, so it closes even
                                    // when the status is not "1".
                                    hideProgressDialog();
                                    GetKSTK baseBean = ToolAll.parseJsonAllGson(str, GetKSTK.class);
                                    if ("1".equals(ToolAll.parseBaseAllJson(baseBean.getS()))){
                                        List<PriceList> priceLists = ToolAll.parseBaseAllJson(baseBean.getPriceList());
                                        L.e("PriceList" + priceLists.toString());
                                        if (priceLists.size() != 0) {
                                            // svip is rebuilt only from this bank's prices; vip
                                            // keeps the entries from the first request.
                                            svip.clear();

                                            for (int i = 0; i < priceLists.size(); i++) {
                                                VIPPriceList vipPriceList = new VIPPriceList();
                                                vipPriceList.setID(priceLists.get(i).getID());
                                                vipPriceList.setGroupID(priceLists.get(i).getGroupID());
                                                // Per-bank entries use TypeName as the label and
                                                // CurrentPrice as the money value.
                                                vipPriceList.setEdays(priceLists.get(i).getTypeName());
                                                vipPriceList.setMoney(priceLists.get(i).getCurrentPrice());
                                                vipPriceList.setPhotonum(priceLists.get(i).getPhotonum());
                                                svip.add(vipPriceList);
                                                if ("0".equals(priceLists.get(i).getGroupID())) {
                                                    isPricle=true;
                                                }
                                            }
                                            // Only the fragment's class is passed to addFragment,
                                            // at index 0 and ahead of the VIP tab.
                                            tabFragmentIndicator.addFragment(0, SvipFragment2.newInstance(svip, userList, t_id,isPricle).getClass());
                                            // priceLists was non-empty, so svip holds at least one
                                            // entry here; for example, three bank prices give svip
                                            // size 3, and the VIP tab is then added at index 1.
                                            if (svip.size() > 0) {
                                                tabFragmentIndicator.addFragment(1, VipFragment2.newInstance(vip, userList, t_id).getClass());
                                                // The two-tab container and slider layouts are set
                                                // after both fragments are registered.
                                                tabFragmentIndicator.setTabContainerView(R.layout.layout_home_vip);
                                                tabFragmentIndicator.setTabSliderView(R.layout.tab_vip);
                                                if (isPricle){
                                                    // The label view is looked up inside the indicator's
                                                    // container, which is why this runs after
                                                    // setTabContainerView.
                                                    TextView textView = (TextView) tabFragmentIndicator.container.findViewById(R.id.svip_tv);
                                                    textView.setText("购买题库");
                                                }
                                            }

                                        }
                                    }
                                }

                                @Override
                                public void onFaild(String str) {
                                    // On failure no tabs are added and only the dialog is closed.
                                    hideProgressDialog();
                                }
                            });
                        } else {
                            // Without a bank id, only the VIP tab is registered at index 0, using
                            // the single-tab container layout.
                            hideProgressDialog();
                            tabFragmentIndicator.addFragment(0, VipFragment2.newInstance(vip, userList, t_id).getClass());
                            tabFragmentIndicator.setTabContainerView(R.layout.layout_home_vip2);
                        }

                    }
                }

            }

            @Override
            public void onFaild(String str) {
                // A failed upgrade-list request only closes the dialog and adds no tabs.
                hideProgressDialog();

            }
        });
    }

    /**
     * Called through the binder's debouncing listeners: the back button finishes the screen and
     * the header row opens LoginActivity.
     */
    @OnClick({R.id.btv_back, R.id.vip_up_lv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.vip_up_lv:
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTabClick(View clickTab) {
        // The tab's tag must be an Integer; a null or non-Integer tag throws here.
        if ((int) (clickTab.getTag()) == 0) {
            categoryTab = clickTab;
        }
    }

    //关闭加载进度条
    public void hideProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The payment flag is cleared before the receiver is unregistered.
        WXPayEntryActivity.isKuaijiePay = false;
        // mReceiver is set to null after unregistering so a second pass skips it, and any
        // exception from unregisterReceiver is ignored.
        try {
            if (mReceiver != null) {
                unregisterReceiver(mReceiver);
                mReceiver=null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    //自定义广播
    private InternetDynamicBroadCastReceiver mReceiver;


    private void guangBo() {
        //自定义动态广播对象初始化
        IntentFilter filter = new IntentFilter();
        // Only broadcasts with this action reach the receiver.
        filter.addAction("kuaisuweixinpay");
        mReceiver = new InternetDynamicBroadCastReceiver();
        registerReceiver(mReceiver, filter);

    }

    /**
     * A non-static inner class, so onReceive can call the activity's finish().
     */
    public class InternetDynamicBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("kuaisuweixinpay")) {
                //判断是否支付成功
                L.e("微信支付结果"+intent.getBooleanExtra("pay", false));
                // The "pay" extra defaults to false, so a broadcast without it leaves the screen
                // open; only true finishes it.
                if (intent.getBooleanExtra("pay", false)) {
                    finish();
                }

            }
        }
    }

    /**
     * Created on the first showPop call and reused afterwards.
     */
    Zhanghao_Popw popw;

    /**
     * The first call creates the popup and shows it anchored to toolbarTitle; later calls only
     * replace the two texts and do not call show again.
     */
    public void showPop(String pwd,String pwd2) {
        if (popw == null) {
            popw = new Zhanghao_Popw(this, pwd, pwd2);
            popw.showPopupWindow(toolbarTitle);
        } else {
            popw.tv01.setText(pwd);
            popw.tv02.setText(pwd2);
        }
    }
}
