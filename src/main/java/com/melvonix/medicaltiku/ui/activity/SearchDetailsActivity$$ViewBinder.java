/*
 * Attaches views found in a source to a SearchDetailsActivity's fields: bind looks each one up by
 * id, failing if it is missing, and casts it to the field's type. unbind clears the two fields
 * that bind set.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class SearchDetailsActivity$$ViewBinder<T extends SearchDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.lv_search_details, "field 'lvSearchDetails'");
    target.lvSearchDetails = finder.castView(view, R.id.lv_search_details, "field 'lvSearchDetails'");
    // The back button is kept in no field; only its click listener refers to the target, and that
    // listener debounces repeated taps before calling onClick.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.lvSearchDetails = null;
  }
}
