/*
 * Attaches SeachQuestionActivity to its views: bind finds toolbar_title and alltiwen_lv in source,
 * casts them and assigns them to the target's fields. It also forwards btv_back clicks through a
 * DebouncingOnClickListener to target.OnClick. A missing id makes findRequiredView fail during
 * bind.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class SeachQuestionActivity$$ViewBinder<T extends SeachQuestionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbar_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.alltiwen_lv = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.alltiwen_lv, "field 'alltiwen_lv'"), R.id.alltiwen_lv, "field 'alltiwen_lv'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

    }

    /**
     * Drops the activity's references to the two views; btv_back keeps the listener set in bind.
     */
    @Override
    public void unbind(T target) {
        target.toolbar_title = null;
        target.alltiwen_lv = null;

    }
}
