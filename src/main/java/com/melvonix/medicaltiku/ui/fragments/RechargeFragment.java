/*
 * Lets a user top up an account by choosing a preset or typed amount and a payment method, then
 * opens the returned payment page. OnClick tracks the choice in tvAllMoney, jiagechecked and
 * zhifu. The buy button reads them, builds a request with the stored user's ID and token, and
 * hands it to AllPresenter, which is given this fragment as its AllView. The AllView callbacks
 * drive the loading dialog, and showJson opens WebViewActivity with the payment URL.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeFragment extends Fragment implements AllView {

    @Bind(R.id.checkbox01)
    CheckBox checkbox01;
    @Bind(R.id.checkbox02)
    CheckBox checkbox02;
    @Bind(R.id.rt_money)
    EditText rtMoney;
    @Bind(R.id.rb_three)
    RadioButton rb_three;
    @Bind(R.id.rb_five)
    RadioButton rb_five;
    @Bind(R.id.rb_one_hundred)
    RadioButton rb_one_hundred;
    @Bind(R.id.rb_two_hundred)
    RadioButton rb_two_hundred;
    private Map<String, String> map = new HashMap<>();
    private ArrayList<Map<String, String>> viplist = new ArrayList<>();
    private ArrayList<String> viewtexts = new ArrayList<>();
    /**
     * Created only when buy is pressed, so the dialog callbacks must cope with it being null
     * before then.
     */
    private Dialog dialog;
    private AllPresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View chongzhi = inflater.inflate(R.layout.fragment_recharge, container, false);
        ButterKnife.bind(this, chongzhi);
        return chongzhi;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so it exists before any click can reach the buy case.
        presenter = new AllPresenter(this);
    }


    boolean weixin = true;
    /**
     * 1 means WeChat and 2 means Alipay; the buy case turns this into the PaymentID.
     */
    private int zhifu = 1;// 默认支付方式为微信

    @OnClick({R.id.vip_weixin, R.id.vip_zhifubao, R.id.vip_buy, R.id.rb_three, R.id.rb_five, R.id.rb_one_hundred, R.id.rb_two_hundred, R.id.rt_money})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Each preset stores its amount and clears jiagechecked, so buy sends this value; for
            // example, rb_five sends "50".
            case R.id.rb_three://选中充值金额
                ToolAll.radio_checked(rtMoney, getActivity());
                tvAllMoney = 30;
                jiagechecked = false;
                break;
            case R.id.rb_five:
                ToolAll.radio_checked(rtMoney, getActivity());
                tvAllMoney = 50;
                jiagechecked = false;
                break;
            case R.id.rb_one_hundred:
                ToolAll.radio_checked(rtMoney, getActivity());
                tvAllMoney = 100;
                jiagechecked = false;
                break;
            case R.id.rb_two_hundred:
                ToolAll.radio_checked(rtMoney, getActivity());
                tvAllMoney = 200;
                jiagechecked = false;
                break;
            case R.id.rt_money:// 自选金额充值
                // Choosing the typed amount unchecks all four presets and makes buy read the field
                // instead.
                ToolAll.edit_onclick(rtMoney, getActivity());
                jiagechecked = true;
                rb_three.setChecked(false);
                rb_five.setChecked(false);
                rb_one_hundred.setChecked(false);
                rb_two_hundred.setChecked(false);
                break;
            case R.id.vip_weixin://微信
                checkbox01.setChecked(true);
                checkbox02.setChecked(false);
                zhifu = 1;
                break;
            case R.id.vip_zhifubao://支付宝
                checkbox01.setChecked(false);
                checkbox02.setChecked(true);
                zhifu = 2;
                break;
            case R.id.vip_buy://开通
                try {
                    // parseInt runs only for a typed amount; empty or non-numeric text throws and
                    // lands in the catch below, so "abc" gives the retry toast, while a typed "0"
                    // or "-5" gets the first toast.
                    if (jiagechecked && Integer.parseInt(rtMoney.getText().toString()) <= 0) {
                        Toast.makeText(getActivity(), "充值金额不能少于10元", Toast.LENGTH_SHORT).show();
                    } else {
                        String money;
                        if (jiagechecked) {
                            money = rtMoney.getText().toString();
                        } else {
                            // tvAllMoney starts at 0, so if no preset has been tapped and no
                            // amount typed, the request carries "0".
                            money = tvAllMoney + "";
                        }
                        // Built here but shown only when showProgressDialog is called.
                        dialog = DialogUtils.createLoadingDialog(getActivity(), "加载中...");// 添加转圈等待
                        Map<String, String> map = new HashMap<String, String>();
                        UserList user = UserUtil.getUser(getActivity());
                        String userID = user.getUserID();
                        String userToken = user.getUserToken();
                        map.put("UserID", userID);
                        map.put("UserToken", userToken);
                        map.put("Money", money);//充值金额
                        if (zhifu == 1) {
                            map.put("PaymentID", "37");//微信充值
                        } else {
                            map.put("PaymentID", "28");//支付宝充值
                        }
                        presenter.getAllJson(AllHttp.UserPayonline, map);
                    }
                } catch (Exception e) {
                    // Any exception in the buy path, including a bad typed amount, ends here with
                    // the retry toast.
                    Toast.makeText(getActivity(), "请重新选择充值金额!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showProgressDialog() {
        // dialog is null until the first buy, so a call before that does nothing.
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void hideProgressDialog() {
        // Dismisses only a dialog that is showing, so repeated calls are harmless.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the layout is gone.
        ButterKnife.unbind(this);
    }

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Static, so the client set up by Weixin is shared by every instance of this fragment.
     */
    private static IWXAPI api;
    private static UserList userLists;
    private static List<VIPPriceList> viplists;
    private static String t_ids;
    private int vipitem = 0;
    /**
     * True while the typed amount is the chosen one and false after any preset tap.
     */
    private boolean jiagechecked = false;
    /**
     * Amount of the last preset tapped, and 0 until a preset is tapped.
     */
    private int tvAllMoney = 0;

    // 注册到微信
    private void Weixin() {
        // The third argument asks the SDK to check the app's signature; registerApp then registers
        // APP_ID with WeChat.
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    @Override
    public void showJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Both payment methods open the same AppPayURL page after ToolAll.parseBaseAllJson
            // processes it; only the Alipay branch also logs it.
            if (zhifu == 1) {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))));
            } else {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))));
                L.e("支付网址" + ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL")));
            }
        } catch (JSONException e) {
            // A reply that is malformed or has no AppPayURL is only printed, and no page opens.
            e.printStackTrace();
        }
    }
}
