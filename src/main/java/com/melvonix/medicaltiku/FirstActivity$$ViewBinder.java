/*
 * Connects FirstActivity's layout to its code. bind looks up the required tv_first_start view and
 * sends its debounced clicks to target.start(). unbind has nothing to release, because no view
 * fields are kept.
 */
package com.melvonix.medicaltiku;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class FirstActivity$$ViewBinder<T extends FirstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_first_start, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
