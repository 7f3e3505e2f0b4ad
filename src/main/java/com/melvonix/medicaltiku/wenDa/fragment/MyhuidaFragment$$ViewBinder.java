package com.melvonix.medicaltiku.wenDa.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

/**
 * Binds mywenda_lv for MyhuidaFragment. findRequiredView throws if the layout lacks that id.
 */
public class MyhuidaFragment$$ViewBinder<T extends com.melvonix.medicaltiku.wenDa.fragment.MyhuidaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mywenda_lv, "field 'mywenda_lv'");
    target.mywenda_lv = finder.castView(view, R.id.mywenda_lv, "field 'mywenda_lv'");
  }

  @Override public void unbind(T target) {
    // Nulls the field so the fragment keeps no destroyed view.
    target.mywenda_lv = null;
  }
}
