/*
 * Wires VIPUpActivity's views for ButterKnife. bind looks up each required view in the source by
 * id, casts it to the type of the target field and stores it there, then gives the back button a
 * debounced click listener that forwards to the activity's OnClick. unbind clears the same eight
 * view fields so the activity stops referring to the views; the back-button listener is left in
 * place.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.melvonix.medicaltiku.widget.CustomerScrollView;
import com.melvonix.medicaltiku.widget.TabFragmentIndicator;

public class VIPUpActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.VIPUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. findRequiredView raises an error that names the field from its
    // description string when the id is absent, so a layout missing any of these ids fails at bind
    // time instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'");
    target.circleImageView = (CircleImageView) finder.castView(view, R.id.circleImageView, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    target.tvVipUserName = (TextView) finder.castView(view, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    view = finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'");
    target.tvVipExpire = (TextView) finder.castView(view, R.id.tv_vip_expire, "field 'tvVipExpire'");
    view = finder.findRequiredView(source, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    target.tv_vip_kemu = (TextView) finder.castView(view, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabFragmentIndicator, "field 'tabFragmentIndicator'");
    target.tabFragmentIndicator = (TabFragmentIndicator) finder.castView(view, R.id.tabFragmentIndicator, "field 'tabFragmentIndicator'");
    view = finder.findRequiredView(source, R.id.csv, "field 'csv'");
    target.csv = (CustomerScrollView) finder.castView(view, R.id.csv, "field 'csv'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // reaches OnClick, and so finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; any new bound field needs a matching line.
    target.toolbarTitle = null;
    target.circleImageView = null;
    target.tvVipUserName = null;
    target.tvVipExpire = null;
    target.tv_vip_kemu = null;
    target.mViewPager = null;
    target.tabFragmentIndicator = null;
    target.csv = null;
  }
}
