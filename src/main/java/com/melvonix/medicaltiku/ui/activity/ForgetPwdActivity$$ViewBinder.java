/*
 * Connects the forgot-password layout to its activity. bind finds each required view by id, casts
 * it and stores it in the target's field. Clicks on the verify, back and next views all go to the
 * single reg handler, which tells them apart by view id. unbind clears only the three stored
 * fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, with the quoted description in its message, when the id is
        // missing from the layout, so a renamed id fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
        target.etVerify = (EditText) finder.castView(view, R.id.et_verify, "field 'etVerify'");
        view = (View) finder.findRequiredView(source, R.id.get_verify, "field 'getVerify' and method 'reg'");
        target.getVerify = (TextView) finder.castView(view, R.id.get_verify, "field 'getVerify'");
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread. This keeps a quick double tap from starting two code requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reg(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btv_back, "method 'reg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reg(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_next, "method 'reg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.reg(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Click listeners set in bind stay on the views; only the field references are released.
        target.etPhone = null;
        target.etVerify = null;
        target.getVerify = null;
    }
}
