/*
 * Wires the ExamMain2 screen's layout views into its fields and routes their clicks into its
 * handler methods. bind runs once for a target: each id is looked up with findRequiredView, cast
 * to the field's declared type where the field is narrower than View, and stored on the target.
 * For clickable ids it also attaches a listener that forwards the clicked view to target.t or
 * target.newss, and those handlers tell the ids apart with getId. unbind later clears only the
 * stored fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.TimerTextView;

public class ExamMain2$$ViewBinder<T extends ExamMain2> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description in each lookup names the field and/or method needing that id, so a
   * layout missing the id fails at bind time with that text rather than with a later null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is captured by its listener before the
    // variable moves on to the next id.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // ll_answer both fills a field and gets a click listener, so the same View instance is
    // assigned first and then given the listener.
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 't'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until it re-enables itself, so
    // a quick double tap does not run target.t twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.exam_stop, "field 'exam_stop'");
    target.exam_stop = finder.castView(view, R.id.exam_stop, "field 'exam_stop'");
    view = finder.findRequiredView(source, R.id.ll_stop, "field 'll_stop' and method 't'");
    // ll_stop is declared as a plain View on the target, so no cast is needed and the found view
    // is assigned directly.
    target.ll_stop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    // left and right are cast to BaseTextView; if the layout puts a view of another type under
    // these ids, castView fails with the field description.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 't'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
    target.toolbar_num = finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
    view = finder.findRequiredView(source, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    target.horzontalviewpager = finder.castView(view, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    view = finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    target.ll_collection_shoucang = finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    view = finder.findRequiredView(source, R.id.exam_mainview, "field 'exam_mainview'");
    target.exam_mainview = view;
    view = finder.findRequiredView(source, R.id.exam_bottomview, "field 'exam_bottomview'");
    target.exam_bottomview = view;
    view = finder.findRequiredView(source, R.id.exam_topdrawable, "field 'exam_topdrawable'");
    target.exam_topdrawable = view;
    view = finder.findRequiredView(source, R.id.exam_topdrawable2, "field 'exam_topdrawable2'");
    target.exam_topdrawable2 = view;
    view = finder.findRequiredView(source, R.id.exam_text01, "field 'exam_text01'");
    target.exam_text01 = finder.castView(view, R.id.exam_text01, "field 'exam_text01'");
    view = finder.findRequiredView(source, R.id.exam_text02, "field 'exam_text02'");
    target.exam_text02 = finder.castView(view, R.id.exam_text02, "field 'exam_text02'");
    view = finder.findRequiredView(source, R.id.exam_text03, "field 'exam_text03'");
    target.exam_text03 = finder.castView(view, R.id.exam_text03, "field 'exam_text03'");
    view = finder.findRequiredView(source, R.id.exam_text04, "field 'exam_text04'");
    target.exam_text04 = finder.castView(view, R.id.exam_text04, "field 'exam_text04'");
    view = finder.findRequiredView(source, R.id.exam_text05, "field 'exam_text05'");
    target.exam_text05 = finder.castView(view, R.id.exam_text05, "field 'exam_text05'");
    view = finder.findRequiredView(source, R.id.setting_drawable, "field 'setting_drawable'");
    target.setting_drawable = finder.castView(view, R.id.setting_drawable, "field 'setting_drawable'");
    view = finder.findRequiredView(source, R.id.datika_drawable, "field 'datika_drawable'");
    target.datika_drawable = finder.castView(view, R.id.datika_drawable, "field 'datika_drawable'");
    view = finder.findRequiredView(source, R.id.kan_drawable, "field 'kan_drawable'");
    target.kan_drawable = finder.castView(view, R.id.kan_drawable, "field 'kan_drawable'");
    // From here on the ids serve only as click sources: nothing is stored on the target, but the
    // lookup is still required, so each id must exist in the layout.
    view = finder.findRequiredView(source, R.id.btv_back, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.t(clicked);
      }
    });
    // ll_setting and ll_jiucuo go to newss instead of t; newss switches on the view id to open the
    // popup or the feedback screen.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.newss(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiucuo, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.newss(clicked);
      }
    });
  }

  /**
   * Sets every stored field back to null so the target holds no view references after unbinding;
   * the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.llAnswer = null;
    target.exam_stop = null;
    target.ll_stop = null;
    target.left = null;
    target.right = null;
    target.toolbar_num = null;
    target.horzontalviewpager = null;
    target.ll_collection_shoucang = null;
    target.exam_mainview = null;
    target.exam_bottomview = null;
    target.exam_topdrawable = null;
    target.exam_topdrawable2 = null;
    target.exam_text01 = null;
    target.exam_text02 = null;
    target.exam_text03 = null;
    target.exam_text04 = null;
    target.exam_text05 = null;
    target.setting_drawable = null;
    target.datika_drawable = null;
    target.kan_drawable = null;
  }
}
