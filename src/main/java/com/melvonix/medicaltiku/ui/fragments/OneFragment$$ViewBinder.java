/*
 * Binds the fragment's expandable list field to its view on bind and clears that field again on
 * unbind.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class OneFragment$$ViewBinder<T extends OneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_video_fragment, "field 'lvVideoFragment'");
    target.lvVideoFragment = finder.castView(view, R.id.lv_video_fragment, "field 'lvVideoFragment'");
  }

  /**
   * Clears only the field reference; the view itself stays with the fragment's layout.
   */
  @Override public void unbind(T target) {
    target.lvVideoFragment = null;
  }
}
