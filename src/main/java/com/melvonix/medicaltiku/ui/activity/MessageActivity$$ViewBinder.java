/*
 * Connects a MessageActivity to its inflated views. bind finds the toolbar title view, stores it
 * on the target, and sends back-button clicks through a debouncing listener to onClickB. unbind
 * clears only the title field; the click listener stays attached to the view.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClickB'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickB(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
  }
}
