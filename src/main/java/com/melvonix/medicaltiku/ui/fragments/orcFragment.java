/*
 * Shows a photo-search purchase screen: once the view exists it fetches the user's remaining count
 * into orc_num and a price list into vip3grid, and the user picks one grid item and one of three
 * checkbox options. A tap on vip_buy reads the chosen grid index (vipitem) and option (zhifu) and
 * sends a request whose reply opens WebViewActivity with a URL from the response, or shows an
 * alert or toast. These selections are plain fields shared by the click handler and the grid
 * listener, and pLists must have been filled by the price reply before a buy tap can build its
 * URL. showJson0 and showJson1 are DoubleView callbacks that handle replies the same way, with
 * showJson1 using the weixin flag set at buy time.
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
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.bean.beanlist.UserList;
import com.melvonix.medicaltiku.bean.beanlist.pList;
import com.melvonix.medicaltiku.presenter.DoublePresenter;
import com.melvonix.medicaltiku.ui.activity.VIPUpActivity;
import com.melvonix.medicaltiku.ui.activity.WebViewActivity;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.L;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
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

public class orcFragment extends Fragment implements DoubleView {

    private DoublePresenter presenter;
    @Bind(R.id.vip3grid)
    GoodsViewGroup3 vip3grid;
    @Bind(R.id.checkbox01)
    CheckBox checkbox01;
    @Bind(R.id.checkbox02)
    CheckBox checkbox02;
    @Bind(R.id.checkbox03)
    CheckBox checkbox03;
    private Map<String,String> map=new HashMap<>();

    /**
     * Price entries from the GetPhotoSearchPrice reply, in the same order as the grid items, so a
     * grid position indexes straight into this list; null until that reply is parsed.
     */
    private List<pList > pLists;
    /**
     * Grid labels rebuilt from pLists; cleared before each rebuild so a repeated reply does not
     * append duplicates.
     */
    private ArrayList<String> viewtexts=new ArrayList<>();
    /**
     * Selects which URL field showJson1 reads: true for AppPayURL, false for payUrl; set by the
     * buy branches for zhifu 1 and 2, and left unchanged by 3.
     */
    boolean weixin=true;
    /**
     * Selected option: 1, 2 or 3, matching vip_weixin, vip_zhifubao and vip_yuer; it starts at 1,
     * so a buy tap before any option is tapped takes the first branch.
     */
    private int zhifu=1;
    /**
     * Index into pLists of the highlighted grid item; 0 matches the initial chooseItemStyle(0).
     */
    private int vipitem=0;
    private static IWXAPI api;
    private static String t_ids;
    /**
     * User read once in onViewCreated and reused by every buy request.
     */
    private UserList userLists;
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    @Bind(R.id.orc_num)
    TextView orc_num;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orc, container, false);
        // Fills the @Bind fields through orcFragment$$ViewBinder; this must happen before initVip,
        // whose callbacks write to orc_num and vip3grid.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter=new DoublePresenter(this);
        userLists=UserUtil.getUser(getActivity());
        initVip();
    }

    /**
     * Fires two independent requests whose replies may arrive in either order: one sets the
     * remaining count, the other builds the price grid. Both success handlers catch every
     * exception, so a malformed reply, or one that arrives after onDestroyView has nulled the
     * views, leaves the screen unchanged.
     */
    private  void initVip(){
        new HttpUtils().responseData(AllHttp.GetPhotoSearchPower+"&UserID="+UserUtil.getUser(getActivity()).getUserID()+"&UserToken="+UserUtil.getUser(getActivity()).getUserToken(), new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // Num, passed through parseBaseAllJson, is shown with the 次 suffix; for
                    // example, a value of 12 becomes "12次".
                    orc_num.setText(ToolAll.parseBaseAllJson(jsonObject.getString("Num"))+"次");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onFaild(String msg) {

            }
        });


        new HttpUtils().responseData(AllHttp.GetPhotoSearchPrice, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String json) {
                try {
                    JSONObject jsonObject=new JSONObject(json);
                    // The grid is built only when S equals "1"; any other value leaves it empty
                    // and pLists null.
                    if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
                        // This local userLists shadows the user field of the same name; only
                        // pLists is kept from it.
                        List<pList> userLists = ToolAll.parseJsonArrayGson(jsonObject.getString("pList"), pList.class);
                        pLists=ToolAll.parseBaseAllJson(userLists);
                        viewtexts.clear();
                        for (int i=0;i<pLists.size();i++){
                            // Keeps only the whole part of the price: "30.00" splits into ["30",
                            // "00"], so an entry with Num 5 becomes "5次  30元"; a price with no dot
                            // is kept whole.
                            String[] split = pLists.get(i).getCurrentPrice().split("\\.");
                            viewtexts.add(pLists.get(i).getNum()+"次  "+split[0]+"元");
                        }
                        vip3grid.addItemViews(viewtexts,"TEVMODE");
                        vip3grid.setGroupClickListener(new GoodsViewGroup3.OnGroupItemClickListener() {
                            @Override
                            public void onGroupItemClick(int position) {
                                // The buy tap later reads the stored position; the style call
                                // moves the highlight.
                                vipitem=position;
                                vip3grid.chooseItemStyle(position);
                            }
                        });
                        vip3grid.chooseItemStyle(0);
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void onFaild(String msg) {

            }
        });

    }

    /**
     * One handler for four ids: the three option rows leave exactly one checkbox checked and
     * record zhifu, and vip_buy acts on the current zhifu and vipitem.
     */
    @OnClick({R.id.vip_weixin,R.id.vip_zhifubao,R.id.vip_yuer,R.id.vip_buy})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.vip_weixin:
                checkbox01.setChecked(true);
                checkbox02.setChecked(false);
                checkbox03.setChecked(false);
                zhifu=1;
                break;
            case R.id.vip_zhifubao:
                checkbox01.setChecked(false);
                checkbox02.setChecked(true);
                checkbox03.setChecked(false);
                zhifu=2;
                break;
            case R.id.vip_yuer:
                checkbox01.setChecked(false);
                checkbox02.setChecked(false);
                checkbox03.setChecked(true);
                zhifu=3;
                break;
            case R.id.vip_buy:
                // Any exception while building a request, such as pLists still being null because
                // the price reply has not arrived, is caught here, and the tap then does nothing.
                try {
                    switch (zhifu){
                        case  1:
                            weixin=true;
                            L.e("微信买图片识别"+AllHttp.UserByPhotoSearch+"&UserID="+userLists.getUserID()+"&PID="+pLists.get(vipitem).getID()+"&PaymentID=37");
                            // Branch 1 sends PaymentID=37 and reads the URL from AppPayURL.
                            new HttpUtils().responseData(AllHttp.UserByPhotoSearch+"&UserID="+userLists.getUserID()+"&UserToken="+userLists.getUserToken()+"&PID="+pLists.get(vipitem).getID()+"&PaymentID=37", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String json) {
                                    L.e("微信买图片识别"+json);
                                    try {
                                        JSONObject jsonObject=new JSONObject(json);
                                        // When S is "1" the returned URL opens in WebViewActivity;
                                        // any other S is ignored without a message.
                                        if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                                            startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFaild(String msg) {

                                }
                            });

                            break;
                        case  2:
                            // Branch 2 clears weixin so showJson1 would read payUrl, the same
                            // field this reply reads.
                            weixin=false;
                            L.e("支付宝买图片识别"+AllHttp.UserByPhotoSearch+"&UserID="+userLists.getUserID()+"&PID="+pLists.get(vipitem).getID()+"&PaymentID=28");
                            new HttpUtils().responseData(AllHttp.UserByPhotoSearch+"&UserID="+userLists.getUserID()+"&UserToken="+userLists.getUserToken()+"&PID="+pLists.get(vipitem).getID()+"&PaymentID=28", new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String json) {
                                    L.e("支付宝买图片识别"+json);
                                    try {
                                        JSONObject jsonObject=new JSONObject(json);
                                        if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")){
                                            startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFaild(String msg) {

                                }
                            });

                            break;
                        case  3:
                            // Branch 3 uses a different endpoint and sends no PaymentID; its reply
                            // shows an alert when S is "1", or otherwise a toast with msg.
                            new HttpUtils().responseData(AllHttp.UserBalancePhotoSearch+"&UserID="+userLists.getUserID()+"&UserToken="+userLists.getUserToken()+"&PID="+pLists.get(vipitem).getID(), new HttpUtils.HttpReturn() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccese(String json) {
                                    try {
                                        JSONObject jsonObject=new JSONObject(json);
                                        if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
                                            AlertView nd = new AlertView(null,
                                                    "\n" + "会员开通成功",  null, null,
                                                    new String[]{"确定"}, getActivity(),
                                                    AlertView.Style.Alert, null);
                                            nd.show();
                                        }else{
                                            Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // A reply that cannot be parsed, or that lacks S or msg,
                                        // ends up in this toast.
                                        Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFaild(String msg) {

                                }
                            });
                            break;
                    }
                }catch (Exception e){

                }

                break;
        }
    }

    /**
     * Handles a reply like branch 3's, but after the alert it also calls user() on the host, so
     * the host must be a VIPUpActivity or the cast throws ClassCastException, which this catch
     * does not handle.
     */
    @Override
    public void showJson0(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            if ("1".equals(ToolAll.parseBaseAllJson(jsonObject.getString("S")))){
                AlertView nd = new AlertView(null,
                        "\n" + "会员开通成功",  null, null,
                        new String[]{"确定"}, getActivity(),
                        AlertView.Style.Alert, null);
                nd.show();
                ((VIPUpActivity)getActivity()).user();
            }else{
                Toast.makeText(getActivity(), ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Toast.makeText(getActivity(), "开通失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
    /**
     * Opens the reply's pay URL, taking the field chosen by weixin as last set by a buy tap; if
     * that field is missing, JSONException is thrown and nothing opens.
     */
    @Override
    public void showJson1(String json) {
        Log.i("qweqweqwe",json);
        try {
            JSONObject jsonObject=new JSONObject(json);
            if (weixin){
                startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("AppPayURL"))));
            }else {
                startActivity(new Intent(getActivity(),WebViewActivity.class).putExtra("url",ToolAll.parseBaseAllJson(jsonObject.getString("payUrl"))));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These DoubleView hooks are empty, so requests here show no progress and report no errors
     * through them.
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
        // Nulls the bound fields; the initVip handlers catch the exceptions raised if their
        // replies arrive after this.
        ButterKnife.unbind(this);
    }

    private void Weixin() {

        api = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        api.registerApp(APP_ID);
    }
}
