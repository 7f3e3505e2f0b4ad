/*
 * Builds the purchase and recharge screen: a header with the user's name, the current subject and
 * its expiry, plus a tabbed pager of purchase pages. initResource works out the subject id and
 * then starts two independent requests. One is the bought-subjects query in user, which fills the
 * expiry line. The other is a price chain through ThreePresenter: showJson0 parses the VIP price
 * list and asks for the subject's prices, and showJson1 turns those into the fragments and tab
 * titles. The pager and tab strip are built only after both price responses succeed with a
 * non-empty list.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.GetKSTK;
import com.melvonix.medicaltiku.bean.beanlist.BuySubject;
import com.melvonix.medicaltiku.bean.beanlist.BuySubjectList;
import com.melvonix.medicaltiku.bean.beanlist.PriceList;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.presenter.ThreePresenter;
import com.melvonix.medicaltiku.ui.fragments.RechargeFragment;
import com.melvonix.medicaltiku.ui.fragments.SvipFragment3;
import com.melvonix.medicaltiku.ui.fragments.VipFragment3;
import com.melvonix.medicaltiku.ui.fragments.orcFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.Storageutil;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.ThreeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class NewBuyActivity extends BaseActivity implements ThreeView {

    @Bind(R.id.magic_indicator1)
    MagicIndicator magicIndicator;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.tv_vip_user_name)
    TextView tv_vip_user_name;
    @Bind(R.id.tv_vip_kemu)
    TextView tv_vip_kemu;
    @Bind(R.id.tv_vip_expire)
    TextView tvVipExpire;
    /**
     * Its getAllJson0 and getAllJson1 requests are answered through showJson0 and showJson1
     * respectively.
     */
    private ThreePresenter threePresenter;
    private UserList userList;
    private Dialog dialog;
    private SharedPreferences preferences;
    /**
     * Set in initResource; it is null when neither the intent extra nor the stored preference
     * holds a subject id.
     */
    private String kemuid = "";

    /**
     * The two lists run in parallel: the title at index i labels the fragment at index i in the
     * pager.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> magicIndicatorList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_newbuy;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("购买充值");
        userList = UserUtil.getUser(this);
        tv_vip_user_name.setText(userList.getRealName());

        //科目ID：优先取Intent传入的，否则取本地保存的
        preferences = ToolAll.readSharedPreferences(this);
        // A subject id passed in the intent takes priority over the one saved in preferences.
        if (getIntent().getStringExtra("tikuid") == null) {
            kemuid = preferences.getString("tikuid", null);
        } else {
            kemuid = getIntent().getStringExtra("tikuid");
        }
        // The subject label follows the same rule: the intent extra first, otherwise the name kept
        // by Storageutil.
        if (getIntent().getStringExtra("Kemuname") != null) {
            tv_vip_kemu.setText("当前科目:" + getIntent().getStringExtra("Kemuname"));
        } else {
            Storageutil storageutil = new Storageutil(this);
            tv_vip_kemu.setText("当前科目:" + storageutil.readKemu());
        }

        threePresenter = new ThreePresenter(this);
        // The dialog is kept for showProgressDialog and hideProgressDialog and is not shown here.
        dialog = DialogUtils.createLoadingDialog(NewBuyActivity.this, "加载中...");
        // This starts the price chain that ends in showJson1 building the tabs; user() below runs
        // alongside it, so either response may arrive first.
        threePresenter.getAllJson0(AllHttp.GetVIPPrice);
        user();
    }

    //点击事件
    @OnClick(R.id.btv_back)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
        }
    }

    //查询用户已购买科目，显示当前科目的到期时间
    private void user() {
        new HttpUtils().responseData(AllHttp.GetUserBuySubject
                        + "&UserID=" + userList.getUserID() + "&UserToken=" + userList.getUserToken(),
                new HttpUtils.HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String requestData) {
                        L.e("BuySubjectList" + requestData);
                        // The default text is set first, so a failed status, an empty list, no
                        // matching tid or an unparsable date all leave "not opened" showing.
                        tvVipExpire.setText("您暂未开通当前所选科目");
                        BuySubject buySubject = ToolAll.parseJsonAllGson(requestData, BuySubject.class);
                        if ("1".equals(ToolAll.parseBaseAllJson(buySubject.getS()))) {
                            List<BuySubjectList> buySubjectList = ToolAll.parseBaseAllJson(buySubject.getBuySubjectList());

                            L.e("BuySubjectList" + buySubjectList.toString());
                            if (buySubjectList.size() != 0) {
                                // The loop does not stop at a match, so if several entries share
                                // the current tid, the last one's text is the one left showing.
                                for (int i = 0; i < buySubjectList.size(); i++) {
                                    if (kemuid.equals(buySubjectList.get(i).getTid())) {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                        try {
                                            // If ToolAll.isDateBefore accepts the parsed end date,
                                            // that date is shown as the expiry; otherwise the
                                            // membership is reported as expired. A parse failure
                                            // drops into the catch and keeps the default text.
                                            if (ToolAll.isDateBefore(sdf.parse(buySubjectList.get(i).getEndDate()))) {
                                                tvVipExpire.setText("该科目将于" + ToolAll.showDate(buySubjectList.get(i).getEndDate()) + "日到期");
                                            } else {
                                                tvVipExpire.setText("您的会员已到期");
                                            }
                                        } catch (Exception e) {
                                            Log.i("czy", "dm-----");
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                tvVipExpire.setText("您暂未开通当前所选科目");
                            }
                        }
                    }

                    @Override
                    public void onFaild(String requestData) {

                    }
                });
    }

    /**
     * getCount reads magicIndicatorList, so this must run after showJson1 has filled that list.
     */
    private void initMagicIndicator1() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return magicIndicatorList == null ? 0 : magicIndicatorList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                // The spaces around the title widen each tab.
                titleView.setText("   " + magicIndicatorList.get(index) + "   ");
                titleView.setNormalColor(getResources().getColor(R.color.all_black));
                titleView.setSelectedColor(getResources().getColor(R.color.new_green));
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the reverse direction, where a swipe
                        // moves the indicator, comes from ViewPagerHelper.bind below.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 48));
                indicator.setLineHeight(UIUtil.dip2px(context, 1));
                indicator.setColors(getResources().getColor(R.color.new_green));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the splitter only between titles, never before the first or
        // after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 16));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * The adapter keeps the list it is given, and getCount follows that list's size, so the page
     * count equals the number of fragments added in showJson1.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments; //fragment列表
        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position); //找到相应位置的fragment
        }

        @Override
        public int getCount() {
            return fragments.size();  //有几个fragment就返回几
        }
    }

    /**
     * Set to true once any subject price row has group id "0", and then handed to SvipFragment3.
     */
    private boolean isPricle = false;

    @Override
    public void showProgressDialog() {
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

    /**
     * Errors are ignored, so on a failed request the pager simply stays empty.
     */
    @Override
    public void showError(String ErrorCode) {

    }

    /**
     * vip is filled from the VIP price list in showJson0; svip is filled from the subject prices
     * in showJson1.
     */
    List<VIPPriceList> svip = new ArrayList<>();
    List<VIPPriceList> vip = new ArrayList<>();

    @Override
    public void showJson0(String message) {
        L.e("vipshowJson0" + message);
        GetKSTK kstk = ToolAll.parseJsonAllGson(message, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(kstk.getS()))) {
            List<VIPPriceList> vipPriceList = ToolAll.parseBaseAllJson(kstk.getVIPPriceList());
            L.e("VIPPriceList" + vipPriceList.toString());
            if (vipPriceList.size() != 0) {
                // Clearing both lists first means a repeated response replaces the entries instead
                // of adding duplicates.
                svip.clear();
                vip.clear();
                for (int i = 0; i < vipPriceList.size(); i++) {
                    // Rows with group id "17" are not added to either list. Every other row is
                    // copied into vip, with its Descript stored as Edays.
                    if ("17".equals(vipPriceList.get(i).getGroupID())) {
                        VIPPriceList groupItem = new VIPPriceList();
                        groupItem.setID(vipPriceList.get(i).getID());
                        groupItem.setGroupID(vipPriceList.get(i).getGroupID());
                        groupItem.setEdays(vipPriceList.get(i).getDescript());
                        groupItem.setMoney(vipPriceList.get(i).getMoney());
                    } else {
                        VIPPriceList vipItem = new VIPPriceList();
                        vipItem.setID(vipPriceList.get(i).getID());
                        vipItem.setGroupID(vipPriceList.get(i).getGroupID());
                        vipItem.setEdays(vipPriceList.get(i).getDescript());
                        vipItem.setMoney(vipPriceList.get(i).getMoney());
                        vipItem.setPhotonum(vipPriceList.get(i).getPhotonum());
                        vip.add(vipItem);
                    }
                }
                //请求当前科目的价格
                threePresenter.getAllJson1(AllHttp.GetTKClassPrice
                        + "&id=" + kemuid);
                L.e("充值" + AllHttp.GetTKClassPrice
                        + "&id=" + kemuid);
            }
        }
    }

    @Override
    public void showJson1(String message) {
        GetKSTK kstk = ToolAll.parseJsonAllGson(message, GetKSTK.class);
        if ("1".equals(ToolAll.parseBaseAllJson(kstk.getS()))) {
            List<PriceList> priceList = ToolAll.parseBaseAllJson(kstk.getPriceList());
            L.e("PriceList" + priceList.toString());
            if (priceList.size() != 0) {
                // Each subject price row becomes an svip entry, with its TypeName used as the
                // label and its CurrentPrice as the money.
                svip.clear();
                for (int i = 0; i < priceList.size(); i++) {
                    VIPPriceList svipItem = new VIPPriceList();
                    svipItem.setID(priceList.get(i).getID());
                    svipItem.setGroupID(priceList.get(i).getGroupID());
                    svipItem.setEdays(priceList.get(i).getTypeName());
                    svipItem.setMoney(priceList.get(i).getCurrentPrice());
                    svipItem.setPhotonum(priceList.get(i).getPhotonum());
                    svip.add(svipItem);

                    if ("0".equals(priceList.get(i).getGroupID())) {
                        isPricle = true;
                    }
                }

                fragments.clear();
                fragments.add(SvipFragment3.newInstance(svip, userList, kemuid, isPricle)); // 0
                magicIndicatorList.add("购买科目");

                // A null or non-numeric value falls back to 0. For example, "30" gives 30, while
                // "" gives 0.
                int Edays = 0;
                try {
                    Edays = Integer.parseInt(userList.getEDays());
                } catch (Exception e) {
                    Edays = 0;
                }
                // The tab order depends on Edays. When it is 0 or less the tabs are [购买科目, 搜答案,
                // 在线充值]; when it is above 0 they are [购买科目, 在线充值, 拍照次数].
                if (Edays <= 0) {
                    magicIndicatorList.add("搜答案");
                    fragments.add(VipFragment3.newInstance(vip, userList, kemuid)); // 1
                }

                magicIndicatorList.add("在线充值");

                fragments.add(new RechargeFragment());

                if (Edays > 0) {
                    magicIndicatorList.add("拍照次数");
                    fragments.add(new orcFragment());
                }

                // The pager never holds more than three pages, so a limit of 4 keeps all of them
                // alive while swiping.
                mViewPager.setOffscreenPageLimit(4);
                mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
                initMagicIndicator1();
                // The online_recharge extra opens straight on the recharge tab. That is index 1
                // when Edays > 0 and index 2 otherwise, matching the two tab orders above.
                boolean flag = getIntent().getBooleanExtra("online_recharge", false);
                if (flag) {
                    try {
                        if (Edays > 0) {
                            mViewPager.setCurrentItem(1);
                        } else {
                            mViewPager.setCurrentItem(2);
                        }
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * No request in this activity uses the third response channel, so it does nothing.
     */
    @Override
    public void showJson2(String message) {

    }

}
