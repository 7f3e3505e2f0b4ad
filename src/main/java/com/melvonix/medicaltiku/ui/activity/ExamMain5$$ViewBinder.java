/*
 * Connects an ExamMain5 instance to its inflated views. bind looks up each required view by
 * resource ID through the Butter Knife Finder, casts it to the field's declared type and stores it
 * on the target. For clickable IDs it also installs a DebouncingOnClickListener that forwards the
 * click to the target's t or newss method. unbind nulls each of the nineteen view fields that bind
 * stored, so bind must run against a source that already holds the layout before the activity
 * reads any of those fields.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

/**
 * <p>
 * Generated code from Butter Knife. Do not modify!
 */
public class ExamMain5$$ViewBinder<T extends com.melvonix.medicaltiku.ui.activity.ExamMain5> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an ID is absent from source, and the quoted string names the
     * field or method in that failure, so every ID here must exist in the layout the activity
     * inflates. One local, view, is reused for every lookup, so each click listener is attached
     * right after its own lookup and before view is reassigned.
     */
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
        target.vpZhangjieFragments = finder.castView(view, R.id.vp_zhangjie_fragments, "field 'vpZhangjieFragments'");
        // ll_answer is both stored and made clickable. The listener calls target.t with the
        // clicked view rather than reading the local, so reassigning view afterwards does not
        // change which view the handler receives.
        view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method 't'");
        target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        // DebouncingOnClickListener calls doClick for the click and drops further clicks that
        // arrive before it re-enables itself on the main thread.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
        target.vp_zhangjie_jiazai = finder.castView(view, R.id.vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
        // left and right both route to the same method t, which tells them apart by view.getId().
        view = finder.findRequiredView(source, R.id.left, "field 'left' and method 't'");
        target.left = finder.castView(view, R.id.left, "field 'left'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        // right is bound like left: the field keeps the BaseTextView and the click goes to t.
        view = finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
        target.right = finder.castView(view, R.id.right, "field 'right'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.toolbar_num, "field 'toolbar_num'");
        target.toolbar_num = finder.castView(view, R.id.toolbar_num, "field 'toolbar_num'");
        view = finder.findRequiredView(source, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
        target.ll_collection_shoucang = finder.castView(view, R.id.ll_collection_shoucang, "field 'll_collection_shoucang'");
        // ll_setting and ll_jiucuo have no field on the target; only a listener is attached, and
        // newss branches on the clicked ID.
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'newss'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.newss(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_jiucuo, "method 'newss'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.newss(
                                p0
                        );
                    }
                });
        // btv_back, ll_answer_card and ll_collection are looked up only to attach click handlers,
        // all of which call t.
        view = finder.findRequiredView(source, R.id.btv_back, "method 't'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_collection, "method 't'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.t(
                                p0
                        );
                    }
                });
        // These four views are assigned without castView because the target declares them as plain
        // View.
        view = finder.findRequiredView(source, R.id.exam_mainview, "field 'exam_mainview'");
        target.exam_mainview = view;
        view = finder.findRequiredView(source, R.id.exam_bottomview, "field 'exam_bottomview'");
        target.exam_bottomview = view;
        view = finder.findRequiredView(source, R.id.exam_topdrawable, "field 'exam_topdrawable'");
        target.exam_topdrawable = view;
        view = finder.findRequiredView(source, R.id.exam_topdrawable2, "field 'exam_topdrawable2'");
        target.exam_topdrawable2 = view;
        // The four text views are cast to TextView here; ExamMain5 recolours them when night mode
        // is toggled.
        view = finder.findRequiredView(source, R.id.exam_text01, "field 'exam_text01'");
        target.exam_text01 = finder.castView(view, R.id.exam_text01, "field 'exam_text01'");
        view = finder.findRequiredView(source, R.id.exam_text02, "field 'exam_text02'");
        target.exam_text02 = finder.castView(view, R.id.exam_text02, "field 'exam_text02'");
        view = finder.findRequiredView(source, R.id.exam_text03, "field 'exam_text03'");
        target.exam_text03 = finder.castView(view, R.id.exam_text03, "field 'exam_text03'");
        view = finder.findRequiredView(source, R.id.exam_text04, "field 'exam_text04'");
        target.exam_text04 = finder.castView(view, R.id.exam_text04, "field 'exam_text04'");
        // The three image views are cast to ImageView; their icons are swapped by the activity's
        // theme toggle.
        view = finder.findRequiredView(source, R.id.setting_drawable, "field 'setting_drawable'");
        target.setting_drawable = finder.castView(view, R.id.setting_drawable, "field 'setting_drawable'");
        view = finder.findRequiredView(source, R.id.datika_drawable, "field 'datika_drawable'");
        target.datika_drawable = finder.castView(view, R.id.datika_drawable, "field 'datika_drawable'");
        view = finder.findRequiredView(source, R.id.kan_drawable, "field 'kan_drawable'");
        target.kan_drawable = finder.castView(view, R.id.kan_drawable, "field 'kan_drawable'");
    }

    /**
     * Clears the same fields bind assigned. The click listeners attached in bind are left on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.vpZhangjieFragments = null;
        target.llAnswer = null;
        target.vp_zhangjie_jiazai = null;
        target.left = null;
        target.right = null;
        target.toolbar_num = null;
        target.ll_collection_shoucang = null;
        target.exam_mainview = null;
        target.exam_bottomview = null;
        target.exam_topdrawable = null;
        target.exam_topdrawable2 = null;
        target.exam_text01 = null;
        target.exam_text02 = null;
        target.exam_text03 = null;
        target.exam_text04 = null;
        target.setting_drawable = null;
        target.datika_drawable = null;
        target.kan_drawable = null;
    }
}
