/*
 * Binds three view fields and three click handlers of AddDaanActivity. Each id is looked up in
 * source and must be present. Fields receive the cast view, and clicks pass through debouncing
 * listeners to OnClick2 or OnClick. unbind clears only the three fields.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class AddDaanActivity$$ViewBinder<T extends com.melvonix.medicaltiku.wenDa.activity.AddDaanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiwen_et02, "field 'tiwen_et02'");
    target.tiwen_et02 = finder.castView(view, R.id.tiwen_et02, "field 'tiwen_et02'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tiwen_gv, "field 'tiwen_gv'");
    target.tiwen_gv = finder.castView(view, R.id.tiwen_gv, "field 'tiwen_gv'");
    // Clicks on wenda_allll go to OnClick2. The back and submit buttons both go to OnClick, which
    // branches on the view id.
    view = finder.findRequiredView(source, R.id.wenda_allll, "method 'OnClick2'");
    // A DebouncingOnClickListener drops a tap that arrives before its reset from the previous tap
    // has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tiwen_sub, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tiwen_et02 = null;
    target.toolbar_title = null;
    target.tiwen_gv = null;
  }
}
