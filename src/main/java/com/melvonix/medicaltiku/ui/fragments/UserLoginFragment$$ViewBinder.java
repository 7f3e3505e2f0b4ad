/*
 * Binds UserLoginFragment's views for ButterKnife: bind looks up the toolbar title and wires the
 * login text's click to signout, and unbind clears the title field once the view is gone.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class UserLoginFragment$$ViewBinder<T extends UserLoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // No field keeps this view, so unbind has nothing to clear for it; the debouncing listener
        // ignores further clicks until the current one has been handled.
        view = finder.findRequiredView(source, R.id.tv_login, "method 'signout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signout();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
    }
}
