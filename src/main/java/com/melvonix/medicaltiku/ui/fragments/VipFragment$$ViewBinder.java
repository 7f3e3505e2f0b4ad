/*
 * Binds VipFragment's views for ButterKnife: bind finds the price list, the two BaseTextViews and
 * the header text by id and assigns them to the fragment's fields, and unbind sets all four back
 * to null after the view is destroyed.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class VipFragment$$ViewBinder<T extends com.melvonix.medicaltiku.ui.fragments.VipFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, so every one of these
    // ids must exist in fragment_vip.
    view = finder.findRequiredView(source, R.id.lv_svip, "field 'lvVip'");
    target.lvVip = finder.castView(view, R.id.lv_svip, "field 'lvVip'");
    view = finder.findRequiredView(source, R.id.btv_lianxi, "field 'btvLianxi'");
    target.btvLianxi = finder.castView(view, R.id.btv_lianxi, "field 'btvLianxi'");
    view = finder.findRequiredView(source, R.id.btv_mokao, "field 'btvMokao'");
    target.btvMokao = finder.castView(view, R.id.btv_mokao, "field 'btvMokao'");
    view = finder.findRequiredView(source, R.id.vip_up_tv, "field 'vip_up_tv'");
    target.vip_up_tv = finder.castView(view, R.id.vip_up_tv, "field 'vip_up_tv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field here means the fragment holds no views between onDestroyView and
    // the next onCreateView.
    target.lvVip = null;
    target.btvLianxi = null;
    target.btvMokao = null;
    target.vip_up_tv = null;
  }
}
