/*
 * Lists VIP upgrade prices for one subject and runs the purchase the user picks. newInstance fills
 * static fields with the price list, user, subject ids and a flag. initVip turns the prices into
 * rows and, on a tap, shows a sheet of three payment choices, each sending a request through
 * DoublePresenter. showJson0 reads a status reply carrying S and msg, and showJson1 reads a reply
 * carrying a payment URL, choosing its key by the weixin field that the sheet set before the
 * request.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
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

public class SvipFragment extends Fragment implements DoubleView {
    @Bind(R.id.lv_svip)
    ListView lvSvip;
    @Bind(R.id.vip_up_tv)
    TextView vip_up_tv;
    /**
     * These are static and set by newInstance, so all instances share the last values; the click
     * handlers read them at tap time.
     */
    private static List<VIPPriceList> sviplists;
    private static UserList userLists;
    private static String t_ids;
    private Map<String, String> map = new HashMap<String, String>();
    VipUpAdapter vipadapter;
    private ArrayList viplist = new ArrayList();
    private static boolean isPricle = false;
    /**
     * Created in onViewCreated with this fragment as its view, and null before that.
     */
    private DoublePresenter presenter;
    private static final String APP_ID = "WECHAT_APP_ID";
    private static IWXAPI api;

    public static SvipFragment newInstance(List<VIPPriceList> list, UserList userList, String tids, boolean ispricle) {
        SvipFragment vipFragment = new SvipFragment();
        sviplists = list;
        userLists = userList;
        t_ids = tids;
        isPricle = ispricle;
        return vipFragment;
    }

    /**
     * Holds the chosen payment route. The sheet sets it before sending the purchase request, and
     * showJson1 reads it to pick the response key; it starts as true.
     */
    boolean weixin = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new DoublePresenter(this);
        initVip();
        vip_up_tv.setText("专享特权(仅限于购买科目)");
    }

    private void initVip() {
        // With a missing or empty price list, no adapter or click listener is set.
        if (sviplists != null && sviplists.size() != 0) {
            for (int i = 0; i < sviplists.size(); i++) {
                // A fresh map for each price keeps the rows distinct; adding one shared map would
                // make every row show the last price.
                map = new HashMap<String, String>();
                // descript joins days and photonum, so edays 30 and photonum 2 give "30(2)".
                map.put("descript", sviplists.get(i).getEdays() + "(" + sviplists.get(i).getPhotonum() + ")");
                map.put("money", sviplists.get(i).getMoney());
                viplist.add(map);
            }
            vipadapter = new VipUpAdapter(viplist, getActivity());
            // The ViewStub header takes row 0, so a tap at position p maps to sviplists index p -
            // 1, as the sheet handler uses.
            lvSvip.addHeaderView(new ViewStub(getActivity()));
            lvSvip.setAdapter(vipadapter);
            lvSvip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                    AlertView sheet = new AlertView(null, null, "取消", null, new String[]{"余额支付", "微信支付", "支付宝支付"}, getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int pos) {
                            // Positions 0 to 2 follow the button array order; any other position
                            // matches no case and sends nothing.
                            switch (pos) {
                                case 0:
                                    // The balance purchase sends Source App and no PaymentID, and
                                    // it leaves weixin unchanged.
                                    map = new HashMap<String, String>();
                                    map.put("UserID", userLists.getUserID());
                                    map.put("UserToken", userLists.getUserToken());
                                    map.put("ID", sviplists.get(position - 1).getID());
                                    map.put("GroupID", sviplists.get(position - 1).getGroupID());
                                    map.put("tid", t_ids);
                                    map.put("Source", "App");
                                    presenter.getAllJson0(AllHttp.SubjectBalanceUpgrade, map);
                                    break;
                                case 1:
                                    // Both paid routes post the same fields to UserBuySubject and
                                    // differ only in PaymentID and the weixin flag.
                                    weixin = true;
                                    map = new HashMap<String, String>();
                                    map.put("UserID", userLists.getUserID());
                                    map.put("UserToken", userLists.getUserToken());
                                    map.put("PaymentID", "37");
                                    map.put("ID", sviplists.get(position - 1).getID());
                                    map.put("GroupID", sviplists.get(position - 1).getGroupID());
                                    map.put("tid", t_ids);
                                    presenter.getAllJson1(AllHttp.UserBuySubject, map);
                                    break;
                                case 2:
                                    weixin = false;
                                    map = new HashMap<String, String>();
                                    map.put("UserID", userLists.getUserID());
                                    map.put("UserToken", userLists.getUserToken());
                                    map.put("PaymentID", "28");
                                    map.put("ID", sviplists.get(position - 1).getID());
                                    map.put("GroupID", sviplists.get(position - 1).getGroupID());
                                    map.put("tid", t_ids);
                                    presenter.getAllJson1(AllHttp.UserBuySubject, map);
                                    break;
                            }
                        }
                    });
                    sheet.show();
                }
            });
        }
    }

    /**
     * The progress and error callbacks do nothing, so a failed request shows no message here.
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
    public void showJson0(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String s = jsonObject.getString("S");
            // S is decoded by parseBaseAllJson and compared with "1"; any other value shows the
            // server's decoded msg in a toast.
            if ("1".equals(ToolAll.parseBaseAllJson(s))) {
                // On success the host is cast to VIPUpActivity to call user(), so this fragment
                // must be hosted by that activity.
                new AlertView(null, "\n开通成功", null, null, new String[]{"确定"}, getActivity(), AlertView.Style.Alert, null).show();
                ((VIPUpActivity) getActivity()).user();
            } else {
                Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Covers a reply that isn't JSON or lacks S or msg.
            Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void showJson1(String data) {
        Log.i("qweqweqwe", data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Reads AppPayURL when the last choice set weixin, and payUrl otherwise. A missing key
            // throws JSONException, which is only printed.
            if (weixin) {
                String wxUrl = jsonObject.getString("AppPayURL");
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ToolAll.parseBaseAllJson(wxUrl)));
            } else {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url", ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Creates the SDK client with APP_ID, stores it in the static api field and registers the same
     * id.
     */
    private void Weixin() {
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
    }
}
