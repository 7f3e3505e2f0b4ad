/*
 * Binds TikuActivity's views for ButterKnife. bind looks up five required views in the source by
 * id, casts each into the matching field of the target, and attaches debounced click listeners to
 * the search view (calls onClick) and the back view (calls reg with the clicked view). unbind sets
 * the same five fields back to null.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class TikuActivity$$ViewBinder<T extends TikuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that includes this description when the id is
    // absent, so every listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick forwards to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ed_sousuo, "field 'edSousuo'");
    target.edSousuo = finder.castView(view, R.id.ed_sousuo, "field 'edSousuo'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tiku_lv, "field 'tikuLv'");
    target.tikuLv = finder.castView(view, R.id.tiku_lv, "field 'tikuLv'");
    view = finder.findRequiredView(source, R.id.btv_back, "field 'btvBack' and method 'reg'");
    target.btvBack = finder.castView(view, R.id.btv_back, "field 'btvBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reg(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.edSousuo = null;
    target.title = null;
    target.tikuLv = null;
    target.btvBack = null;
  }
}
