/*
 * Wires the practice screen's views to ShowWebImageActivity3 fields and routes their clicks to its
 * handlers. bind looks up each id in source and casts it into the matching field. For clickable
 * ids it also attaches a listener that calls t, and for the back button onclick as well. unbind
 * later nulls the view fields. Eight ids become fields and six get click listeners; three of those
 * six are listener-only.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.BaseTextView;

public class ShowWebImageActivity3$$ViewBinder<T extends ShowWebImageActivity3> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description if source lacks the id, and castView
     * fails the same way if the view is not of the field's type, so each id here must exist in the
     * activity's layout with a compatible view class.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.horzontalviewpager = finder.castView((View) finder.findRequiredView(source, R.id.horzontalviewpager,
                "field 'horzontalviewpager'"), R.id.horzontalviewpager, "field 'horzontalviewpager'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field " +
                "'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        // One lookup serves both the llAnswer field and its click listener, which is why the
        // description names both.
        View view = (View) finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer' and method " +
                "'t'");
        target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
        // DebouncingOnClickListener suppresses a click that arrives right after another handled
        // click, so fast taps do not run t twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.t(v);
            }
        });
        target.toolbar_num = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_num, "field " +
                "'toolbar_num'"), R.id.toolbar_num, "field 'toolbar_num'");
         target.vp_zhangjie_jiazai = finder.castView((View) finder.findRequiredView(source, R.id
                .vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'"), R.id
                .vp_zhangjie_jiazai, "field 'vp_zhangjie_jiazai'");
        target.ll_collection_shoucang = finder.castView((View) finder.findRequiredView(source, R.id
                .ll_collection_shoucang, "field 'll_collection_shoucang'"), R.id
                .ll_collection_shoucang, "field 'll_collection_shoucang'");

        View view15 = (View) finder.findRequiredView(source, R.id.left, "field 'left' and method " +
                "'t'");
        target.left = finder.castView(view15, R.id.left, "field 'left'");
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.t(v);
            }
        });
        View view16 = (View) finder.findRequiredView(source, R.id.right, "field 'right' and method 't'");
        target.right = finder.castView(view16, R.id.right, "field 'right'");
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.t(v);
            }
        });
        // The back button has no field; a tap calls onclick and then t, and both of them handle
        // btv_back.
        View view2 = (View) finder.findRequiredView(source, R.id.btv_back, "method 'onclick' and method " +
                "'t'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
                target.t(v);
            }
        });
        // ll_answer_card and ll_collection are listener-only, which is why initView reaches them
        // through findViewById when it hides them.
        View view3 = (View) finder.findRequiredView(source, R.id.ll_answer_card, "method 't'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.t(v);
            }
        });
        View view4 = (View) finder.findRequiredView(source, R.id.ll_collection, "method 't'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.t(v);
            }
        });
    }

    /**
     * Clears the eight view fields set in bind; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.horzontalviewpager = null;
        target.toolbarTitle = null;
        target.llAnswer = null;
        target.toolbar_num = null;

        target.vp_zhangjie_jiazai = null;
        target.ll_collection_shoucang = null;

        target.left = null;
        target.right = null;

    }
}
