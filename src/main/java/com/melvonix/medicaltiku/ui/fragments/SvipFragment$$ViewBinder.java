/*
 * Binds SvipFragment's list and label fields to their views in an inflated layout by id, and
 * findRequiredView throws if either id is absent. unbind sets both fields back to null.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class SvipFragment$$ViewBinder<T extends SvipFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The description string passed here names the field in the finder's error message.
        view = finder.findRequiredView(source, R.id.lv_svip, "field 'lvSvip'");
        target.lvSvip = finder.castView(view, R.id.lv_svip, "field 'lvSvip'");
        view = finder.findRequiredView(source, R.id.vip_up_tv, "field 'vip_up_tv'");
        target.vip_up_tv = finder.castView(view, R.id.vip_up_tv, "field 'vip_up_tv'");
    }

    @Override
    public void unbind(T target) {
        target.lvSvip = null;
        target.vip_up_tv = null;
    }
}
