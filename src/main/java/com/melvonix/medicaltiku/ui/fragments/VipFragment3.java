/*
 * Shows VIP price options in a grid, lets the user pick one option and one of three payment
 * methods, and sends an upgrade request through DoublePresenter. newInstance stores the price
 * list, user and t_ids in static fields, and onViewCreated reads them through initVip to build the
 * grid. The chosen option is kept in vipitem and the chosen method in zhifu, and OnClick on the
 * buy view reads both to build the request map. Replies come back through the DoubleView
 * callbacks: showJson1 opens a WebViewActivity with a pay URL chosen by the weixin flag, and
 * showJson0 reports a status from the "S" field.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.VipUpAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;
import com.melvonix.medicaltiku.widget.GoodsViewGroup3;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;

import org.json.JSONException;
import org.json.JSONObject;

public class VipFragment3 extends Fragment implements DoubleView {

    /**
     * ButterKnife fills these in bind, called from onCreateView, and sets them back to null in
     * onDestroyView, so they are only usable while the view exists.
     */
    @Bind(R.id.vip_up_tv)
    TextView vip_up_tv;
    @Bind(R.id.photonum)
    TextView photonum;
    @Bind(R.id.vip3grid)
    GoodsViewGroup3 vip3grid;
    @Bind(R.id.vip_notshow01)
    View vip_notshow01;
    @Bind(R.id.vip_notshow02)
    View vip_notshow02;
    @Bind(R.id.checkbox03)
    CheckBox checkbox03;
    @Bind(R.id.checkbox02)
    CheckBox checkbox02;
    @Bind(R.id.checkbox01)
    CheckBox checkbox01;

    private DoublePresenter presenter;
    private static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private Map<String, String> map = new HashMap<>();
    /**
     * These are static, so every VipFragment3 instance shares them and each newInstance call
     * replaces the values for all of them.
     */
    private static List<VIPPriceList> viplists;
    private static UserList userLists;
    private static String t_ids;
    private ArrayList<Map<String, String>> viplist = new ArrayList<>();
    /**
     * One grid label per price entry. It is cleared before being refilled, so labels match
     * viplists one to one by index.
     */
    private ArrayList<String> viewtexts = new ArrayList<>();
    VipUpAdapter vipadapter;

    /**
     * Set to true for payment method 1 and false for method 2, and left unchanged by method 3.
     * showJson1 reads it to decide which JSON key holds the URL.
     */
    boolean weixin = true;
    /**
     * The selected payment method: 1, 2 or 3, set by the three method views. It starts at 1, so
     * pressing buy without picking a method takes the first path.
     */
    private int zhifu = 1;
    /**
     * Index into viplists of the chosen price option. It starts at 0, which matches the
     * chooseItemStyle(0) preselection in initVip.
     */
    private int vipitem = 0;

    /**
     * The values go into static fields rather than fragment arguments, so a fragment recreated by
     * the system still depends on those statics holding data.
     */
    public static VipFragment3 newInstance(List<VIPPriceList> viplists, UserList userLists, String t_ids) {
        VipFragment3 fragment = new VipFragment3();
        VipFragment3.viplists = viplists;
        VipFragment3.userLists = userLists;
        VipFragment3.t_ids = t_ids;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip3, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter gets this fragment as its DoubleView, which is how the showJson0 and
        // showJson1 callbacks reach it.
        presenter = new DoublePresenter(this);
        initVip();
        vip_notshow01.setVisibility(View.GONE);
        vip_notshow02.setVisibility(View.GONE);
        vip_up_tv.setText("搜答案专享特权");
    }

    /**
     * With a null or empty viplists nothing is built: the grid stays empty and photonum is not
     * set. Otherwise each entry gets a grid label, and the first entry is highlighted and its
     * photo count shown.
     */
    private void initVip() {
        if (viplists != null && viplists.size() != 0) {
            for (int i = 0; i < viplists.size(); i++) {
                map = new HashMap<>();
                map.put("id", viplists.get(i).getID());
                // descript combines the days text with the photo count in parentheses, for example
                // Edays "X" and Photonum "5" give "X(5)".
                map.put("descript", viplists.get(i).getEdays() + "(" + viplists.get(i).getPhotonum() + ")");
                map.put("money", viplists.get(i).getMoney());
                viplist.add(map);
            }


            int viplistsize = viplists.size();
            viewtexts.clear();
            for (int i = 0; i < viplistsize; i++) {
                // split takes a regular expression, so the dot is escaped. An unescaped "." would
                // match every character and leave an empty array, and money[0] would then throw.
                // Example: Money "68.00" gives "68" and a label of Edays, two spaces, then "68元".
                // A value without a dot stays whole.
                String[] money = viplists.get(i).getMoney().split("\\.");
                String money1 = money[0];
                viewtexts.add(viplists.get(i).getEdays() + "  " + money1 + "元");
            }
            vip3grid.addItemViews(viewtexts, "TEVMODE");


            // Tapping a grid item records its index for the buy request, moves the highlight, and
            // shows that option's photo count.
            vip3grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
                @Override
                public void onGroupItemClick(int index) {
                    vipitem = index;
                    vip3grid.chooseItemStyle(index);
                    photonum.setText("*" + viplists.get(index).getPhotonum());
                }
            });
            vip3grid.chooseItemStyle(0);
            photonum.setText("*" + viplists.get(0).getPhotonum());
        }
    }

    @OnClick({R.id.vip_buy, R.id.vip_yuer, R.id.vip_zhifubao, R.id.vip_weixin})
    public void OnClick(View v) {
        // The three method views act like radio buttons: each one checks exactly one checkbox and
        // sets zhifu. vip_buy changes no checkbox and only reads zhifu and vipitem.
        switch (v.getId()) {
            case R.id.vip_weixin:
                checkbox01.setChecked(true);
                checkbox02.setChecked(false);
                checkbox03.setChecked(false);
                zhifu = 1;
                break;
            case R.id.vip_zhifubao:
                checkbox01.setChecked(false);
                checkbox02.setChecked(true);
                checkbox03.setChecked(false);
                zhifu = 2;
                break;
            case R.id.vip_yuer:
                checkbox01.setChecked(false);
                checkbox02.setChecked(false);
                checkbox03.setChecked(true);
                zhifu = 3;
                break;
            case R.id.vip_buy:
                // Any exception while building or sending the request is logged, and the user
                // sees a short failure message.
                try {
                    // Cases 1 and 2 differ only in the PaymentID value and the weixin flag, and
                    // both go through getAllJson1 to UserUpgrade. Case 3 sends no PaymentID and
                    // uses getAllJson0 to UserBalanceUpgrade.
                    switch (zhifu) {
                        case 1:
                            weixin = true;
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            map.put("PaymentID", "37");
                            map.put("VIPID", viplists.get(vipitem).getID());
                            presenter.getAllJson1(AllHttp.UserUpgrade, map);
                            L.e("支付路径" + AllHttp.UserUpgrade);
                            break;
                        case 2:
                            // 支付宝
                            weixin = false;
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            map.put("PaymentID", "28");
                            map.put("VIPID", viplists.get(vipitem).getID());
                            presenter.getAllJson1(AllHttp.UserUpgrade, map);
                            break;
                        case 3:
                            // 余额
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            map.put("VIPID", viplists.get(vipitem).getID());
                            presenter.getAllJson0(AllHttp.UserBalanceUpgrade, map);
                            break;
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The reply must be a JSON object with an "S" field, and a "msg" field when S is not "1". On
     * success, the cast needs the host activity to be a VIPUpActivity, whose user() is then
     * called. Unparseable JSON shows the failure toast.
     */
    @Override
    public void showJson0(String string) {
        try {
            JSONObject getJson = new JSONObject(string);
            if ("1".equals(ToolAll.parseBaseAllJson(getJson.getString("S")))) {
                String[] failString = {"确定"};
                new AlertView(null, "\n会员开通成功", null, null, failString,
                        getActivity(), AlertView.Style.Alert, null).show();
                ((VIPUpActivity) getActivity()).user();
            } else {
                Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(getJson.getString("msg")),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reads "AppPayURL" when weixin is true and "payUrl" otherwise, then opens it in
     * WebViewActivity under the "url" extra. A JSONException is only printed, so the user sees
     * nothing.
     */
    @Override
    public void showJson1(String string) {
        Log.i("qweqweqwe", string);
        try {
            JSONObject getJsons = new JSONObject(string);
            if (weixin) {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra(
                        "url", ToolAll.parseBaseAllJson(getJsons.getString("AppPayURL"))));
            } else {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra(
                        "url", ToolAll.parseBaseAllJson(getJsons.getString("payUrl"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback and the two below have empty bodies, so progress and error notices from the
     * presenter have no visible effect in this fragment.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showError(String string) {

    }

    /**
     * Unbinding after super nulls the bound fields, so code that runs after this must not touch
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void Weixin() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
    }
}
