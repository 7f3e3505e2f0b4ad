/*
 * Shows one money-log record passed from the history list. initResource reads PaymentID, Money,
 * PayTime and OrderID from the intent and formats the amount with two decimals and a "￥" prefix.
 * It picks the payment labels, icon string and icon color from the numeric PaymentID. OnClick
 * closes the screen on back, and from the help text opens an action sheet whose two entries both
 * start WebViewActivity with the same url extra.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.melvonix.medicaltiku.BaseActivity;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

import java.text.DecimalFormat;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 消费记录详情
 */
public class PurchasHistoryDetailsActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.btv_icon)
    BaseTextView btvIcon;
    @Bind(R.id.tv_paymentID)
    TextView tvPaymentID;
    @Bind(R.id.tv_payment)
    TextView tvPayment;
    @Bind(R.id.tv_Money)
    TextView tvMoney;
    @Bind(R.id.tv_PayTime)
    TextView tvPayTime;
    @Bind(R.id.tv_orderID)
    TextView tvOrderID;

    @Override
    protected int getContentViewLayoutResources() {
        return R.layout.activity_purchas_history_details;
    }

    @Override
    protected void initResource(Bundle savedInstanceState) {
        toolbarTitle.setText("消费记录");
        Intent intent = getIntent();
        // PaymentID arrives as a string extra from the list screen and is parsed to int here, so
        // it must hold a decimal integer.
        int paymentID = Integer.parseInt(intent.getStringExtra("PaymentID"));
        String money = intent.getStringExtra("Money");
        String payTime = intent.getStringExtra("PayTime");
        String orderID = intent.getStringExtra("OrderID");
        // The same "##0.00" pattern as the list rows, so an amount of "12.5" shows here as
        // "￥12.50".
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        String Tv_money = decimalFormat.format(Float.parseFloat(money));
        tvMoney.setText("￥" + Tv_money);
        tvPayTime.setText(payTime);
        tvOrderID.setText(orderID);
        // Fixed ID groups choose the display. 17, 27 or 37 select the "微信支付" labels with
        // R.string.icon_wx. 7, 18 or 28 select "支付宝支付" with R.string.icon_zfb. Any other ID, for
        // example 1, falls to "余额支付" with R.string.icon_mywallet.
        if (paymentID == 17 || paymentID == 27 || paymentID == 37) {
            tvPaymentID.setText("微信支付");
            tvPayment.setText("微信支付");
            btvIcon.setText(R.string.icon_wx);
            btvIcon.setTextColor(Color.parseColor("#3baf36"));
        } else if (paymentID == 7 || paymentID == 18 || paymentID == 28) {
            tvPaymentID.setText("支付宝支付");
            tvPayment.setText("支付宝支付");
            btvIcon.setText(R.string.icon_zfb);
            btvIcon.setTextColor(Color.parseColor("#0cb4e7"));

        } else {
            tvPaymentID.setText("余额支付");
            tvPayment.setText("余额支付");
            btvIcon.setText(R.string.icon_mywallet);
            btvIcon.setTextColor(Color.parseColor("#FCB865"));
        }
    }

    @OnClick({R.id.btv_back, R.id.tv_help})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btv_back:
                finish();
                break;
            case R.id.tv_help://显示帮助菜单

                // An action sheet with a cancel button and two entries. Positions 0 and 1 share
                // one case, so either entry opens WebViewActivity; any other position does
                // nothing.
                new AlertView(null, null, "取消", null, new String[]{"联系客服", "在线反馈"}, this, AlertView.Style.ActionSheet, new OnItemClickListener() {

                    @Override
                    public void onItemClick(Object object, int position) {
                        switch (position) {
                            case 0:
                            case 1:
                                startActivity(new Intent(PurchasHistoryDetailsActivity.this, WebViewActivity.class).putExtra("url", "http://support.example/feedback"));
                                break;
                            default:
                                break;
                        }

                    }
                }).show();

                break;
        }
    }
}
