/*
 * Binds MijuanFragment's list and the two icon views from its layout and routes clicks on
 * R.id.more to the fragment's onClick. unbind clears those three fields. A missing required id
 * makes bind fail.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class MijuanFragment$$ViewBinder<T extends MijuanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_buy, "field 'lvBuy'");
    target.lvBuy = finder.castView(view, R.id.lv_buy, "field 'lvBuy'");
    view = finder.findRequiredView(source, R.id.btv_icon, "field 'btvIcon'");
    target.btvIcon = finder.castView(view, R.id.btv_icon, "field 'btvIcon'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    // The "more" view is only used to attach a debounced listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three bound fields are cleared; the listener set on the "more" view stays attached.
    target.lvBuy = null;
    target.btvIcon = null;
    target.tvIcon = null;
  }
}
