/*
 * Connects a MyWalletActivity to its inflated layout. bind looks up the title, balance and
 * purchase-history views by id and stores them in the target's fields. It also puts debouncing
 * click listeners on the back button and the online-recharge row, and both listeners forward to
 * the target's single onClick. unbind clears only the three view fields, so the click listeners
 * stay attached to their views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.RiseNumberTextView;

public class MyWalletActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the source, so every id listed here must exist
    // in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lv_purchase_history, "field 'lvPurchaseHistory'");
    target.lvPurchaseHistory = finder.castView(view, R.id.lv_purchase_history, "field 'lvPurchaseHistory'");
    // Both listeners call the same onClick, which tells the two views apart by id.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_recharge, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.tvMoney = null;
    target.lvPurchaseHistory = null;
  }
}
