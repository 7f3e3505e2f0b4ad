/*
 * Binds SettingActivity's views and clicks to the inflated layout. bind looks up each view by id
 * and casts it into the matching field of the target. It then attaches debounced click listeners
 * to seven ids, and each one forwards to the same target.onClick. findRequiredView throws if an id
 * is missing, so bind needs a layout that contains every id. unbind only clears the six fields and
 * leaves the listeners on the views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CircleImageView;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the field's declared type. The description string is what
    // appears in the exception when the view is missing or has the wrong type.
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
    target.settingUserPhote = finder.castView((View) finder.findRequiredView(source, R.id.setting_user_phote, "field 'settingUserPhote'"), R.id.setting_user_phote, "field 'settingUserPhote'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'"), R.id.tv_username, "field 'tvUserName'");
    target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvUserName1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_username1, "field 'tvUserName1'"), R.id.tv_username1, "field 'tvUserName1'");
    // BindPhone is declared as a plain View, so no cast is needed here.
    target.BindPhone = (View) finder.findRequiredView(source, R.id.BindPhone, "field 'BindPhone'");
    // The single local `view` is reused for each click target. All seven ids go to one onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap fires doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guanyu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modify_wx, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_modify_user, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_userimage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the bound fields are nulled. The click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.settingUserPhote = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvUserName1 = null;
    target.BindPhone = null;
  }
}
