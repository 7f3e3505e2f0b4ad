/*
 * Wires buysjFragment's list for ButterKnife: bind finds the required view lv_test in source,
 * casts it and stores it in lvTest, failing when the view is absent, and unbind clears that field.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class buysjFragment$$ViewBinder<T extends buysjFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_test, "field 'lvTest'");
    target.lvTest = finder.castView(view, R.id.lv_test, "field 'lvTest'");
  }

  @Override public void unbind(T target) {
    target.lvTest = null;
  }
}
