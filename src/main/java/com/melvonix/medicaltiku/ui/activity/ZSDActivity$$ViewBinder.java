/*
 * Binds the ZSDActivity views, looking each one up by id in the source and casting it to its
 * field's type. A missing required id fails at bind time and names the field in the error. It also
 * routes clicks on the back button to the activity's OnClick, and unbind clears the fields again.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ZSDActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.ZSDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.zsd_tv = finder.castView((View) finder.findRequiredView(source, R.id.zsd_tv, "field 'zsd_tv'"), R.id.zsd_tv, "field 'zsd_tv'");
    target.zsd_ll01 = (View) finder.findRequiredView(source, R.id.zsd_ll01, "field 'zsd_ll01'");
    target.zsd_ll02 = (View) finder.findRequiredView(source, R.id.zsd_ll02, "field 'zsd_ll02'");
    target.zsd_tv02 = finder.castView((View) finder.findRequiredView(source, R.id.zsd_tv02, "field 'zsd_tv02'"), R.id.zsd_tv02, "field 'zsd_tv02'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    // ButterKnife's debouncing listener ignores a click that comes too soon after another one, so
    // rapid taps on back call OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the listener set on btv_back in bind stays attached to
   * that view.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.zsd_tv = null;
    target.zsd_ll01 = null;
    target.zsd_ll02 = null;
    target.zsd_tv02 = null;
  }
}
