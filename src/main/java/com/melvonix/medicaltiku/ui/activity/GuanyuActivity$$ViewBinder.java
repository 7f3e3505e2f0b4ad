/*
 * Connects the about screen's layout to GuanyuActivity. bind looks up each view by id and stores
 * the title and version TextViews in the activity's fields. It routes clicks on the back,
 * servercode and help views to the single start handler, which tells them apart by view id. unbind
 * clears only the two field references; the click listeners stay on the views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class GuanyuActivity$$ViewBinder<T extends GuanyuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so every id used here
   * must exist in activity_guanyu.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.banben, "field 'banben'");
    target.banben = finder.castView(view, R.id.banben, "field 'banben'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'start'");
    // The debouncing listener drops taps that arrive before an earlier click has been handled, so
    // a quick double tap runs start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.servercode, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.start(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.banben = null;
  }
}
