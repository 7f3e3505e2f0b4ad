/*
 * Binds the expandable list and the toolbar title into the activity's fields, and routes debounced
 * back-button clicks to its t method. unbind clears only the two view fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class StudyZsdZhangjie$$ViewBinder<T extends StudyZsdZhangjie> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.elv_zhangjie, "field 'elv_zhangjie'");
    target.elv_zhangjie = finder.castView(view, R.id.elv_zhangjie, "field 'elv_zhangjie'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.t(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.elv_zhangjie = null;
    target.toolbarTitle = null;
  }
}
