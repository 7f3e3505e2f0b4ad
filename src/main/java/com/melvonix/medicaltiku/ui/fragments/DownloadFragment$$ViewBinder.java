/*
 * Binds DownloadFragment's four view fields from its inflated layout and routes btv_back clicks to
 * the fragment's OnClick method. unbind later clears those fields. findRequiredView fails bind
 * when a view id is missing from the layout, so the layout must contain all five ids.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

import jalnevio.VRefreshLayout;

public class DownloadFragment$$ViewBinder<T extends DownloadFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.lv_all_questions, "field 'lv_all_questions'");
    target.lv_all_questions = finder.castView(view, R.id.lv_all_questions, "field 'lv_all_questions'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The back button is only looked up, not stored. Its listener keeps the target, and
    // DebouncingOnClickListener collapses rapid repeat clicks into one call.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared here; the listener set on btv_back stays on that view.
    target.toolbar_title = null;
    target.lv_all_questions = null;
    target.refresh_layout = null;
    target.toolbar = null;
  }
}
