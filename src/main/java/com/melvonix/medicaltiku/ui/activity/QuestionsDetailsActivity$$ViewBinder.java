/*
 * Binds the view with ID wv_quesions into QuestionsDetailsActivity's wvQuesions field, with no
 * click handlers; unbind sets that field back to null.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melvonix.medicaltiku.R;

public class QuestionsDetailsActivity$$ViewBinder<T extends QuestionsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_quesions, "field 'wvQuesions'");
        target.wvQuesions = finder.castView(view, R.id.wv_quesions, "field 'wvQuesions'");
    }

    @Override
    public void unbind(T target) {
        target.wvQuesions = null;
    }
}
