/*
 * Wires TiwenActivity's views and click handlers to the inflated layout. bind looks up five
 * required views by id and casts them into the target's fields. It then attaches debounced click
 * listeners: wenda_allll goes to OnClick2, and btv_back and tiwen_sub both go to OnClick. unbind
 * clears the five view fields so the activity stops holding them; the listeners stay attached to
 * the views.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class TiwenActivity$$ViewBinder<T extends com.melvonix.medicaltiku.wenDa.activity.TiwenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the given id, and the quoted text names
   * the missing field or method, so every id here must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tiwen_et01, "field 'tiwen_et01'");
    target.tiwen_et01 = finder.castView(view, R.id.tiwen_et01, "field 'tiwen_et01'");
    view = finder.findRequiredView(source, R.id.tiwen_et02, "field 'tiwen_et02'");
    target.tiwen_et02 = finder.castView(view, R.id.tiwen_et02, "field 'tiwen_et02'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tiwen_gv, "field 'tiwen_gv'");
    target.tiwen_gv = finder.castView(view, R.id.tiwen_gv, "field 'tiwen_gv'");
    view = finder.findRequiredView(source, R.id.wenda_allll, "method 'OnClick2'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick2(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Submit and back share OnClick, which tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.tiwen_sub, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tiwen_et01 = null;
    target.tiwen_et02 = null;
    target.score = null;
    target.toolbar_title = null;
    target.tiwen_gv = null;
  }
}
