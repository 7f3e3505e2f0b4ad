/*
 * Wires DatikaActivity's answer-sheet layout to its fields. bind looks up each required view by
 * id, stores it on the target, and sends taps on the tip text and the back button to the target's
 * onclick. unbind then drops the stored view references.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.WrapLayout;

public class DatikaActivity$$ViewBinder<T extends DatikaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description if an id is absent, so a layout missing
   * any of these views fails here rather than later through a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onclick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The debouncing listener drops taps that arrive in quick succession, so one burst on the tip
    // reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ti, "field 'll_ti'");
    target.ll_ti = finder.castView(view, R.id.ll_ti, "field 'll_ti'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.datika_ll, "field 'datika_ll'");
    target.datika_ll = view;
    view = finder.findRequiredView(source, R.id.dialog_datika_view, "field 'dialog_datika_view'");
    target.dialog_datika_view = view;
    // btv_back gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.tvTip = null;
    target.ll_ti = null;
    target.toolbar = null;
    target.datika_ll = null;
    target.dialog_datika_view = null;
  }
}
