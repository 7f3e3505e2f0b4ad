/*
 * Binds CommonProblemActivity's title TextView and answer WebView to its fields. Clicks on the
 * back view and the two buttons go to its onClick method, which tells them apart by view id. bind
 * must run before the activity uses the fields. unbind clears only the two field references.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class CommonProblemActivity$$ViewBinder<T extends CommonProblemActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_problem_title, "field 'common_problem_title'");
    target.common_problem_title = finder.castView(view, R.id.common_problem_title, "field 'common_problem_title'");
    view = finder.findRequiredView(source, R.id.tv_problem_solving, "field 'tv_problem_solving'");
    target.tv_problem_solving = finder.castView(view, R.id.tv_problem_solving, "field 'tv_problem_solving'");
    // Each of the three click views gets its own DebouncingOnClickListener, and every one forwards
    // to the same target.onClick.
    view = finder.findRequiredView(source, R.id.common_problem_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_problem_bt01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_problem_bt02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.common_problem_title = null;
    target.tv_problem_solving = null;
  }
}
