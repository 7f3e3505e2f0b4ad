/*
 * Connects PenFragment's annotated fields to views in its inflated layout, wires the VIP button to
 * the fragment's click handler, and clears those fields again on unbind. bind looks up each id
 * through the Finder, casts the view to the field's type and assigns it; unbind is meant to follow
 * bind once the view is torn down.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.view.MyListview;
import com.melvonix.medicaltiku.widget.My_ExpandableListView;
import com.melvonix.medicaltiku.widget.Pen_Viewpager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import jalnevio.VRefreshLayout;

public class PenFragment$$ViewBinder<T extends PenFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and the quoted
    // text names the field in that error, so a layout without any of these ids cannot bind.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.study_video, "field 'studyVideo'");
    target.studyVideo = finder.castView(view, R.id.study_video, "field 'studyVideo'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.pen_mylv, "field 'pen_mylv'");
    target.pen_mylv = finder.castView(view, R.id.pen_mylv, "field 'pen_mylv'");
    view = finder.findRequiredView(source, R.id.pen_TV, "field 'pen_TV'");
    target.pen_TV = finder.castView(view, R.id.pen_TV, "field 'pen_TV'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator1, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator1, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.pen_zsd, "field 'pen_zsd'");
    // pen_zsd is declared as a plain View, so it is assigned without a cast.
    target.pen_zsd = view;
    view = finder.findRequiredView(source, R.id.iv_top_up_vip, "method 'onClick'");
    // The debouncing listener forwards each accepted tap to the fragment's onClick, whose switch
    // on the view id decides what happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the eight view fields are set to null; the click listener set in bind is not removed from
   * its view.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.studyVideo = null;
    target.mRefreshLayout = null;
    target.pen_mylv = null;
    target.pen_TV = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.pen_zsd = null;
  }
}
