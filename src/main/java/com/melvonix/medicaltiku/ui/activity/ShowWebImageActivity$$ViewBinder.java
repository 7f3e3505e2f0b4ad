/*
 * Wires the back button of ShowWebImageActivity to its onclick method through a debounced
 * listener. No fields are bound, so unbind has nothing to clear.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ShowWebImageActivity$$ViewBinder<T extends ShowWebImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * The listener attached in bind is left on the view.
   */
  @Override public void unbind(T target) {
  }
}
