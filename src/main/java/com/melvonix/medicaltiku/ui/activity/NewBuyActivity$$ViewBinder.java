/*
 * Connects the views of NewBuyActivity's layout to its fields and sends back-button clicks to its
 * OnClick method. bind must run after the layout is in place. unbind drops the field references
 * once the screen is done with them.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class NewBuyActivity$$ViewBinder<T extends NewBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so no bound
    // field is ever silently left null.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tv_vip_user_name'");
    target.tv_vip_user_name = finder.castView(view, R.id.tv_vip_user_name, "field 'tv_vip_user_name'");
    view = finder.findRequiredView(source, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    target.tv_vip_kemu = finder.castView(view, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'");
    target.tvVipExpire = finder.castView(view, R.id.tv_vip_expire, "field 'tvVipExpire'");
    view = finder.findRequiredView(source, R.id.magic_indicator1, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator1, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    // The back button has no field and is looked up only to attach a listener, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap calls OnClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.OnClick(clickedView);
        }
      });
  }

  /**
   * Only the fields set in bind are nulled; the listener stays attached to the back button.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.tv_vip_user_name = null;
    target.tv_vip_kemu = null;
    target.tvVipExpire = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
