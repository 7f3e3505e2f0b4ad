/*
 * Connects SvipFragment2 to its layout: bind looks up the list and text views by id and assigns
 * them to the fragment's fields, and unbind sets both fields back to null.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class SvipFragment2$$ViewBinder<T extends SvipFragment2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // both views must exist in the layout.
    view = finder.findRequiredView(source, R.id.lv_svip, "field 'lvSvip'");
    target.lvSvip = finder.castView(view, R.id.lv_svip, "field 'lvSvip'");
    view = finder.findRequiredView(source, R.id.vip_up_tv, "field 'vip_up_tv'");
    target.vip_up_tv = finder.castView(view, R.id.vip_up_tv, "field 'vip_up_tv'");
  }

  @Override public void unbind(T target) {
    target.lvSvip = null;
    target.vip_up_tv = null;
  }
}
