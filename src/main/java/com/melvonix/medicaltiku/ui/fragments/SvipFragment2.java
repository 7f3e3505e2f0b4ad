/*
 * Shows the price options of one subject as a list and lets the user pay for one of them with
 * either of two payment methods. newInstance stores the price list, user and flags in static
 * fields, and onViewCreated then builds the presenter and fills the list from them. Tapping a row
 * opens an action sheet; the choice sets the weixin flag and sends a UserQuickSubject request
 * through getAllJson1. showJson1 reads that flag to pick the pay-URL key, opens a web page for a
 * result and keeps the returned credentials, which onActivityResult passes to a LoginRun.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.adapter.VipUpAdapter;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.VIPPriceList;
import com.melvonix.medicaltiku.download.LoginRun;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.ui.activity.VIPUp2Activity;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SvipFragment2 extends Fragment implements DoubleView {


    /**
     * These are static, so every instance reads whatever the most recent newInstance call stored;
     * initVip and the row click handler both index into this list.
     */
    private static List<VIPPriceList> sviplists;
    private static UserList userLists;
    private static String t_ids;
    private static boolean isPricle = false;
    @Bind(R.id.lv_svip)
    ListView lvSvip;
    @Bind(R.id.vip_up_tv)
    TextView vip_up_tv;

    private DoublePresenter presenter;

    /**
     * Reused: initVip fills a new map for each price row, and each payment choice replaces it with
     * the request parameters.
     */
    private Map<String, String> map = new HashMap<>();
    private ArrayList viplist = new ArrayList<>();
    VipUpAdapter vipadapter;

    private static IWXAPI api;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Stores its arguments in the static fields, so it must run before the view is created, and
     * its values apply to every instance.
     */
    public static SvipFragment2 newInstance(List<VIPPriceList> sviplist, UserList userList, String t_id,
                                            boolean isPricel) {
        SvipFragment2 fragment = new SvipFragment2();
        sviplists = sviplist;
        userLists = userList;
        t_ids = t_id;
        isPricle = isPricel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initVip so that the click handlers initVip registers have a presenter to
        // send requests through.
        presenter = new DoublePresenter(this);
        initVip();
        vip_up_tv.setText("专享特权(仅限于购买科目)");
    }

    /**
     * 商品列表初始化
     */
    private void initVip() {
        // With a null or empty list nothing is built: no adapter is set and there are no rows to
        // tap.
        if (sviplists != null && sviplists.size() != 0) {
            for (int i = 0; i < sviplists.size(); i++) {
                map = new HashMap<>();
                // descript joins the period and the photo count, so edays E and photonum P give
                // "E(P)".
                map.put("descript", sviplists.get(i).getEdays() + "(" + sviplists.get(i).getPhotonum() + ")");
                map.put("money", sviplists.get(i).getMoney());
                viplist.add(map);
            }
            vipadapter = new VipUpAdapter(viplist, getActivity());
            // The empty header takes list position 0, which is why the click handler subtracts 1:
            // tapping the first price row gives position 1 and selects sviplists index 0.
            lvSvip.addHeaderView(new ViewStub(getActivity()));
            lvSvip.setAdapter(vipadapter);

            lvSvip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // The action sheet has a cancel button and two options; index i is 0 for 微信支付
                    // and 1 for 支付宝支付.
                    new AlertView(null, null, "取消", null,
                            new String[]{"微信支付", "支付宝支付"},
                            getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int i) {
                            switch (i) {
                                case 0:
                                    // weixin must be set before the request goes out, because
                                    // showJson1 reads it to choose which URL key to open.
                                    weixin = true;
                                    map = new HashMap<>();
                                    map.put("PaymentID", "37");
                                    map.put("VIPID", sviplists.get(position - 1).getID());
                                    // Tid comes from the stored tikuid preference, with null as
                                    // the default, and not from t_ids.
                                    map.put("Tid", ToolAll.readSharedPreferences(getActivity())
                                            .getString("tikuid", null));
                                    presenter.getAllJson1(AllHttp.UserQuickSubject, map);
                                    L.e(AllHttp.UserQuickSubject + map.toString());
                                    break;

                                case 1:
                                    weixin = false;
                                    map = new HashMap<>();
                                    // Same request as the first option except for the PaymentID
                                    // value and the weixin flag.
                                    map.put("PaymentID", "28");
                                    map.put("VIPID", sviplists.get(position - 1).getID());
                                    map.put("Tid", ToolAll.readSharedPreferences(getActivity())
                                            .getString("tikuid", null));
                                    presenter.getAllJson1(AllHttp.UserQuickSubject, map);
                                    break;
                            }
                        }
                    }).show();

                }
            });
        }
    }

    /**
     * Runs for any request and result code. It starts a LoginRun with the credentials saved by
     * showJson1 and asks the host to show them, so the host must be a VIPUp2Activity or the cast
     * throws.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        L.e("自动登录账号");
        new LoginRun(UserName,PassWord,getActivity()).start();
        ((VIPUp2Activity)getActivity()).showPop(UserName,PassWord);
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
     * The action sheet writes this payment choice and showJson1 reads it, so it must be set before
     * each request.
     */
    boolean weixin = true;
    /**
     * Filled from the payment response in showJson1 and read in onActivityResult; both stay null
     * until a response has been parsed.
     */
    private String UserName;
    private String PassWord;

    /**
     * Opens the URL under AppPayURL when weixin is set, or under payUrl otherwise, in
     * WebViewActivity with request code 1, then stores the returned credentials. A missing key
     * throws JSONException, which is only printed; if the URL key is missing, no page opens and
     * the earlier credentials stay.
     */
    @Override
    public void showJson1(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (weixin) {
                startActivityForResult(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))),1);
                UserName = ToolAll.parseBaseAllJson(jsonObject.getString("UserName"));
                PassWord = ToolAll.parseBaseAllJson(jsonObject.getString("PassWord"));
            } else {
                startActivityForResult(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))),1);
                UserName = ToolAll.parseBaseAllJson(jsonObject.getString("UserName"));
                PassWord = ToolAll.parseBaseAllJson(jsonObject.getString("PassWord"));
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
        // Sets the bound view fields back to null, since the views they point to are being
        // destroyed.
        ButterKnife.unbind(this);
    }
}
