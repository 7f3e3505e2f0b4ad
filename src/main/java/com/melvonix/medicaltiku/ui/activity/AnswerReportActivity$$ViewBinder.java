/*
 * Connects AnswerReportActivity's report widgets and its two buttons to the views of the inflated
 * layout. bind looks up each required view by id in source, casts it into the matching field of
 * the target, and routes both button clicks to target.OnClick. unbind later clears those fields.
 * bind must run before the activity touches any bound field.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CirclePercentView;

public class AnswerReportActivity$$ViewBinder<T extends AnswerReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.circleView, "field 'mCirclePercentView'");
    target.mCirclePercentView = finder.castView(view, R.id.circleView, "field 'mCirclePercentView'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_correctly, "field 'tvCorrectly'");
    target.tvCorrectly = finder.castView(view, R.id.tv_correctly, "field 'tvCorrectly'");
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.tv_not, "field 'tvNot'");
    target.tvNot = finder.castView(view, R.id.tv_not, "field 'tvNot'");
    view = finder.findRequiredView(source, R.id.tv_view_answers, "method 'OnClick'");
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // drops a click that arrives while an earlier click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_continue, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Only the six fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mCirclePercentView = null;
    target.toolbarTitle = null;
    target.tvNum = null;
    target.tvCorrectly = null;
    target.tvError = null;
    target.tvNot = null;
  }
}
