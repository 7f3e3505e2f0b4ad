/*
 * Connects the answer-sheet activity to its layout. bind looks up each required view by id and
 * stores it in the target's matching field. Clicks on the submit tip and on the back button go
 * through a debouncing listener to the target's onclick. unbind clears the same six fields, so the
 * activity stops holding those views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.WrapLayout;

public class Datika2Activity$$ViewBinder<T extends Datika2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onclick'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // This view fills the tvTip field and also gets a click listener, so one debounced tap on it
    // calls onclick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ti, "field 'll_ti'");
    target.ll_ti = finder.castView(view, R.id.ll_ti, "field 'll_ti'");
    view = finder.findRequiredView(source, R.id.datika_ll, "field 'datika_ll'");
    target.datika_ll = finder.castView(view, R.id.datika_ll, "field 'datika_ll'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // toolbar and dialog_datika_view are declared as plain View, so they are stored without a
    // cast.
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.dialog_datika_view, "field 'dialog_datika_view'");
    target.dialog_datika_view = view;
    // The back button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.tvTip = null;
    target.ll_ti = null;
    target.datika_ll = null;
    target.toolbar = null;
    target.dialog_datika_view = null;
  }
}
