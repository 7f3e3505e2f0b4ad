/*
 * Finds the required wv_full WebView in the layout and stores it in the activity's wvFull field;
 * unbind clears that field.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class FullScreenActivity$$ViewBinder<T extends FullScreenActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.wv_full, "field 'wvFull'");
        target.wvFull = (WebView) finder.castView(view, R.id.wv_full, "field 'wvFull'");
    }

    @Override
    public void unbind(T target) {
        target.wvFull = null;
    }
}
