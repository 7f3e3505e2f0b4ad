/*
 * Wires UnitExceptionActivity's views. bind finds each required view by id in source, casts it and
 * stores it in the matching target field. It attaches click listeners to get_verify, btv_back and
 * tv_next that all forward the clicked view to target.reg, so reg tells the three apart by id.
 * DebouncingOnClickListener ignores rapid repeat clicks. unbind clears the four view fields but
 * leaves the listeners on the views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class UnitExceptionActivity$$ViewBinder<T extends UnitExceptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.etPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.etVerify = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'"), R.id.et_verify, "field 'etVerify'");
    View view;
    // A single lookup serves both the getVerify field and its listener, so the description names
    // both for the error raised when the id is missing.
    view = (View) finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
    target.getVerify = (TextView) finder.castView(view, R.id.get_verify, "field 'getVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reg(clicked);
      }
    });
    target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    view = (View) finder.findRequiredView(source, R.id.btv_back, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reg(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'reg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reg(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etVerify = null;
    target.getVerify = null;
    target.toolbar_title = null;
  }
}
