/*
 * Connects an ErrorfeedbackActivity to its inflated views. bind looks up each view by id through
 * the supplied Finder and stores it in the activity's field. For the clickable views it also
 * installs a listener that forwards to the activity's single OnClick method. unbind clears the
 * stored fields again. findRequiredView fails with the given description string when an id is
 * absent, so the layout must contain every id used here.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ErrorfeedbackActivity$$ViewBinder<T extends ErrorfeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The variable view is reused for each lookup in turn. Every field the activity later
   * dereferences without a null check is assigned here, so bind must complete before that code
   * runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.error_ed, "field 'error_ed'");
    target.error_ed = finder.castView(view, R.id.error_ed, "field 'error_ed'");
    view = finder.findRequiredView(source, R.id.error_et_tv, "field 'error_et_tv'");
    target.error_et_tv = finder.castView(view, R.id.error_et_tv, "field 'error_et_tv'");
    view = finder.findRequiredView(source, R.id.err_rb01, "field 'err_rb01' and method 'OnClick'");
    // castView converts the found View to the field's declared type, RadioButton here, so a
    // mismatched widget in the layout fails at bind time rather than later inside check.
    target.err_rb01 = finder.castView(view, R.id.err_rb01, "field 'err_rb01'");
    // DebouncingOnClickListener drops rapid repeat clicks and then passes the clicked view on,
    // which lets OnClick tell the buttons apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rb02, "field 'err_rb02' and method 'OnClick'");
    target.err_rb02 = finder.castView(view, R.id.err_rb02, "field 'err_rb02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rb03, "field 'err_rb03' and method 'OnClick'");
    target.err_rb03 = finder.castView(view, R.id.err_rb03, "field 'err_rb03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rb04, "field 'err_rb04' and method 'OnClick'");
    target.err_rb04 = finder.castView(view, R.id.err_rb04, "field 'err_rb04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rb05, "field 'err_rb05' and method 'OnClick'");
    target.err_rb05 = finder.castView(view, R.id.err_rb05, "field 'err_rb05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rb06, "field 'err_rb06' and method 'OnClick'");
    target.err_rb06 = finder.castView(view, R.id.err_rb06, "field 'err_rb06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.toolbar = view;
    view = finder.findRequiredView(source, R.id.err_allbg, "field 'err_allbg'");
    target.err_allbg = view;
    view = finder.findRequiredView(source, R.id.error_sub, "field 'error_sub' and method 'OnClick'");
    target.error_sub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.err_rg, "field 'err_rg'");
    target.err_rg = view;
    // btv_back is looked up only to attach the listener; no field holds it, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity drops its view references; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.error_ed = null;
    target.error_et_tv = null;
    target.err_rb01 = null;
    target.err_rb02 = null;
    target.err_rb03 = null;
    target.err_rb04 = null;
    target.err_rb05 = null;
    target.err_rb06 = null;
    target.toolbar = null;
    target.err_allbg = null;
    target.error_sub = null;
    target.err_rg = null;
  }
}
