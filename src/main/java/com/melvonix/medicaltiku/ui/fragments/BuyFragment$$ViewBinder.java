/*
 * Connects a BuyFragment to its inflated layout. bind() looks up each required view by id, casts
 * it into the matching field, and sends clicks on the "more" view to target.onClick through a
 * debouncing listener. unbind() sets the three fields back to null. BuyFragment calls these
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class BuyFragment$$ViewBinder<T extends BuyFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the layout, and the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.lv_buy, "field 'lvBuy'");
    target.lvBuy = finder.castView(view, R.id.lv_buy, "field 'lvBuy'");
    view = finder.findRequiredView(source, R.id.btv_icon, "field 'btvIcon'");
    target.btvIcon = finder.castView(view, R.id.btv_icon, "field 'btvIcon'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.lvBuy = null;
    target.btvIcon = null;
    target.tvIcon = null;
  }
}
