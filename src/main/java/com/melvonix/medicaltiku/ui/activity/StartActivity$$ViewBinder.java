/*
 * Attaches a debounced click listener to both start-screen buttons, the free-entry button and the
 * login button, and forwards each click to the activity's start method after casting the clicked
 * view to TextView. No view fields are stored on the target, so unbind has nothing to clear.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class StartActivity$$ViewBinder<T extends StartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_gratis, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start(finder.<TextView>castParam(p0, "doClick", 0, "start", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start(finder.<TextView>castParam(p0, "doClick", 0, "start", 0));
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
