/*
 * Connects ProblemDetailsActivity to its layout. bind looks up each view by resource id in source
 * and stores it in the matching target field, casting it to the field's type where that is not a
 * plain View. It also attaches debounced click listeners that all forward to target.OnClick.
 * unbind clears the same fields again so the activity no longer holds the views. bind must run
 * after the layout exists in source, because every lookup is required and fails when its id is
 * absent.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.view.MyListview;
import com.melvonix.medicaltiku.widget.BaseTextView;
import com.melvonix.medicaltiku.widget.MyGrilview;
import com.melvonix.medicaltiku.widget.XCRoundRectImageView;

public class ProblemDetailsActivity$$ViewBinder<T extends ProblemDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an IllegalStateException naming the quoted field or method
   * when the id is missing, so binding stops at the first absent view. castView throws the same
   * way if the found view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wenda_lv, "field 'wenda_lv'");
    // The description string is passed again to castView so that a type mismatch reports which
    // field it was meant for.
    target.wenda_lv = finder.castView(view, R.id.wenda_lv, "field 'wenda_lv'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'detail_title'");
    target.detail_title = finder.castView(view, R.id.detail_title, "field 'detail_title'");
    view = finder.findRequiredView(source, R.id.reward, "field 'reward'");
    target.reward = finder.castView(view, R.id.reward, "field 'reward'");
    view = finder.findRequiredView(source, R.id.detail_user, "field 'detail_user'");
    target.detail_user = finder.castView(view, R.id.detail_user, "field 'detail_user'");
    view = finder.findRequiredView(source, R.id.detail_best_daan, "field 'detail_best_daan'");
    target.detail_best_daan = finder.castView(view, R.id.detail_best_daan, "field 'detail_best_daan'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.best_daan, "field 'best_daan'");
    // best_daan and the other View-typed fields take the found view directly, since no cast is
    // needed for a View field.
    target.best_daan = view;
    view = finder.findRequiredView(source, R.id.add_daan, "field 'add_daan' and method 'OnClick'");
    target.add_daan = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is released on
    // the next main-thread frame, so a fast double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_huida, "field 'no_huida'");
    target.no_huida = view;
    view = finder.findRequiredView(source, R.id.best_daan_ll, "field 'best_daan_ll'");
    target.best_daan_ll = view;
    view = finder.findRequiredView(source, R.id.more_huida, "field 'more_huida'");
    target.more_huida = view;
    view = finder.findRequiredView(source, R.id.detail_text, "field 'detail_text'");
    target.detail_text = finder.castView(view, R.id.detail_text, "field 'detail_text'");
    view = finder.findRequiredView(source, R.id.best_user, "field 'best_user'");
    target.best_user = finder.castView(view, R.id.best_user, "field 'best_user'");
    view = finder.findRequiredView(source, R.id.dianzan, "field 'dianzan'");
    target.dianzan = finder.castView(view, R.id.dianzan, "field 'dianzan'");
    view = finder.findRequiredView(source, R.id.daozan, "field 'daozan'");
    target.daozan = finder.castView(view, R.id.daozan, "field 'daozan'");
    view = finder.findRequiredView(source, R.id.wenda_bastv01, "field 'wenda_bastv01'");
    target.wenda_bastv01 = finder.castView(view, R.id.wenda_bastv01, "field 'wenda_bastv01'");
    view = finder.findRequiredView(source, R.id.baseTextView4, "field 'baseTextView4'");
    target.baseTextView4 = finder.castView(view, R.id.baseTextView4, "field 'baseTextView4'");
    view = finder.findRequiredView(source, R.id.zan_ll, "field 'zan_ll'");
    target.zan_ll = view;
    view = finder.findRequiredView(source, R.id.caina_tv, "field 'caina_tv' and method 'OnClick'");
    // caina_tv is both a field and a click source, so the listener is set on the same view that
    // was just cast.
    target.caina_tv = finder.castView(view, R.id.caina_tv, "field 'caina_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.username2, "field 'username2'");
    target.username2 = finder.castView(view, R.id.username2, "field 'username2'");
    view = finder.findRequiredView(source, R.id.time2, "field 'time2'");
    target.time2 = finder.castView(view, R.id.time2, "field 'time2'");
    view = finder.findRequiredView(source, R.id.tiwen_xq_gv, "field 'tiwen_xq_gv'");
    target.tiwen_xq_gv = finder.castView(view, R.id.tiwen_xq_gv, "field 'tiwen_xq_gv'");
    view = finder.findRequiredView(source, R.id.huida_xq_gv, "field 'huida_xq_gv'");
    target.huida_xq_gv = finder.castView(view, R.id.huida_xq_gv, "field 'huida_xq_gv'");
    view = finder.findRequiredView(source, R.id.tiwen_xq_imageview01, "field 'tiwen_xq_imageview01'");
    target.tiwen_xq_imageview01 = finder.castView(view, R.id.tiwen_xq_imageview01, "field 'tiwen_xq_imageview01'");
    // daozan_ll, dianzan_ll and btv_back get listeners but no field, which is why the activity
    // reaches daozan_ll and dianzan_ll through findViewById when it sets their tags.
    view = finder.findRequiredView(source, R.id.daozan_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dianzan_ll, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // btv_back's listener goes to the same OnClick, which tells the click sources apart by
    // v.getId().
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners set in bind stay on the views and still
   * hold target.
   */
  @Override public void unbind(T target) {
    target.wenda_lv = null;
    target.detail_title = null;
    target.reward = null;
    target.detail_user = null;
    target.detail_best_daan = null;
    target.toolbar_title = null;
    target.best_daan = null;
    target.add_daan = null;
    target.no_huida = null;
    target.best_daan_ll = null;
    target.more_huida = null;
    target.detail_text = null;
    target.best_user = null;
    target.dianzan = null;
    target.daozan = null;
    target.wenda_bastv01 = null;
    target.baseTextView4 = null;
    target.zan_ll = null;
    target.caina_tv = null;
    target.username2 = null;
    target.time2 = null;
    target.tiwen_xq_gv = null;
    target.huida_xq_gv = null;
    target.tiwen_xq_imageview01 = null;
  }
}
