/*
 * Binds Download2Fragment's two list views by id into lv_all_questions and yixiazai, failing if
 * either is missing from the layout. unbind() sets both fields back to null. No listeners are
 * attached here; the fragment adds its own.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.view.MyListview;

public class Download2Fragment$$ViewBinder<T extends Download2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_questions, "field 'lv_all_questions'");
    target.lv_all_questions = finder.castView(view, R.id.lv_all_questions, "field 'lv_all_questions'");
    view = finder.findRequiredView(source, R.id.yixiazai, "field 'yixiazai'");
    target.yixiazai = finder.castView(view, R.id.yixiazai, "field 'yixiazai'");
  }

  @Override public void unbind(T target) {
    target.lv_all_questions = null;
    target.yixiazai = null;
  }
}
