/*
 * Connects the login screen's layout to LoginActivity. bind finds each view by id and stores the
 * account field, the password field and the toolbar title in the activity. It sends clicks from
 * six views (back, fast registration, login, forgot password, WeChat and QQ) to the single reg
 * method, which branches on the view id. unbind nulls only the three field references and leaves
 * the listeners on the views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the layout, and castView checks the view
   * against the field's type, so dropping or retyping one of these views fails at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_accounts, "field 'etAccounts'");
    target.etAccounts = finder.castView(view, R.id.et_accounts, "field 'etAccounts'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'reg'");
    // Each listener is debounced, so taps arriving before an earlier click has been handled are
    // dropped instead of running reg again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_reg, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qqlogin, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etAccounts = null;
    target.etPwd = null;
    target.toolbar_title = null;
  }
}
