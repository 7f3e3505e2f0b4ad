/*
 * Generated ButterKnife binder for VIPUp2Activity: bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the activity, then attaches debouncing
 * click listeners to the back button and the login row, and both listeners forward to the
 * activity's OnClick. unbind clears the view fields afterwards so the activity no longer holds the
 * views.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CircleImageView;
import com.melvonix.medicaltiku.widget.CustomerScrollView;
import com.melvonix.medicaltiku.widget.TabFragmentIndicator;

public class VIPUp2Activity$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.VIPUp2Activity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Each field is found first and then cast, so a view of the wrong class fails at castView with
    // the same field description.
    target.toolbarTitle = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'"));
    target.circleImageView = ((CircleImageView)finder.castView((View)finder.findRequiredView(source, R.id.circleImageView, "field 'circleImageView'"), R.id.circleImageView, "field 'circleImageView'"));
    target.tvVipUserName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_vip_user_name, "field 'tvVipUserName'"), R.id.tv_vip_user_name, "field 'tvVipUserName'"));
    target.tvVipExpire = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_vip_expire, "field 'tvVipExpire'"), R.id.tv_vip_expire, "field 'tvVipExpire'"));
    target.mViewPager = ((ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'"));
    target.tabFragmentIndicator = ((TabFragmentIndicator)finder.castView((View)finder.findRequiredView(source, R.id.tabFragmentIndicator, "field 'tabFragmentIndicator'"), R.id.tabFragmentIndicator, "field 'tabFragmentIndicator'"));
    target.tv_vip_kemu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_vip_kemu, "field 'tv_vip_kemu'"), R.id.tv_vip_kemu, "field 'tv_vip_kemu'"));
    target.csv = ((CustomerScrollView)finder.castView((View)finder.findRequiredView(source, R.id.csv, "field 'csv'"), R.id.csv, "field 'csv'"));
    ((View)finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // Both listeners call the same method, which picks its action from view.getId().
        target.OnClick(view);
      }
    });
    ((View)finder.findRequiredView(source, R.id.vip_up_lv, "method 'OnClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.OnClick(view);
      }
    });
  }
  
  /**
   * Only the eight view fields are set to null; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target)
  {
    target.toolbarTitle = null;
    target.circleImageView = null;
    target.tvVipUserName = null;
    target.tvVipExpire = null;
    target.mViewPager = null;
    target.tabFragmentIndicator = null;
    target.tv_vip_kemu = null;
    target.csv = null;
  }
}
