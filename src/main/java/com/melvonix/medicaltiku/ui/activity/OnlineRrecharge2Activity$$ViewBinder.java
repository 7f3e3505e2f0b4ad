/*
 * Binds the views of the activity's layout to its fields and routes two clicks to its onClick
 * method. Each lookup uses findRequiredView, which throws when the id is absent from the layout,
 * so bind needs the inflated layout as source. unbind later nulls the fields that bind set. The
 * description string passed with each lookup only names the field or method in error messages.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

/**
 * Generic over T so one binder serves the activity and any subclass; the fields are written
 * directly, so they must not be private in the target.
 */
public class OnlineRrecharge2Activity$$ViewBinder<T extends OnlineRrecharge2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Scratch variable reused for each lookup; only the field assignment keeps the result.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts to the field's declared type, so a layout whose view type does not match
    // fails here rather than at first use.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_all_zhekou, "field 'tv_all_zhekou'");
    target.tv_all_zhekou = finder.castView(view, R.id.tv_all_zhekou, "field 'tv_all_zhekou'");
    view = finder.findRequiredView(source, R.id.tv_all_zhekoull, "field 'tv_all_zhekoull'");
    // The target declares this as a plain View, so no cast is needed; the same holds for the two
    // online_rc_ll fields below.
    target.tv_all_zhekoull = view;
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    target.tvVipUserName = finder.castView(view, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'");
    target.tvVipExpire = finder.castView(view, R.id.tv_vip_expire, "field 'tvVipExpire'");
    view = finder.findRequiredView(source, R.id.tv_vip_pricle, "field 'tv_vip_pricle'");
    target.tv_vip_pricle = finder.castView(view, R.id.tv_vip_pricle, "field 'tv_vip_pricle'");
    view = finder.findRequiredView(source, R.id.tv_vip_num, "field 'tv_vip_num'");
    target.tv_vip_num = finder.castView(view, R.id.tv_vip_num, "field 'tv_vip_num'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.zfb, "field 'zfb'");
    target.zfb = finder.castView(view, R.id.zfb, "field 'zfb'");
    view = finder.findRequiredView(source, R.id.tv_all_money, "field 'tvAllMoney'");
    target.tvAllMoney = finder.castView(view, R.id.tv_all_money, "field 'tvAllMoney'");
    view = finder.findRequiredView(source, R.id.tv_all_money0, "field 'tv_all_money0'");
    target.tv_all_money0 = finder.castView(view, R.id.tv_all_money0, "field 'tv_all_money0'");
    view = finder.findRequiredView(source, R.id.rg_radioGroup_zf, "field 'rgRadioGroupZf'");
    target.rgRadioGroupZf = finder.castView(view, R.id.rg_radioGroup_zf, "field 'rgRadioGroupZf'");
    view = finder.findRequiredView(source, R.id.ll_ti, "field 'll_ti'");
    target.ll_ti = finder.castView(view, R.id.ll_ti, "field 'll_ti'");
    view = finder.findRequiredView(source, R.id.online_rb01, "field 'online_rb01'");
    target.online_rb01 = finder.castView(view, R.id.online_rb01, "field 'online_rb01'");
    view = finder.findRequiredView(source, R.id.online_rb02, "field 'online_rb02'");
    target.online_rb02 = finder.castView(view, R.id.online_rb02, "field 'online_rb02'");
    view = finder.findRequiredView(source, R.id.online_rc_ll02, "field 'online_rc_ll02'");
    target.online_rc_ll02 = view;
    view = finder.findRequiredView(source, R.id.online_rc_ll01, "field 'online_rc_ll01'");
    target.online_rc_ll01 = view;
    // The back button and the pay row are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it resets on a later main-thread
    // pass, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Both listeners forward to the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.ll_chongzhi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the activity keeps no view references; the click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.tv_all_zhekou = null;
    target.tv_all_zhekoull = null;
    target.tvVipUserName = null;
    target.tvVipExpire = null;
    target.tv_vip_pricle = null;
    target.tv_vip_num = null;
    target.weixin = null;
    target.zfb = null;
    target.tvAllMoney = null;
    target.tv_all_money0 = null;
    target.rgRadioGroupZf = null;
    target.ll_ti = null;
    target.online_rb01 = null;
    target.online_rb02 = null;
    target.online_rc_ll02 = null;
    target.online_rc_ll01 = null;
  }
}
