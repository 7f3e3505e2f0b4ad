/*
 * Binds the required WebView with id webfragment to WebFragment's field, and clears that field on
 * unbind. bind throws through findRequiredView if the layout lacks that id.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webfragment, "field 'webfragment'");
    target.webfragment = finder.castView(view, R.id.webfragment, "field 'webfragment'");
  }

  @Override public void unbind(T target) {
    target.webfragment = null;
  }
}
