/*
 * Attaches RechargeFragment's amount, payment and buy views when its layout is bound. Seven views
 * are stored into fields, and eight views get a click listener that forwards to the fragment's
 * single OnClick method, which switches on the view's id. unbind clears the stored fields.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class RechargeFragment$$ViewBinder<T extends RechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description in its message if the id is missing from the
    // layout; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.checkbox02, "field 'checkbox02'");
    target.checkbox02 = finder.castView(view, R.id.checkbox02, "field 'checkbox02'");
    view = finder.findRequiredView(source, R.id.checkbox01, "field 'checkbox01'");
    target.checkbox01 = finder.castView(view, R.id.checkbox01, "field 'checkbox01'");
    // rtMoney is both a field and a click target, so tapping the input switches the fragment to a
    // typed amount.
    view = finder.findRequiredView(source, R.id.rt_money, "field 'rtMoney' and method 'OnClick'");
    target.rtMoney = finder.castView(view, R.id.rt_money, "field 'rtMoney'");

    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap does not reach OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_three, "field 'rb_three' and method 'OnClick'");
    target.rb_three = finder.castView(view, R.id.rb_three, "field 'rb_three'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_five, "field 'rb_five' and method 'OnClick'");
    target.rb_five = finder.castView(view, R.id.rb_five, "field 'rb_five'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_one_hundred, "field 'rb_one_hundred' and method 'OnClick'");
    target.rb_one_hundred = finder.castView(view, R.id.rb_one_hundred, "field 'rb_one_hundred'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_two_hundred, "field 'rb_two_hundred' and method 'OnClick'");
    target.rb_two_hundred = finder.castView(view, R.id.rb_two_hundred, "field 'rb_two_hundred'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These three views only carry a click listener; the fragment keeps no field for them, so
    // unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.vip_buy, "method 'OnClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_zhifubao, "method 'OnClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vip_weixin, "method 'OnClick'");

    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls the view fields so the fragment holds no views after onDestroyView; the listeners stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.checkbox02 = null;
    target.checkbox01 = null;
    target.rtMoney = null;
    target.rb_three = null;
    target.rb_five = null;
    target.rb_one_hundred = null;
    target.rb_two_hundred = null;
  }
}
