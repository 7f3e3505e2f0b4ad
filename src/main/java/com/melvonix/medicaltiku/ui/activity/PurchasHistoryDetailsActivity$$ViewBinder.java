/*
 * Wires PurchasHistoryDetailsActivity to its layout. bind finds seven views by resource ID: the
 * title, the payment icon, two payment labels, the amount, the pay time and the order ID. It casts
 * each into the matching field. It then gives both the help text and the back button debouncing
 * click listeners that call the activity's single OnClick, which tells them apart by view ID.
 * unbind clears the seven view fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class PurchasHistoryDetailsActivity$$ViewBinder<T extends PurchasHistoryDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.btv_icon, "field 'btvIcon'");
        // btvIcon is cast to the app's BaseTextView, so the view at this ID in the layout must be
        // of that type.
        target.btvIcon = finder.castView(view, R.id.btv_icon, "field 'btvIcon'");
        view = finder.findRequiredView(source, R.id.tv_paymentID, "field 'tvPaymentID'");
        target.tvPaymentID = finder.castView(view, R.id.tv_paymentID, "field 'tvPaymentID'");
        view = finder.findRequiredView(source, R.id.tv_payment, "field 'tvPayment'");
        target.tvPayment = finder.castView(view, R.id.tv_payment, "field 'tvPayment'");
        view = finder.findRequiredView(source, R.id.tv_Money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_Money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_PayTime, "field 'tvPayTime'");
        target.tvPayTime = finder.castView(view, R.id.tv_PayTime, "field 'tvPayTime'");
        view = finder.findRequiredView(source, R.id.tv_orderID, "field 'tvOrderID'");
        target.tvOrderID = finder.castView(view, R.id.tv_orderID, "field 'tvOrderID'");
        // Both listeners forward to the same OnClick. The debouncing base class ignores clicks
        // that follow too closely after one it has already passed on.
        view = finder.findRequiredView(source, R.id.tv_help, "method 'OnClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View v
            ) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View v
            ) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.btvIcon = null;
        target.tvPaymentID = null;
        target.tvPayment = null;
        target.tvMoney = null;
        target.tvPayTime = null;
        target.tvOrderID = null;
    }
}
