/*
 * Binds the daily practice, error record and collection row layouts to book_twoFragment's fields,
 * each looked up as a required view so a missing id makes bind throw. unbind nulls the three
 * fields, and the fragment calls it from onDestroyView.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class book_twoFragment$$ViewBinder<T extends book_twoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_day_practice, "field 'llDayPractice'");
    target.llDayPractice = finder.castView(view, R.id.ll_day_practice, "field 'llDayPractice'");
    view = finder.findRequiredView(source, R.id.ll_error_record, "field 'llErrorRecord'");
    target.llErrorRecord = finder.castView(view, R.id.ll_error_record, "field 'llErrorRecord'");
    view = finder.findRequiredView(source, R.id.ll_my_collect, "field 'llMyCollect'");
    target.llMyCollect = finder.castView(view, R.id.ll_my_collect, "field 'llMyCollect'");
  }

  @Override public void unbind(T target) {
    target.llDayPractice = null;
    target.llErrorRecord = null;
    target.llMyCollect = null;
  }
}
