/*
 * Binds the ORCActivity layout to its fields. bind looks up four required views by id, casts each
 * to its field type and stores it on the target, then gives the back button a click listener that
 * forwards to target.onClick. unbind clears those four fields and leaves the listener on the
 * button.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.view.MyListview;

public class ORCActivity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.ORCActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description in its message when the id is missing, so a
    // layout without any of these ids fails here at bind time.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    target.tv_vip_kemu = (TextView) finder.castView(view, R.id.tv_vip_kemu, "field 'tv_vip_kemu'");
    view = finder.findRequiredView(source, R.id.lv_svip, "field 'lv_svip'");
    target.lv_svip = (MyListview) finder.castView(view, R.id.lv_svip, "field 'lv_svip'");
    view = finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    target.tvVipUserName = (TextView) finder.castView(view, R.id.tv_vip_user_name, "field 'tvVipUserName'");
    // The back button is fetched only to attach the listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'onClick'");
    // ButterKnife's debouncing listener ignores repeat clicks until the main thread has handled
    // the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.tv_vip_kemu = null;
    target.lv_svip = null;
    target.tvVipUserName = null;
  }
}
