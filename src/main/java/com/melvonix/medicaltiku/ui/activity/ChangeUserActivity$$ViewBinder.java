/*
 * Connects a ChangeUserActivity's layout to its fields and sends clicks on the back and submit
 * views to its OnClick method. The six field views and both click views are each looked up in the
 * source through the ButterKnife Finder. The quoted description names the field or method in the
 * error the finder raises when a required view is missing or has the wrong type. bind must run
 * before the activity reads those fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ChangeUserActivity$$ViewBinder<T extends ChangeUserActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.cu_bt01, "field 'cu_bt01'");
    target.cu_bt01 = finder.castView(view, R.id.cu_bt01, "field 'cu_bt01'");
    view = finder.findRequiredView(source, R.id.cu_bt02, "field 'cu_bt02'");
    target.cu_bt02 = finder.castView(view, R.id.cu_bt02, "field 'cu_bt02'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.cu_llcity, "field 'cu_llcity'");
    target.cu_llcity = finder.castView(view, R.id.cu_llcity, "field 'cu_llcity'");
    // Both click views share one handler, which tells them apart by view id.
    // DebouncingOnClickListener passes each click on to target.OnClick.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cu_sub, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Only the six field references are cleared here. The click listeners set in bind stay attached
   * to their views.
   */
  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.tv_username = null;
    target.cu_bt01 = null;
    target.cu_bt02 = null;
    target.tv_city = null;
    target.cu_llcity = null;
  }
}
