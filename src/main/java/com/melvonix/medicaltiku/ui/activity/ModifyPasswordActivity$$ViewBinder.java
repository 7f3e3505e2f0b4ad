/*
 * Connects a ModifyPasswordActivity to its views. bind finds the three password fields and the
 * toolbar title, then attaches debouncing listeners to two views that both call the target's
 * OnClick. That method tells the back button and the submit button apart by view id. unbind nulls
 * the four fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_pwd, "field 'etOldPwd'");
    target.etOldPwd = finder.castView(view, R.id.et_old_pwd, "field 'etOldPwd'");
    view = finder.findRequiredView(source, R.id.et_new_pwd0, "field 'etNewPwd0'");
    target.etNewPwd0 = finder.castView(view, R.id.et_new_pwd0, "field 'etNewPwd0'");
    view = finder.findRequiredView(source, R.id.et_new_pwd1, "field 'etNewPwd1'");
    target.etNewPwd1 = finder.castView(view, R.id.et_new_pwd1, "field 'etNewPwd1'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // Both the back view and the old_pwd view get their own listener, and both call the same
    // OnClick method.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.old_pwd, "method 'OnClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etOldPwd = null;
    target.etNewPwd0 = null;
    target.etNewPwd1 = null;
    target.toolbar_title = null;
  }
}
