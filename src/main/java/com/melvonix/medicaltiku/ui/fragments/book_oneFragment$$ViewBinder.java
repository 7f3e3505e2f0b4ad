/*
 * Binds the three row layouts of book_oneFragment, one each for simulation papers, yati and all
 * questions, to their fields. Each is required, so a missing id makes bind throw. unbind sets all
 * three fields back to null, and the fragment calls it from onDestroyView.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class book_oneFragment$$ViewBinder<T extends book_oneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_simulation_test_paper, "field 'llSimulationTestPaper'");
    target.llSimulationTestPaper = finder.castView(view, R.id.ll_simulation_test_paper, "field 'llSimulationTestPaper'");
    view = finder.findRequiredView(source, R.id.ll_yati, "field 'llYati'");
    target.llYati = finder.castView(view, R.id.ll_yati, "field 'llYati'");
    view = finder.findRequiredView(source, R.id.ll_all_questions, "field 'llAllQuestions'");
    target.llAllQuestions = finder.castView(view, R.id.ll_all_questions, "field 'llAllQuestions'");
  }

  @Override public void unbind(T target) {
    target.llSimulationTestPaper = null;
    target.llYati = null;
    target.llAllQuestions = null;
  }
}
