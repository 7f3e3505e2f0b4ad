/*
 * Looks up the view with id lv_test in a TestPaperFragment's layout as a required view, casts it
 * and stores it in the fragment's lvTest field; unbind sets that field back to null.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class TestPaperFragment$$ViewBinder<T extends TestPaperFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_test, "field 'lvTest'");
    target.lvTest = finder.castView(view, R.id.lv_test, "field 'lvTest'");
  }

  @Override public void unbind(T target) {
    target.lvTest = null;
  }
}
