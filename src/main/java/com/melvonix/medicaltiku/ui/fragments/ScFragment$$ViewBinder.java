/*
 * Connects ScFragment's view fields and its click handler to an inflated layout. bind looks up
 * each id in source, casts the view into the matching field and forwards taps on the more view
 * through a debouncing listener. unbind clears the fields again.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class ScFragment$$ViewBinder<T extends ScFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.lv_buy, "field 'lvBuy'");
        target.lvBuy = finder.castView(view, R.id.lv_buy, "field 'lvBuy'");
        view = finder.findRequiredView(source, R.id.btv_icon, "field 'btvIcon'");
        target.btvIcon = finder.castView(view, R.id.btv_icon, "field 'btvIcon'");
        view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
        target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
        // The more view is not kept in a field; it is only wired so that a tap reaches
        // target.onClick.
        view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the view; only the three field references are
        // cleared here.
        target.lvBuy = null;
        target.btvIcon = null;
        target.tvIcon = null;
    }
}
