/*
 * Wires BindPhoneActivity's phone and code inputs, its verify and next buttons and its title to
 * the layout. It sends clicks from the verify, next and back views to the single reg method, which
 * switches on the view id. unbind clears the five stored fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    // This view is both kept in a field and given a click listener, because the countdown later
    // needs the getVerify reference.
    view = finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
    target.getVerify = finder.castView(view, R.id.get_verify, "field 'getVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'reg'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
    // The back view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.reg(clickedView);
      }
    });
  }

  /**
   * Listeners remain on the views after unbind; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerify = null;
    target.getVerify = null;
    target.toolbar_title = null;
    target.tv_next = null;
  }
}
