/*
 * Binds the activity's toolbar title TextView and day ListView from their view ids into its
 * fields, with findRequiredView failing with the quoted field name if either view is absent.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class EverydayActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.EverydayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.lv_everyday, "field 'lvEveryday'");
    target.lvEveryday = finder.castView(view, R.id.lv_everyday, "field 'lvEveryday'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields on unbind drops the activity's references to these views.
    target.toolbarTitle = null;
    target.lvEveryday = null;
  }
}
