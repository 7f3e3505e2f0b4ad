/*
 * Wires orcFragment's views to its fields and its clicks to its handler when bind runs, and clears
 * those fields when unbind runs. bind finds each required view in source, casts it into the
 * matching field on target, and gives four clickable views debouncing listeners that all forward
 * to target.OnClick.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.GoodsViewGroup3;

public class orcFragment$$ViewBinder<T extends orcFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from source, and the quoted text names the
        // field in that error, so a layout missing any of these ids fails at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.orc_num, "field 'orc_num'");
        target.orc_num = finder.castView(view, R.id.orc_num, "field 'orc_num'");
        view = finder.findRequiredView(source, R.id.vip3grid, "field 'vip3grid'");
        target.vip3grid = finder.castView(view, R.id.vip3grid, "field 'vip3grid'");
        view = finder.findRequiredView(source, R.id.checkbox03, "field 'checkbox03'");
        target.checkbox03 = finder.castView(view, R.id.checkbox03, "field 'checkbox03'");
        view = finder.findRequiredView(source, R.id.checkbox02, "field 'checkbox02'");
        target.checkbox02 = finder.castView(view, R.id.checkbox02, "field 'checkbox02'");
        view = finder.findRequiredView(source, R.id.checkbox01, "field 'checkbox01'");
        target.checkbox01 = finder.castView(view, R.id.checkbox01, "field 'checkbox01'");
        // The four click views are found but not stored; each gets its own listener, and OnClick
        // tells them apart by the id of the View it receives.
        view = finder.findRequiredView(source, R.id.vip_buy, "method 'OnClick'");
        // DebouncingOnClickListener drops rapid repeat taps before calling doClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vip_yuer, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vip_zhifubao, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.OnClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.vip_weixin, "method 'OnClick'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.OnClick(v);
            }
        });
    }

    /**
     * Only the five stored fields are cleared; the click listeners stay on their views and keep
     * referring to target through the anonymous classes.
     */
    @Override
    public void unbind(T target) {
        target.orc_num = null;
        target.vip3grid = null;
        target.checkbox03 = null;
        target.checkbox02 = null;
        target.checkbox01 = null;
    }
}
