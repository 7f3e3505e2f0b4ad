/*
 * Binds VipFragment3's layout views to its fields, and sends clicks on four payment-related views
 * to its OnClick method. bind looks up each id under source, so it needs an inflated layout that
 * holds every id. ButterKnife's findRequiredView throws if an id is missing. unbind nulls the
 * fields afterwards.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.GoodsViewGroup3;

public class VipFragment3$$ViewBinder<T extends VipFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vip_up_tv, "field 'vip_up_tv'");
    target.vip_up_tv = finder.castView(view, R.id.vip_up_tv, "field 'vip_up_tv'");
    view = finder.findRequiredView(source, R.id.photonum, "field 'photonum'");
    target.photonum = finder.castView(view, R.id.photonum, "field 'photonum'");
    view = finder.findRequiredView(source, R.id.vip3grid, "field 'vip3grid'");
    target.vip3grid = finder.castView(view, R.id.vip3grid, "field 'vip3grid'");
    // vip_notshow01 and vip_notshow02 are declared as plain View, so the found view is stored
    // without a castView step.
    view = finder.findRequiredView(source, R.id.vip_notshow01, "field 'vip_notshow01'");
    target.vip_notshow01 = view;
    view = finder.findRequiredView(source, R.id.vip_notshow02, "field 'vip_notshow02'");
    target.vip_notshow02 = view;
    view = finder.findRequiredView(source, R.id.checkbox03, "field 'checkbox03'");
    target.checkbox03 = finder.castView(view, R.id.checkbox03, "field 'checkbox03'");
    view = finder.findRequiredView(source, R.id.checkbox02, "field 'checkbox02'");
    target.checkbox02 = finder.castView(view, R.id.checkbox02, "field 'checkbox02'");
    view = finder.findRequiredView(source, R.id.checkbox01, "field 'checkbox01'");
    target.checkbox01 = finder.castView(view, R.id.checkbox01, "field 'checkbox01'");
    // The buy view and the three payment-method views share one handler, and OnClick tells them
    // apart by the clicked view's id. The debouncing listener drops a repeat click that arrives
    // before it re-enables, so a quick double tap on buy runs OnClick once.
    view = finder.findRequiredView(source, R.id.vip_buy, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_yuer, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_zhifubao, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_weixin, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.vip_up_tv = null;
    target.photonum = null;
    target.vip3grid = null;
    target.vip_notshow01 = null;
    target.vip_notshow02 = null;
    target.checkbox03 = null;
    target.checkbox02 = null;
    target.checkbox01 = null;
  }
}
