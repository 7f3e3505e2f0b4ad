/*
 * Wires the activity's views after layout. Each required view is looked up by id and cast into
 * toolbarTitle, mRefreshLayout and lv, and the back button gets a debouncing listener that
 * forwards to target.OnClick. unbind nulls the three view fields but leaves that listener on the
 * button.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

import jalnevio.VRefreshLayout;

public class AllQuestionsActivity$$ViewBinder<T extends AllQuestionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the message names the field.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (VRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.lv_all_questions, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv_all_questions, "field 'lv'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.mRefreshLayout = null;
    target.lv = null;
  }
}
