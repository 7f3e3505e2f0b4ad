/*
 * Wires WendaFragment's views and click handlers from a source view. bind looks up each required
 * view by id, casts it to its field's type and assigns it, then routes clicks on seven views to
 * target.onClick through DebouncingOnClickListener, which drops rapid repeated clicks. unbind
 * nulls the six fields that bind assigned.
 */
package com.melvonix.medicaltiku.wenDa.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.view.MyListview;

import jalnevio.VRefreshLayout;

public class WendaFragment$$ViewBinder<T extends WendaFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each view that needs a click listener, so each lookup overwrites
        // the previous one.
        View view;
        // castView converts the found view to the field's declared type. The description string
        // names the field in the error that ButterKnife reports when the id is missing from the
        // layout.
        target.wenda_lv03 = finder.castView(finder.<View>findRequiredView(source, R.id.wenda_lv03, "field 'wenda_lv03'"), R.id.wenda_lv03, "field 'wenda_lv03'");
        target.mRefreshLayout = finder.castView(finder.<View>findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.wendaimgview = finder.castView(finder.<View>findRequiredView(source, R.id.wendaimgview, "field 'wendaimgview'"), R.id.wendaimgview, "field 'wendaimgview'");
        target.ed_sousuo = finder.castView(finder.<View>findRequiredView(source, R.id.ed_sousuo, "field 'ed_sousuo'"), R.id.ed_sousuo, "field 'ed_sousuo'");
        // linearLayout is declared as a plain View, so it is assigned without a cast.
        target.linearLayout = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        // add_wenti is both stored in a field and given a click listener, so its description names
        // both the field and the method.
        view = finder.findRequiredView(source, R.id.add_wenti, "field 'add_wenti' and method 'onClick'");
        target.add_wenti = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views only get click listeners and are not kept in fields, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.mywenda, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tiwen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wenda_alltiwen, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wenda_more02, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.wenda_more01, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The click listeners stay attached to the views.
        target.wenda_lv03 = null;
        target.mRefreshLayout = null;
        target.wendaimgview = null;
        target.ed_sousuo = null;
        target.linearLayout = null;
        target.add_wenti = null;
    }
}
