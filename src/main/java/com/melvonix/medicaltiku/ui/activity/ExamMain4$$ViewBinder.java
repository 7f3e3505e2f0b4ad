/*
 * Connects an ExamMain4 instance to its inflated layout using ButterKnife. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. Several
 * views also get click listeners that forward to the target's t or newss method. unbind afterwards
 * sets the stored fields back to null. Every lookup goes through findRequiredView, so an id absent
 * from the layout makes binding throw, and the description string passed with it names the field
 * or method that needed the view.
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

/**
 * Generic over T so the same binder serves ExamMain4 and any subclass of it; the target's fields
 * have package access, which is what allows direct assignment from this class in the same package.
 */
public class ExamMain4$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.ExamMain4> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up once into the shared local and reused for both the field assignment and
   * any listener before the local moves on to the next id, so the cast and setOnClickListener for
   * one id must stay together.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // The description mentions both the field and the handler because this one view fills llAnswer
    // and also feeds clicks to t; the same pattern repeats for left and right.
    view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 't'");
    target.llAnswer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    // DebouncingOnClickListener suppresses near-simultaneous repeat clicks, so a fast double tap
    // reaches t once; t then tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 't'");
    target.left = (BaseTextView) finder.castView(view, R.id.left, "field 'left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
    target.right = (BaseTextView) finder.castView(view, R.id.right, "field 'right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    // These lookups only fill fields and attach no listener; the activity uses them for labels,
    // the pager and the theme colours.
    view = (View) finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
    target.toolbar_num = (TextView) finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
    view = (View) finder.findRequiredView(source, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    target.horzontalviewpager = (HorizontalInfiniteCycleViewPager) finder.castView(view, R.id.horzontalviewpager, "field 'horzontalviewpager'");
    view = (View) finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    target.ll_collection_shoucang = (ImageView) finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
    // The exam_mainview to exam_topdrawable2 fields are declared as plain View, so the found view
    // is stored without castView.
    view = (View) finder.findRequiredView(source, R.id.exam_mainview, "field 'exam_mainview'");
    target.exam_mainview = view;
    view = (View) finder.findRequiredView(source, R.id.exam_bottomview, "field 'exam_bottomview'");
    target.exam_bottomview = view;
    view = (View) finder.findRequiredView(source, R.id.exam_topdrawable, "field 'exam_topdrawable'");
    target.exam_topdrawable = view;
    view = (View) finder.findRequiredView(source, R.id.exam_topdrawable2, "field 'exam_topdrawable2'");
    target.exam_topdrawable2 = view;
    view = (View) finder.findRequiredView(source, R.id.exam_text01, "field 'exam_text01'");
    target.exam_text01 = (TextView) finder.castView(view, R.id.exam_text01, "field 'exam_text01'");
    view = (View) finder.findRequiredView(source, R.id.exam_text02, "field 'exam_text02'");
    target.exam_text02 = (TextView) finder.castView(view, R.id.exam_text02, "field 'exam_text02'");
    view = (View) finder.findRequiredView(source, R.id.exam_text03, "field 'exam_text03'");
    target.exam_text03 = (TextView) finder.castView(view, R.id.exam_text03, "field 'exam_text03'");
    view = (View) finder.findRequiredView(source, R.id.exam_text04, "field 'exam_text04'");
    target.exam_text04 = (TextView) finder.castView(view, R.id.exam_text04, "field 'exam_text04'");
    view = (View) finder.findRequiredView(source, R.id.exam_text05, "field 'exam_text05'");
    target.exam_text05 = (TextView) finder.castView(view, R.id.exam_text05, "field 'exam_text05'");
    view = (View) finder.findRequiredView(source, R.id.setting_drawable, "field 'setting_drawable'");
    target.setting_drawable = (ImageView) finder.castView(view, R.id.setting_drawable, "field 'setting_drawable'");
    view = (View) finder.findRequiredView(source, R.id.datika_drawable, "field 'datika_drawable'");
    target.datika_drawable = (ImageView) finder.castView(view, R.id.datika_drawable, "field 'datika_drawable'");
    view = (View) finder.findRequiredView(source, R.id.kan_drawable, "field 'kan_drawable'");
    target.kan_drawable = (ImageView) finder.castView(view, R.id.kan_drawable, "field 'kan_drawable'");
    // From here on views get a click handler but no field, which is why unbind has nothing to
    // clear for them; btv_back, ll_answer_card and ll_collection all route to t.
    view = (View) finder.findRequiredView(source, R.id.btv_back, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_collection, "method 't'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.t(p0);
      }
    });
    // ll_setting and ll_jiucuo route to newss instead, and newss separates the two by id.
    view = (View) finder.findRequiredView(source, R.id.ll_setting, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.newss(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_jiucuo, "method 'newss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.newss(p0);
      }
    });
  }

  /**
   * Clears each of the nineteen fields assigned in bind; listeners attached in bind stay on their
   * views, since only the fields are reset here.
   */
  @Override
  public void unbind(T target) {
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
