/*
 * Binds the views of ExamMain3's layout to that activity's fields and attaches click listeners.
 * bind looks up each id in source, casts it to the field's type where the field is narrower than
 * View, and routes clicks on eight views to t and on two to newss. unbind clears the stored
 * fields.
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

public class ExamMain3$$ViewBinder<T extends ExamMain3> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from source; its description string, such as
   * "field 'llAnswer' and method 't'", is what the error message names. castView also throws if
   * the found view is not the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // ll_answer is both stored and clickable, so its description names the field and the method.
    // All click wiring here uses DebouncingOnClickListener, so a second click that lands before
    // its reset runs on the main thread is dropped, across all these listeners.
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 't'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    // The left and right arrows share t with the other click targets, which tells them apart by
    // view id.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 't'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    view = finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
    target.toolbar_num = finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
    view = finder.findRequiredView(source, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    target.horzontalviewpager = finder.castView(view, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    view = finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    target.ll_collection_shoucang = finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    // exam_mainview, exam_bottomview and both exam_topdrawable fields are declared as plain View,
    // so the found view is assigned with no castView.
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
    // btv_back, ll_answer_card and ll_collection are looked up only to attach a listener. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.btv_back, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collection, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.t(v);
      }
    });
    // ll_setting and ll_jiucuo route to newss instead of t.
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.newss(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiucuo, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.newss(v);
      }
    });
  }

  /**
   * Nulls every field that bind stored, in the same order. The click listeners stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.llAnswer = null;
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
