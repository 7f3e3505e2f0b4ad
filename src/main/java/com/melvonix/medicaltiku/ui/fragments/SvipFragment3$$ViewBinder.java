/*
 * Connects SvipFragment3 to its layout. bind assigns the text views, the grid and the three check
 * boxes to the fragment's fields, and it routes clicks on four ids (buy and the three payment
 * rows) to the fragment's OnClick. unbind nulls the six fields but leaves the click listeners on
 * the views.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class SvipFragment3$$ViewBinder<T extends SvipFragment3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description if the id is missing from source, so
    // every id looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.vip_up_tv, "field 'vip_up_tv'");
    target.vip_up_tv = finder.castView(view, R.id.vip_up_tv, "field 'vip_up_tv'");
    view = finder.findRequiredView(source, R.id.vip3grid, "field 'vip3grid'");
    target.vip3grid = finder.castView(view, R.id.vip3grid, "field 'vip3grid'");
    view = finder.findRequiredView(source, R.id.photonum, "field 'photonum'");
    target.photonum = finder.castView(view, R.id.photonum, "field 'photonum'");
    view = finder.findRequiredView(source, R.id.checkbox03, "field 'checkbox03'");
    target.checkbox03 = finder.castView(view, R.id.checkbox03, "field 'checkbox03'");
    view = finder.findRequiredView(source, R.id.checkbox02, "field 'checkbox02'");
    target.checkbox02 = finder.castView(view, R.id.checkbox02, "field 'checkbox02'");
    view = finder.findRequiredView(source, R.id.checkbox01, "field 'checkbox01'");
    target.checkbox01 = finder.castView(view, R.id.checkbox01, "field 'checkbox01'");
    view = finder.findRequiredView(source, R.id.vip_buy, "method 'OnClick'");
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread.
    // All four listeners call the same target.OnClick, which tells them apart by view id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_yuer, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_zhifubao, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_weixin, "method 'OnClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vip_up_tv = null;
    target.vip3grid = null;
    target.photonum = null;
    target.checkbox03 = null;
    target.checkbox02 = null;
    target.checkbox01 = null;
  }
}
