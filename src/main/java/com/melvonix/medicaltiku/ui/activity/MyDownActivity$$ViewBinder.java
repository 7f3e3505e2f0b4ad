/*
 * Binds a MyDownActivity to its layout through ButterKnife. bind looks up the title text, pager
 * and tab-strip views by id and stores them in the target's fields, and it routes clicks on the
 * back button to the target's OnClick. unbind clears the three view fields but does not remove the
 * back-button listener.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyDownActivity$$ViewBinder<T extends MyDownActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when source lacks the id, so every one of
    // these four ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.magic_indicator1, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator1, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the click listener set in bind stays on the back
    // button.
    target.toolbarTitle = null;
    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
