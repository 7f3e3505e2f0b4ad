/*
 * Shows a subject's price options as a grid of buttons and lets the user pick one, choose a
 * payment method from three check boxes and buy it. newInstance stores the prices, user and
 * subject id in static fields, and initVip fills the grid from them with the first option chosen.
 * The grid callback updates vipitem and the payment rows update zhifu; the buy click reads both to
 * build the request parameters. Methods 1 and 2 call getAllJson1 with a PaymentID, while method 3
 * calls getAllJson0 for a balance upgrade. showJson1 opens a pay URL and showJson0 reports a
 * status.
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

public class SvipFragment3 extends Fragment implements DoubleView {


    /**
     * These are static, so every instance sees what the latest newInstance call stored; initVip,
     * the grid callback and the buy request all index into this list.
     */
    private static List<VIPPriceList> sviplists;
    private static UserList userLists;
    private static String t_ids;
    private static boolean isPricle = false;
    @Bind(R.id.vip_up_tv)
    TextView vip_up_tv;

    private DoublePresenter presenter;

    private Map<String, String> map = new HashMap<>();
    private ArrayList viplist = new ArrayList<>();
    VipUpAdapter vipadapter;

    private static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @Bind(R.id.vip3grid)
    GoodsViewGroup3 vip3grid;
    @Bind(R.id.photonum)
    TextView photonum;
    @Bind(R.id.checkbox03)
    CheckBox checkbox03;
    @Bind(R.id.checkbox02)
    CheckBox checkbox02;
    @Bind(R.id.checkbox01)
    CheckBox checkbox01;
    /**
     * Button labels for the grid, rebuilt in initVip with one label per price row in the same
     * order.
     */
    private ArrayList<String> viewtexts = new ArrayList<>();

    /**
     * Must run before the view is created, because initVip reads the static fields it sets.
     */
    public static SvipFragment3 newInstance(List<VIPPriceList> sviplist, UserList userList, String t_id,
                                            boolean isPricel) {
        SvipFragment3 fragment = new SvipFragment3();
        sviplists = sviplist;
        userLists = userList;
        t_ids = t_id;
        isPricle = isPricel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip3, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DoublePresenter(this);
        initVip();
        vip_up_tv.setText("专享特权(仅限于购买科目)");
    }

    /**
     * 商品列表初始化
     */
    private void initVip() {
        // With a null or empty list the grid stays empty and photonum is never set; pressing buy
        // then throws inside its try block and does nothing.
        if (sviplists != null && sviplists.size() != 0) {
            for (int i = 0; i < sviplists.size(); i++) {
                map = new HashMap<>();
                map.put("descript", sviplists.get(i).getEdays() + "(" + sviplists.get(i).getPhotonum() + ")");
                map.put("money", sviplists.get(i).getMoney());
                viplist.add(map);
            }
            viewtexts.clear();
            for (int i = 0; i < sviplists.size(); i++) {
                // Each label is edays, two spaces, the part of money before the first dot, and 元.
                // For example, money "99.50" gives "99元", and a money value with no dot is used
                // whole.
                viewtexts.add(sviplists.get(i).getEdays() + "  " + sviplists.get(i).getMoney().split("\\.")[0] + "元");
            }
            vip3grid.addItemViews(viewtexts, "TEVMODE");
            vip3grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
                @Override
                public void onGroupItemClick(int index) {
                    // vipitem records the chosen index for the buy request; the highlight and the
                    // photo count follow the same index.
                    vipitem = index;
                    vip3grid.chooseItemStyle(index);
                    photonum.setText("*" + sviplists.get(index).getPhotonum());
                }
            });
            // Starts on the first option, which matches vipitem's initial value of 0.
            vip3grid.chooseItemStyle(0);
            photonum.setText("*" + sviplists.get(0).getPhotonum());

        }
    }

    /**
     * Selected payment method: 1 and 2 request a pay URL and 3 pays from balance. It starts at 1,
     * so buying without tapping a method takes the first branch.
     */
    private int zhifu = 1;
    private int vipitem = 0;

    /**
     * Each payment row checks exactly one box and sets zhifu; the buy button sends the request
     * chosen by zhifu for the option at vipitem.
     */
    @OnClick({R.id.vip_buy,R.id.vip_weixin, R.id.vip_zhifubao, R.id.vip_yuer})
    public void OnClick(View view) {
        switch (view.getId()) {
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
                // Any exception, such as a null userLists or an index outside sviplists, is caught
                // and dropped, so the tap has no visible effect.
                try {
                    switch (zhifu) {
                        case 1:
                            // showJson1 reads weixin to choose between the AppPayURL and payUrl
                            // keys.
                            weixin = true;
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            map.put("PaymentID", "37");
                            map.put("ID", sviplists.get(vipitem).getID());
                            map.put("GroupID", sviplists.get(vipitem).getGroupID());
                            map.put("tid", t_ids);
                            presenter.getAllJson1(AllHttp.UserBuySubject, map);
                            break;
                        case 2:
                            weixin = false;
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            // Differs from case 1 only in the PaymentID value and the weixin flag.
                            map.put("PaymentID", "28");
                            map.put("ID", sviplists.get(vipitem).getID());
                            map.put("GroupID", sviplists.get(vipitem).getGroupID());
                            map.put("tid", t_ids);
                            presenter.getAllJson1(AllHttp.UserBuySubject, map);
                            break;

                        // The balance path sends no PaymentID, adds Source "App" and calls
                        // getAllJson0 instead of getAllJson1; weixin keeps its earlier value.
                        case 3:
                            map = new HashMap<>();
                            map.put("UserID", userLists.getUserID());
                            map.put("UserToken", userLists.getUserToken());
                            map.put("ID", sviplists.get(vipitem).getID());
                            map.put("GroupID", sviplists.get(vipitem).getGroupID());
                            map.put("tid", t_ids);
                            map.put("Source", "App");
                            presenter.getAllJson0(AllHttp.SubjectBalanceUpgrade, map);
                            break;
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * If S, after parseBaseAllJson, equals "1", a success alert is shown and the host reloads the
     * user, which needs a VIPUpActivity host. Any other S toasts the server's msg, and unparsable
     * JSON toasts 开通失败.
     */
    @Override
    public void showJson0(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))) {
                new AlertView(null, "\n开通成功", null, null, new String[]{"确定"},
                        getActivity(), AlertView.Style.Alert, null).show();
                ((VIPUpActivity) getActivity()).user();
            } else {
                Toast.makeText(getActivity(),
                        ToolAll.parseBaseAllJson(jsonObject.getString("msg")),
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(),
                    "开通失败",
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void Weixin() {
        //创建IWXAPI
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        //注册app到微信
        api.registerApp(APP_ID);
    }

    /**
     * Set by buy branches 1 and 2 before their request and read in showJson1.
     */
    boolean weixin = true;

    /**
     * Opens the pay URL in WebViewActivity without expecting a result. A missing key throws
     * JSONException, which is only printed, so no page opens.
     */
    @Override
    public void showJson1(String result) {
        Log.i("qweqweqwe", result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (weixin) {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))));
            } else {
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This DoubleView callback and the two after it do nothing in this fragment.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null as the view goes away; initVip fills the grid
        // again on the next onViewCreated.
        ButterKnife.unbind(this);
    }
}
