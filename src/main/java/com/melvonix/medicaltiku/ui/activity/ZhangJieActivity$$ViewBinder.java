/*
 * Connects ZhangJieActivity's views and click handlers to an activity instance. bind looks up each
 * required view by id, casts it and stores it in the matching field. The six num_rb buttons also
 * forward clicks to OnClick2, and six further ids forward clicks to zhangjie without being kept in
 * a field. unbind clears the nine stored fields, so bind has to run before the activity reads them
 * and the activity must not use them after unbind.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ZhangJieActivity$$ViewBinder<T extends ZhangJieActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws when the id is absent from source, quoting the description string
   * in its message. A layout lacking any of these ids therefore fails here instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts the found view to the field's declared type; a view of another class fails
    // with the same description in the error.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.fenlei_radioGroup, "field 'fenleiRadioGroup'");
    target.fenleiRadioGroup = finder.castView(view, R.id.fenlei_radioGroup, "field 'fenleiRadioGroup'");
    view = finder.findRequiredView(source, R.id.rg_nav, "field 'rg_nav'");
    target.rg_nav = finder.castView(view, R.id.rg_nav, "field 'rg_nav'");
    // This view is both stored and given a click listener, which is why the description names a
    // field and a method.
    view = finder.findRequiredView(source, R.id.num_rb01, "field 'num_rb01' and method 'OnClick2'");
    target.num_rb01 = finder.castView(view, R.id.num_rb01, "field 'num_rb01'");
    // DebouncingOnClickListener ignores a click that arrives right after another until a task
    // posted to the view re-enables clicks, so a double tap reaches OnClick2 once.
    // ZhangJieActivity.initResource may later replace this listener with its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.num_rb02, "field 'num_rb02' and method 'OnClick2'");
    target.num_rb02 = finder.castView(view, R.id.num_rb02, "field 'num_rb02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.num_rb03, "field 'num_rb03' and method 'OnClick2'");
    target.num_rb03 = finder.castView(view, R.id.num_rb03, "field 'num_rb03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.num_rb04, "field 'num_rb04' and method 'OnClick2'");
    target.num_rb04 = finder.castView(view, R.id.num_rb04, "field 'num_rb04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.num_rb05, "field 'num_rb05' and method 'OnClick2'");
    target.num_rb05 = finder.castView(view, R.id.num_rb05, "field 'num_rb05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.num_rb06, "field 'num_rb06' and method 'OnClick2'");
    target.num_rb06 = finder.castView(view, R.id.num_rb06, "field 'num_rb06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    // btv_back and the five ids after it are only wired to zhangjie, which branches on the view
    // id.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lianxi, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_kaoshi, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
    view = finder.findRequiredView(source, R.id.deluserjilv, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lianximoshi, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kaoshimoshi, "method 'zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.zhangjie(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.fenleiRadioGroup = null;
    target.rg_nav = null;
    target.num_rb01 = null;
    target.num_rb02 = null;
    target.num_rb03 = null;
    target.num_rb04 = null;
    target.num_rb05 = null;
    target.num_rb06 = null;
  }
}
