/*
 * Lists VIP price plans for a quick upgrade paid by WeChat or Alipay, sending no user id or token.
 * newInstance fills static fields; onViewCreated creates the presenter, and initVip builds the
 * rows and the row click handler. A choice in the action sheet posts the plan and a PaymentID to
 * UserQuickUpgrade through getAllJson1. showJson1 opens the returned payment URL with
 * startActivityForResult and keeps the UserName and PassWord from the same reply; when that page
 * returns, onActivityResult starts LoginRun with them and passes them to the VIPUp2Activity host.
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
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.view.DoubleView;
import com.melvonix.medicaltiku.widget.BaseTextView;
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

/**
 * 开通会员页面填充
 * 1.listview适配器
 * 2.接口请求
 * 3.接口回调
 * 4.点击弹出支付方式
 *
 */
public class VipFragment2 extends Fragment implements DoubleView{
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @Bind(R.id.lv_svip)
    ListView lvVip;
    /**
     * Scratch map, replaced for each row and each request, so maps already stored in viplist never
     * change afterwards.
     */
    private Map<String,String> map=new HashMap<>();
    /**
     * Adapter rows, one map per plan with keys id, descript and money, indexed like viplists.
     */
    private ArrayList<Map<String, String>> viplist=new ArrayList<>();
    /**
     * Static, so every instance sees whatever the latest newInstance call stored.
     */
    private static UserList userLists;
    private static List<VIPPriceList> viplists;
    VipUpAdapter vipadapter;
    @Bind(R.id.btv_lianxi)
    BaseTextView btvLianxi;
    @Bind(R.id.btv_mokao)
    BaseTextView btvMokao;
    @Bind(R.id.vip_up_tv)
    TextView vip_up_tv;
    private DoublePresenter presenter;
    /**
     * Chosen in the action sheet before the request; showJson1 reads AppPayURL when true and
     * payUrl when false.
     */
    boolean weixin=true;
    private static IWXAPI api;
    private static String t_ids;
    /**
     * The arguments go into static fields, not the fragment's arguments, and must be set before
     * the view is created, because initVip reads viplists.
     */
    public static VipFragment2 newInstance(List<VIPPriceList> viplist, UserList list, String t_id) {
        VipFragment2 fragment = new VipFragment2();
        viplists = viplist;
        userLists = list;
        t_ids = t_id;
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip, container, false);
        // Binding must precede the setTextColor calls below, which use the bound fields.
        ButterKnife.bind(this, view);
        btvLianxi.setTextColor(getResources().getColor(R.color.zhangjie_btn));
        btvMokao.setTextColor(getResources().getColor(R.color.zhangjie_btn));
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initVip so a row tap always finds a presenter.
        presenter = new DoublePresenter(this);//初始化listview的网络访问
        initVip();
        vip_up_tv.setText("搜答案专享特权");
    }
    /**
     * 初始化vip参数适配
     */
    private void initVip() {
        // With no plans, the list gets no adapter, header or click handler; viplists must not be
        // null here.
        if(viplists.size()!=0){
            for(int i=0;i<viplists.size();i++){
                // Each row needs its own map, because viplist keeps the references; one shared map
                // would make every row show the last plan.
                this.map=new HashMap<>();
                this.map.put("id",viplists.get(i).getID());
                // For example, getEdays "30" and getPhotonum "100" give the row text "30(100)".
                this.map.put("descript",viplists.get(i).getEdays()+"("+viplists.get(i).getPhotonum()+")");
                this.map.put("money",viplists.get(i).getMoney());
                this.viplist.add(this.map);
            }
            vipadapter = new VipUpAdapter(viplist, getActivity());
            // Added before setAdapter, because older Android versions reject a header added after
            // an adapter is set.
            lvVip.addHeaderView(new ViewStub(getActivity()));//添加一个空的头部视图，条目位置因此减一
            lvVip.setAdapter(vipadapter);
            lvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    //这里选择支付方式
                    AlertView actionSheet=new AlertView(null,null, "取消", null
                            , new String[]{"微信支付","支付宝支付"} ,getActivity(), AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object c, int which) {
                            // which indexes the options array: 0 WeChat, 1 Alipay; any other value
                            // sends nothing.
                            switch (which){
                                case 0:
                                    weixin=true;
                                    map = new HashMap<>();
                                    map.put("PaymentID","37");
                                    // position includes the header row, so tapping the first plan
                                    // gives 1 and reads viplists.get(0).
                                    map.put("VIPID", viplists.get(position-1).getID());
                                    // Only PaymentID and VIPID are sent; no user fields go into
                                    // this request.
                                    presenter.getAllJson1(AllHttp.UserQuickUpgrade, map);
                                    break;
                                case 1:
                                    weixin=false;
                                    map = new HashMap<>();
                                    map.put("PaymentID","28");
                                    map.put("VIPID", viplists.get(position-1).getID());
                                    presenter.getAllJson1(AllHttp.UserQuickUpgrade, map);
                                    break;
                            }
                        }
                    });
                    actionSheet.show();
                }
            });
        }
    }
    //支付宝+微信支付跳转+余额支付
    @Override
    public void showJson0(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            // S is unwrapped by ToolAll.parseBaseAllJson and must equal "1"; a null result
            // compares as false instead of throwing.
            if("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
                new AlertView(null,"\n会员开通成功",null,
                        null,
                        new String[]{"确定"} ,getActivity(), AlertView.Style.Alert,null).show() ;
                ((VIPUpActivity)getActivity()).user();
            }else{
                // Failure shows a fixed message, not any text taken from the reply.
                Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Set by showJson1 from the payment reply and read in onActivityResult; null until a reply
     * containing both keys has been parsed.
     */
    private String UserName,PassWord;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast below requires the host to be VIPUp2Activity.
        new LoginRun(UserName,PassWord,getActivity()).start();
        ((VIPUp2Activity)getActivity()).showPop(UserName,PassWord);
    }
    /**
     * 微信支付
     */
    private void Weixin(){
        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
    }
    @Override
    public void showJson1(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(weixin==true){
                // The request code 1 is not checked in onActivityResult.
                startActivityForResult(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))),1);//微信支付宝支付
                // These are assigned after the page has been launched; if either key is missing,
                // the catch leaves them at their previous values while the page is already open.
                UserName=ToolAll.parseBaseAllJson(jsonObject.getString("UserName"));
                PassWord=ToolAll.parseBaseAllJson(jsonObject.getString("PassWord"));
            }else{
                startActivityForResult(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))),1);//微信支付宝支付
                UserName=ToolAll.parseBaseAllJson(jsonObject.getString("UserName"));
                PassWord=ToolAll.parseBaseAllJson(jsonObject.getString("PassWord"));
            }
        } catch (JSONException e) {
            // A parse failure is only logged; if it happens before startActivityForResult, no page
            // opens and no result comes back for this reply.
            e.printStackTrace();
        }
    }

    @Override
    public void showProgressDialog() {}
    /**
     * 网络访问结束关闭
     */
    @Override
    public void hideProgressDialog() {

    }
    /**
     * 网络访问出现异常
     */
    @Override
    public void showError(String msg) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four bound view fields until onCreateView binds them again.
        ButterKnife.unbind(this);
    }
}
