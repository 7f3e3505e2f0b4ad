/*
 * Binds QuestionActivity's title TextView into its toolbarTitle field. It also attaches debouncing
 * click listeners to the back button and the upload view, both of which forward to the activity's
 * OnClick. unbind clears only toolbarTitle, since the click targets are not stored in fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class QuestionActivity$$ViewBinder<T extends QuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View v
            ) {
                target.OnClick(v);
            }
        });
        // The upload view must exist in the layout because it is looked up with findRequiredView,
        // even though OnClick takes no action for this ID.
        view = finder.findRequiredView(source, R.id.upload, "method 'OnClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View v
            ) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
    }
}
