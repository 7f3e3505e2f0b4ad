/*
 * Connects RegActivity to its layout. bind looks up five views by id, casts each to its field's
 * type and stores it on the activity. It also sets debounced click listeners on three views, and
 * each listener calls reg with the clicked view cast to TextView. unbind clears only the five view
 * fields, so the listeners stay attached to the views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // listed id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    // get_verify is both stored in getVerify and wired to reg, so reg tells the buttons apart by
    // the view's id.
    view = finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
    target.getVerify = finder.castView(view, R.id.get_verify, "field 'getVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(finder.<TextView>castParam(p0, "doClick", 0, "reg", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // btv_back and tv_reg get listeners only and no field, which is why unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(finder.<TextView>castParam(p0, "doClick", 0, "reg", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reg, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reg(finder.<TextView>castParam(p0, "doClick", 0, "reg", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etPwd = null;
    target.etVerify = null;
    target.getVerify = null;
    target.toolbar_title = null;
  }
}
