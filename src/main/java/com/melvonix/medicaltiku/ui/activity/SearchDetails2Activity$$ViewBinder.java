/*
 * Attaches SearchDetails2Activity's views. bind stores the toolbar title and the result list by id
 * and makes btv_back call onClick through a debounced listener. unbind clears the two fields and
 * leaves the listener in place.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class SearchDetails2Activity$$ViewBinder<T extends SearchDetails2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.lv_search_details, "field 'lvSearchDetails'");
    target.lvSearchDetails = finder.castView(view, R.id.lv_search_details, "field 'lvSearchDetails'");
    // btv_back has no field, so unbind has nothing to clear for it.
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
