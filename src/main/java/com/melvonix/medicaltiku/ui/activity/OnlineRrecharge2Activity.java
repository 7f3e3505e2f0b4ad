/*
 * Runs a purchase screen for a main item plus optional extra items: it loads the main item's price
 * and date, lists other items the user may add, keeps a running total and asks the server for a
 * bundle price. setMore fills the header and three parallel lists from one price-list request,
 * each row click rebuilds the ids string and totals from the checked rows, and the pay click sends
 * either ids or id with one of three payment options. The shared state is id, DanPricle, ids, the
 * parallel lists and isGuoqi, which blocks payment while true.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.utils.L;
import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.api.AllHttp;
import com.melvonix.medicaltiku.presenter.AllPresenter;
import com.melvonix.medicaltiku.ui.fragments.BookFragment;
import com.melvonix.medicaltiku.util.DialogUtils;
import com.melvonix.medicaltiku.util.HttpUtils;
import com.melvonix.medicaltiku.util.ToolAll;
import com.melvonix.medicaltiku.util.UserUtil;
import com.melvonix.medicaltiku.view.AllView;
import com.melvonix.medicaltiku.widget.WrapLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AllView; on the pay path an AllPresenter is built with this activity as its argument.
 */
public class OnlineRrecharge2Activity extends BaseActivity implements AllView {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_all_zhekou)
    TextView tv_all_zhekou;
    /**
     * online_rc_ll01 and online_rc_ll02 are hidden together when there is no extra item to offer.
     */
    @Bind(R.id.online_rc_ll02)
    View online_rc_ll02;
    @Bind(R.id.online_rc_ll01)
    View online_rc_ll01;
    /**
     * Made visible only while a server-supplied bundle discount is on screen.
     */
    @Bind(R.id.tv_all_zhekoull)
    View tv_all_zhekoull;

    @Bind(R.id.tv_vip_user_name)
    TextView tvVipUserName;
    @Bind(R.id.tv_vip_expire)
    TextView tvVipExpire;
    @Bind(R.id.tv_vip_pricle)
    TextView tv_vip_pricle;
    @Bind(R.id.tv_vip_num)
    TextView tv_vip_num;
    @Bind(R.id.online_rb01)
    CheckBox online_rb01;
    @Bind(R.id.online_rb02)
    CheckBox online_rb02;
    @Bind(R.id.weixin)
    RadioButton weixin;
    @Bind(R.id.zfb)
    RadioButton zfb;
    /**
     * tvAllMoney shows the price to be charged, while tv_all_money0 shows the plain sum with
     * struck-through text.
     */
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.tv_all_money0)
    TextView tv_all_money0;
    @Bind(R.id.rg_radioGroup_zf)
    RadioGroup rgRadioGroupZf;
    /**
     * Holds one inflated row per extra item; child i describes the same item as index i of strids,
     * Pricles and dates.
     */
    @Bind(R.id.ll_ti)
    WrapLayout ll_ti;
    /**
     * Read once in initResource; supplies booktname for the header placeholder and bookKstid for
     * setMore's request.
     */
    private SharedPreferences preferences;
    private AllPresenter allPresenter;
    /**
     * Loading dialog, replaced each time a payment option is chosen; the network callbacks dismiss
     * whichever instance is current.
     */
    private Dialog dialog;
    //所有提题组的id
    private StringBuffer ids = new StringBuffer("");
    /**
     * Main item's price text from the server; each row click parses it with Integer.parseInt, so a
     * non-integer price makes that click's recalculation stop in its catch.
     */
    private String DanPricle = "";
    /**
     * strids, Pricles and dates are parallel: setMore appends to all three just before adding the
     * row to ll_ti, which keeps one index pointing at the same item in each.
     */
    private List<String> strids = new ArrayList<>();
    private List<String> Pricles = new ArrayList<>();
    private List<String> dates = new ArrayList<>();
    HashMap<Integer, String> map;
    private String id = "";//试卷id

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_online_recharge2;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        preferences = ToolAll.readSharedPreferences(this);
        toolbarTitle.setText("提分密卷购买");
        tvVipExpire.setText("");
        tvVipUserName.setText(preferences.getString("booktname", ""));
        // getStringExtra returns null when the extra is absent; the later id.equals calls assume a
        // non-null id.
        id = getIntent().getStringExtra("tid");

        // The reply callbacks of setMore call dialog.dismiss, so they rely on the next line having
        // assigned dialog first.
        setMore();
        dialog = DialogUtils.createLoadingDialog(this, "加载中...");

    }

    /**
     * Loads the price record for the current id alone and fills the header as setMore does for the
     * main item, then hides the extra-item sections when BookFragment.Titlelist is empty.
     */
    private void initView() {
        new HttpUtils().responseData(AllHttp.GetYatiBookPrice + "&ID=" + id, new HttpUtils.HttpReturn() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccese(String act) {
                dialog.dismiss();
                L.e(id + "提分密卷价格" + act);
                try {
                    JSONObject jsonObject = new JSONObject(act);
                    // Fields are filled only when S parses to "1"; any other value leaves the
                    // screen as it was.
                    if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                        JSONArray jsonArray = new JSONArray(jsonObject.getString("KSSJList"));
                        // Only the first element of KSSJList is read.
                        tvVipExpire.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("EndDate")));
                        setisGuoqi(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("EndDate")));
                        tvVipUserName.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("tname")));
                        tv_vip_pricle.setText("价格:￥" + ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("Price")));
                        tv_all_money0.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("Price")) + "元");
                        // setFlags replaces the paint's flags with strike-through alone instead of
                        // adding it to the existing flags.
                        tv_all_money0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        DanPricle = ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("Price"));
                        tv_vip_num.setText("试卷数量:" + ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("sjnum_yati")) + "套");
                        tvAllMoney.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("Price")) + "元");
                        // id is overwritten with the id the server returns for this record.
                        id = ToolAll.parseBaseAllJson(jsonArray.getJSONObject(0).getString("id"));
                        if (BookFragment.Titlelist.size() == 0) {
                            online_rc_ll01.setVisibility(View.GONE);
                            online_rc_ll02.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    // A parse error or missing key keeps whatever fields were already set and is
                    // only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFaild(String err) {

            }
        });
    }

    /**
     * Read only in onClick to refuse payment; written by setisGuoqi.
     */
    private boolean isGuoqi = false;

    /**
     * Parses time with the yyyy-MM-dd pattern and sets isGuoqi to the negation of
     * ToolAll.isDateBefore for that date. DateFormat.parse reads from the start and need not use
     * the whole text, so a value with a trailing time part still parses; an empty or unparsable
     * string throws and leaves isGuoqi at its previous value.
     */
    private void setisGuoqi(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (!ToolAll.isDateBefore(sdf.parse(time))) {
                isGuoqi = true;

            } else {
                isGuoqi = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back finishes the screen. Pay is refused with a toast while isGuoqi is true or when id is
     * empty; otherwise an action sheet offers three options by position: 0 pays from balance with
     * a direct request, 1 and 2 go through AllPresenter to BuyYatiBooks with PaymentID 37 or 28.
     */
    @OnClick({R.id.btv_back, R.id.ll_chongzhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.ll_chongzhi:
                if (isGuoqi) {
                    Toast.makeText(this, "包含已过期密卷,无法购买!", Toast.LENGTH_SHORT).show();
                } else {
                    // The try covers building and showing the sheet; an exception there is
                    // swallowed with no message to the user.
                    try {
                        if (!id.equals("")) {
                            new AlertView(null, null, "取消", null, new String[]{"余额支付", "微信支付", "支付宝支付"}, OnlineRrecharge2Activity.this, AlertView.Style.ActionSheet, new OnItemClickListener() {
                                @Override
                                public void onItemClick(Object o, int position) {
                                    switch (position) {
                                        case 0:
                                            dialog = DialogUtils.createLoadingDialog(OnlineRrecharge2Activity.this, "加载中...");
                                            String url;
                                            // A comma in ids means at least one extra row is
                                            // checked, so the bundle string is sent; before any
                                            // row click ids is empty and only id is sent. Example:
                                            // main id 12 with rows 15 and 18 checked sends
                                            // "12,15,18".
                                            if (ids.indexOf(",") > -1) {
                                                url = AllHttp.UserBalanceYatiBooks + "&UserID=" + UserUtil
                                                        .getUser(OnlineRrecharge2Activity.this).getUserID()
                                                        + "&UserToken=" + UserUtil
                                                        .getUser(OnlineRrecharge2Activity.this).getUserToken()
                                                        + "&Ids=" + ids;
                                            } else {
                                                url = AllHttp.UserBalanceYatiBooks + "&UserID=" + UserUtil
                                                        .getUser(OnlineRrecharge2Activity.this).getUserID()
                                                        + "&UserToken=" + UserUtil
                                                        .getUser(OnlineRrecharge2Activity.this).getUserToken()
                                                        + "&Ids=" + id;
                                            }
                                            new HttpUtils().responseData(url, new HttpUtils.HttpReturn() {
                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccese(String act) {
                                                    // Both outcomes clear the loading dialog; on success
                                                    // the server's msg text is shown whatever it
                                                    // reports.
                                                    hideProgressDialog();
                                                    try {
                                                        JSONObject jsonObject = new JSONObject(act);
                                                        Toast.makeText(OnlineRrecharge2Activity.this, ToolAll.parseBaseAllJson(jsonObject.getString("msg")), Toast
                                                                .LENGTH_SHORT).show();
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onFaild(String err) {
                                                    hideProgressDialog();
                                                    Toast.makeText(OnlineRrecharge2Activity.this, "购买出现错误!", Toast.LENGTH_SHORT).show();

                                                }
                                            });
                                            break;
                                        case 1:
                                            dialog = DialogUtils.createLoadingDialog(OnlineRrecharge2Activity.this, "加载中...");
                                            // A new presenter is built for each choice, with this
                                            // activity passed in.
                                            allPresenter = new AllPresenter(OnlineRrecharge2Activity.this);
                                            Map<String, String> map = new HashMap<>();
                                            String UserID = UserUtil.getUser(OnlineRrecharge2Activity.this).getUserID();
                                            String UserToken = UserUtil.getUser(OnlineRrecharge2Activity.this).getUserToken();
                                            map.put("UserID", UserID);
                                            map.put("UserToken", UserToken);
                                            // Options 1 and 2 differ only in the PaymentID value
                                            // sent; the Ids choice follows the same comma rule as
                                            // option 0.
                                            if (ids.indexOf(",") > -1) {
                                                map.put("Ids", ids.toString());//id
                                                map.put("PaymentID", "37");//支付方式的ID
                                                allPresenter.getAllJson(AllHttp.BuyYatiBooks, map);
                                            } else {
                                                map.put("Ids", id);//id
                                                map.put("PaymentID", "37");//支付方式的ID
                                                allPresenter.getAllJson(AllHttp.BuyYatiBooks, map);
                                            }
                                            break;
                                        case 2:
                                            dialog = DialogUtils.createLoadingDialog(OnlineRrecharge2Activity.this, "加载中...");
                                            allPresenter = new AllPresenter(OnlineRrecharge2Activity.this);
                                            Map<String, String> zfbmap = new HashMap<>();
                                            String UserIDzfb = UserUtil.getUser(OnlineRrecharge2Activity.this).getUserID();
                                            String UserTokenzfb = UserUtil.getUser(OnlineRrecharge2Activity.this).getUserToken();
                                            zfbmap.put("UserID", UserIDzfb);
                                            zfbmap.put("UserToken", UserTokenzfb);
                                            if (ids.indexOf(",") > -1) {
                                                zfbmap.put("Ids", ids.toString());//id
                                                zfbmap.put("PaymentID", "28");//支付方式的ID
                                                allPresenter.getAllJson(AllHttp.BuyYatiBooks, zfbmap);
                                            } else {
                                                zfbmap.put("Ids", id);//id
                                                zfbmap.put("PaymentID", "28");//支付方式的ID
                                                allPresenter.getAllJson(AllHttp.BuyYatiBooks, zfbmap);
                                            }
                                            break;
                                    }
                                }
                            }).show();
                        } else {
                            Toast.makeText(this, "获取购买套餐失败!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {

                    }
                }
                break;
        }
    }

    /**
     * Reads AppPayURL from the reply and opens it in WebViewActivity under the "url" extra; a
     * reply without that key only prints the JSONException.
     */
    @Override
    public void showJson(String act) {
        Log.i("sbsbsbsbsbsbsb", act);
        try {
            JSONObject jsonObject = new JSONObject(act);
            if (weixin.isChecked()) {
                startActivity(new Intent(OnlineRrecharge2Activity.this, WebViewActivity.class).putExtra("url", ToolAll
                        .parseBaseAllJson(jsonObject.getString("AppPayURL"))));
            } else {
                startActivity(new Intent(OnlineRrecharge2Activity.this, WebViewActivity.class).putExtra("url", ToolAll
                        .parseBaseAllJson(jsonObject.getString("AppPayURL"))));
                L.e("支付网址" + ToolAll
                        .parseBaseAllJson(jsonObject.getString("AppPayURL")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while dialog is still null.
     */
    @Override
    public void showProgressDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Dismisses only a showing dialog, so repeated calls do nothing.
     */
    @Override
    public void hideProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Fetches the price list for the book stored under bookKstid and splits it: the entry whose id
     * equals id fills the header and DanPricle, and each other entry becomes a checkable row
     * unless filtered out. Each kept row is added to ll_ti together with its id, price and date in
     * the parallel lists; when no row is kept, both extra-item sections are hidden.
     */
    private void setMore() {
        new HttpUtils().responseData(AllHttp.GetYatiBookPriceList + "&ID=" + preferences.getString("bookKstid", ""),
                new HttpUtils
                        .HttpReturn() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccese(String act) {
                        // dismiss runs on success and on failure alike.
                        dialog.dismiss();
                        L.e("购买更多科目" + act);
                        try {
                            JSONObject jsonObject = new JSONObject(act);
                            if (ToolAll.parseBaseAllJson(jsonObject.getString("S")).equals("1")) {
                                JSONArray jsonArray = new JSONArray(jsonObject.getString("KSSJList"));
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Entries other than the current id become candidate rows; the
                                    // else branch handles the main item.
                                    if (!id.equals(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString
                                            ("id")))) {
                                        // Inflated with a null parent, so its layout params come
                                        // from the addView call below.
                                        View v = LayoutInflater.from(OnlineRrecharge2Activity.this).inflate(R.layout.item_online_c, null);
                                        // The tag holds the row's checked state as a Boolean; the
                                        // click handler and the loop over ll_ti both read it.
                                        v.setTag(false);
                                        ((TextView) v.findViewById(R.id.online_c_tv01)).setText(ToolAll
                                                .parseBaseAllJson(jsonArray.getJSONObject(i).getString("tname")));
                                        ((TextView) v.findViewById(R.id.online_c_tv02)).setText("原价: " + ToolAll
                                                .parseBaseAllJson(jsonArray.getJSONObject(i).getString("Price")));
                                        ((TextView) v.findViewById(R.id.online_c_tv02)).getPaint().setFlags(Paint
                                                .STRIKE_THRU_TEXT_FLAG);
                                        ((TextView) v.findViewById(R.id.online_c_tv03)).setText("试卷数量: " + ToolAll
                                                .parseBaseAllJson(
                                                        jsonArray.getJSONObject(i).getString("sjnum_yati")) + "套   有效期至: " + ToolAll
                                                .parseBaseAllJson(
                                                        jsonArray.getJSONObject(i).getString("EndDate")));
                                        // Toggles the tag and the CheckBox that is the row's first
                                        // child, which requires the row root to be a
                                        // RelativeLayout.
                                        v.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Any exception, such as a non-integer price or a
                                                // missing tag, ends the recalculation silently,
                                                // possibly after ids was cleared and only partly
                                                // rebuilt.
                                                try {
                                                    if ((boolean) view.getTag()) {
                                                        ((CheckBox) ((RelativeLayout) view).getChildAt(0))
                                                                .setChecked(false);
                                                        view.setTag(false);
                                                    } else {
                                                        ((CheckBox) ((RelativeLayout) view).getChildAt(0))
                                                                .setChecked(true);
                                                        view.setTag(true);
                                                    }
                                                    // ids and the total are rebuilt from scratch on each
                                                    // click, so they follow the current tags. Example:
                                                    // DanPricle "100" with rows priced "50" and "30"
                                                    // checked gives currentPri 180.
                                                    ids.delete(0, ids.length());
                                                    ids.append(id);
                                                    //设置当前价格
                                                    int currentPri = Integer.parseInt(DanPricle);
                                                    // isGuoqi is recomputed for the main date and then
                                                    // for each checked row; each call overwrites the
                                                    // flag, so the last checked row's date decides it.
                                                    setisGuoqi(tvVipExpire.getText().toString());
                                                    //设置总ids
                                                    for (int i1 = 0; i1 < ll_ti.getChildCount(); i1++) {
                                                        // The index i1 is used on strids, Pricles and dates,
                                                        // relying on their order matching ll_ti's children.
                                                        if ((boolean) ll_ti.getChildAt(i1).getTag()) {
                                                            ids.append("," + strids.get(i1));
                                                            currentPri = currentPri + Integer.parseInt(Pricles
                                                                    .get(i1));
                                                            setisGuoqi(dates.get(i1));
                                                        }
                                                    }
                                                    // The struck-through label shows the plain sum; the
                                                    // charged price comes from the server request below.
                                                    tv_all_money0.setText(currentPri + "元");
                                                    tv_all_money0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                                    // With extra rows checked, GetBuySJListPrice returns
                                                    // the bundle Price and a Rebate factor; with none,
                                                    // the single price and "10折" are restored locally.
                                                    if (ids.indexOf(",") > -1) {
                                                        L.e("购买押题密卷" + AllHttp.GetBuySJListPrice + "&ids=" + ids);
                                                        new HttpUtils().responseData(AllHttp.GetBuySJListPrice +
                                                                "&ids=" + ids, new HttpUtils.HttpReturn() {
                                                            @Override
                                                            public void onStart() {
                                                            }

                                                            @Override
                                                            public void onSuccese(String act) {
                                                                try {
                                                                    JSONObject jsonObject = new JSONObject(act);
                                                                    if (ToolAll.parseBaseAllJson(jsonObject.getString
                                                                            ("S")).equals("1")) {
                                                                        tvAllMoney.setText(ToolAll.parseBaseAllJson
                                                                                (jsonObject.getString("Price")) + "元");
                                                                        // Rebate is multiplied by 10 for display: a Rebate
                                                                        // of 0.8 shows as "8.0折".
                                                                        tv_all_zhekou.setText(Double.parseDouble
                                                                                (ToolAll
                                                                                .parseBaseAllJson
                                                                                        (jsonObject.getString
                                                                                                ("Rebate")))*10 + "折");
                                                                        tv_all_zhekoull.setVisibility(View.VISIBLE);
                                                                    } else {
                                                                        // A reply whose S is not "1" shows the server's msg
                                                                        // and leaves the previous totals on screen.
                                                                        Toast.makeText(OnlineRrecharge2Activity.this,
                                                                                ToolAll.parseBaseAllJson
                                                                                        (jsonObject.getString("msg")), Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onFaild(String err) {

                                                            }
                                                        });
                                                    } else {
                                                        // No extra row checked: the charged price falls back
                                                        // to the main price and the discount row is hidden.
                                                        tvAllMoney.setText(DanPricle + "元");

                                                        tv_all_zhekou.setText("10折");
                                                        tv_all_zhekoull.setVisibility(View.GONE);
                                                    }

                                                } catch (Exception e) {

                                                }
                                            }
                                        });
                                        // Pattern for EndDate values in
                                        // AllQuestionsActivity.BuyYatiBookList; a parse failure
                                        // throws to the outer catch, which stops the whole list,
                                        // skipping rows not yet added and the visibility check at
                                        // the end.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                        // add set to true means the row is skipped: its id is
                                        // already in strids, or the bought list holds it.
                                        boolean add = false;
                                        for (int i2 = 0; i2 < strids.size(); i2++) {
                                            if (strids.get(i2).equals(ToolAll.parseBaseAllJson(jsonArray.getJSONObject
                                                    (i).getString("id")))) {
                                                add = true;
                                            }
                                        }
                                        // A bought-list entry matches when its Tid equals the row
                                        // id, IsPayment is exactly "True" and ToolAll.isDateBefore
                                        // is true for its EndDate.
                                        for (int i1 = 0; i1 < AllQuestionsActivity.BuyYatiBookList.length(); i1++) {
                                            if (ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("id"))
                                                    .equals(ToolAll.parseBaseAllJson(AllQuestionsActivity.BuyYatiBookList.getJSONObject
                                                            (i1).getString("Tid"))) &&
                                                    ToolAll.parseBaseAllJson(AllQuestionsActivity.BuyYatiBookList.getJSONObject(i1)
                                                            .getString("IsPayment")).equals("True") &&
                                                    ToolAll.isDateBefore(sdf.parse(ToolAll.parseBaseAllJson(AllQuestionsActivity.BuyYatiBookList.getJSONObject
                                                            (i1).getString("EndDate"))))) {
                                                add = true;
                                            }

                                        }
                                        L.e("是否添加" + add);
                                        // A filtered row is never added to ll_ti, so the click
                                        // handler built for it is never reached.
                                        if (!add) {
                                            Pricles.add(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                    .getString("Price")));
                                            dates.add(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                    .getString("EndDate")));
                                            strids.add(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                    .getString("id")));
                                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams
                                                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                                                            .WRAP_CONTENT);
                                            ll_ti.addView(v, params);
                                        }

                                    } else {//主备考
                                        // Main item: fills the header, sets DanPricle and replaces
                                        // id with the server value, which compares equal to the
                                        // old one since this branch is entered on equality.
                                        tvVipExpire.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("EndDate")));
                                        setisGuoqi(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("EndDate")));
                                        tvVipUserName.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("tname")));
                                        tv_vip_pricle.setText("价格:￥" + ToolAll.parseBaseAllJson(jsonArray
                                                .getJSONObject(i).getString("Price")));
                                        tv_all_money0.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("Price")) + "元");
                                        tv_all_money0.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                        DanPricle = ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("Price"));
                                        tv_vip_num.setText("试卷数量:" + ToolAll.parseBaseAllJson(jsonArray
                                                .getJSONObject(i).getString("sjnum_yati")) + "套");
                                        tvAllMoney.setText(ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i)
                                                .getString("Price")) + "元");
                                        id = ToolAll.parseBaseAllJson(jsonArray.getJSONObject(i).getString("id"));
                                    }
                                }
                                // strids grows only when a row is added, so a size of zero means
                                // there is nothing extra to offer.
                                if (strids.size() == 0) {
                                    online_rc_ll01.setVisibility(View.GONE);
                                    online_rc_ll02.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFaild(String err) {
                        // On failure only the dialog is dismissed; the header keeps the
                        // placeholder values set in initResource.
                        dialog.dismiss();
                    }
                });
    }
}
