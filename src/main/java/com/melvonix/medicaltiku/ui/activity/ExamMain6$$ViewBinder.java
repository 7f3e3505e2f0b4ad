/*
 * Connects an ExamMain6 instance to its layout. bind looks up each required view by id inside
 * source, casts it into the matching field of target, and gives six of the ids a click listener
 * that forwards to target.onViewClick. unbind clears the eight view fields so the target no longer
 * holds the views. bind has to run after the layout is set, because every lookup is required and
 * throws when the id is absent.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class ExamMain6$$ViewBinder<T extends ExamMain6> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, using the given description, when the id is missing. castView
        // then checks the found view against the declared type of the field.
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
        target.vpZhangjieFragments = (ViewPager) finder.castView(view, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
        // ll_answer is both stored in a field and given a listener, so one lookup serves both
        // purposes.
        view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 't'");
        target.llAnswer = (LinearLayout) finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        // DebouncingOnClickListener drops clicks that arrive right after another handled click, so
        // a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
        target.toolbar_num = (TextView) finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
        view = (View) finder.findRequiredView(source, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
        target.vp_zhangjie_jiazai = (TextView) finder.castView(view, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
        view = (View) finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
        target.ll_collection_shoucang = (BaseTextView) finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
        view = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method 't'");
        target.left = (BaseTextView) finder.castView(view, R.id.left, "field 'left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
        target.right = (BaseTextView) finder.castView(view, R.id.right, "field 'right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // btv_back, ll_answer_card and ll_collection only get a listener. ExamMain6 keeps no field
        // for them and finds them again with findViewById when it hides them.
        view = (View) finder.findRequiredView(source, R.id.btv_back, "method 't'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_collection, "method 't'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    /**
     * Only the field references are set to null; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.vpZhangjieFragments = null;
        target.llAnswer = null;
        target.toolbar_num = null;
        target.vp_zhangjie_jiazai = null;
        target.ll_collection_shoucang = null;
        target.left = null;
        target.right = null;
    }
}
