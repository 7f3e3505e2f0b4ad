/*
 * Binds the recharge screen's widgets to the activity's fields and routes five views' clicks into
 * its onClick. bind runs once per source, looking up each id with findRequiredView, which throws
 * with the quoted description if the layout lacks it. It then casts the view to the field's
 * declared type and assigns it. rt_money is the one view that is both stored and wired for clicks.
 * Four more ids get a listener only. unbind reverses just the field assignments.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class OnlineRrechargeActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.OnlineRrechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up and cast before the next, so a missing or mistyped id stops
   * binding at that point. Fields after it stay null and listeners after it are never attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    target.tvVipUserName = finder.castView(view, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'");
    target.tvVipExpire = finder.castView(view, R.id.tv_vip_expire, "field 'tvVipExpire'");
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rbThree'");
    target.rbThree = finder.castView(view, R.id.rb_three, "field 'rbThree'");
    view = finder.findRequiredView(source, R.id.rb_five, "field 'rbFive'");
    target.rbFive = finder.castView(view, R.id.rb_five, "field 'rbFive'");
    view = finder.findRequiredView(source, R.id.rb_one_hundred, "field 'rbOneHundred'");
    target.rbOneHundred = finder.castView(view, R.id.rb_one_hundred, "field 'rbOneHundred'");
    view = finder.findRequiredView(source, R.id.rb_two_hundred, "field 'rbTwoHundred'");
    target.rbTwoHundred = finder.castView(view, R.id.rb_two_hundred, "field 'rbTwoHundred'");
    view = finder.findRequiredView(source, R.id.rg_radioGroup, "field 'rgRadioGroup'");
    target.rgRadioGroup = finder.castView(view, R.id.rg_radioGroup, "field 'rgRadioGroup'");
    // The description names both the field and the method because this one lookup serves both the
    // rtMoney assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.rt_money, "field 'rtMoney' and method 'onClick'");
    target.rtMoney = finder.castView(view, R.id.rt_money, "field 'rtMoney'");
    // DebouncingOnClickListener drops clicks that arrive before its previous one has been
    // released, so a quick double tap reaches target.onClick only once. The handler has to tell
    // the views apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.rb_gone, "field 'rbGone'");
    target.rbGone = finder.castView(view, R.id.rb_gone, "field 'rbGone'");
    view = finder.findRequiredView(source, R.id.checkbox02, "field 'checkbox02'");
    target.checkbox02 = finder.castView(view, R.id.checkbox02, "field 'checkbox02'");
    view = finder.findRequiredView(source, R.id.checkbox01, "field 'checkbox01'");
    target.checkbox01 = finder.castView(view, R.id.checkbox01, "field 'checkbox01'");
    // btv_back, ll_chongzhi, vip_zhifubao and vip_weixin get no field because the activity only
    // reacts to their clicks.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chongzhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_zhifubao, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_weixin, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are cleared. The click listeners set in bind stay on their views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.circleImageView = null;
    target.toolbarTitle = null;
    target.tvVipUserName = null;
    target.tvVipExpire = null;
    target.rbThree = null;
    target.rbFive = null;
    target.rbOneHundred = null;
    target.rbTwoHundred = null;
    target.rgRadioGroup = null;
    target.rtMoney = null;
    target.tvAllMoney = null;
    target.rbGone = null;
    target.checkbox02 = null;
    target.checkbox01 = null;
  }
}
