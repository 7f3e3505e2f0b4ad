/*
 * Connects VideoPlayActivity's layout. bind stores the title and the video WebView in the target's
 * fields and sends clicks on the back and full-screen buttons to the same t() method, each through
 * a debouncing listener. unbind clears the two fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

/**
 * Binds the title and the video WebView, and routes the back and full-screen buttons to t().
 */
public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.videowebview, "field 'videowebview'");
    target.videowebview = finder.castView(view, R.id.videowebview, "field 'videowebview'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.t(p0);
      }
    });
    // Both buttons share t(), which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.video_full, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.t(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; both click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.videowebview = null;
  }
}
