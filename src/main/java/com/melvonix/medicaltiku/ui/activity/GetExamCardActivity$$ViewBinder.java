/*
 * Connects GetExamCardActivity's layout to its fields and click handlers for ButterKnife. bind
 * looks up each id in source, stores fourteen of the views in the activity's fields, and attaches
 * debouncing click listeners that call either onClick or OnClick. unbind later clears those
 * fourteen fields. Every lookup goes through findRequiredView, so a layout that lacks any of these
 * ids makes bind fail with the quoted field or method description.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class GetExamCardActivity$$ViewBinder<T extends GetExamCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The one local view is reused for every id. Each castView must come straight after its own
   * findRequiredView, because it casts whichever view was found last.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_sjzf, "field 'tvSjzf'");
    target.tvSjzf = finder.castView(view, R.id.tv_sjzf, "field 'tvSjzf'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_sjtime, "field 'tvSjtime'");
    target.tvSjtime = finder.castView(view, R.id.tv_sjtime, "field 'tvSjtime'");
    view = finder.findRequiredView(source, R.id.tv_sq, "field 'tvSq'");
    target.tvSq = finder.castView(view, R.id.tv_sq, "field 'tvSq'");
    view = finder.findRequiredView(source, R.id.tv_kssj, "field 'tvKssj'");
    target.tvKssj = finder.castView(view, R.id.tv_kssj, "field 'tvKssj'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_hits, "field 'tvHits'");
    target.tvHits = finder.castView(view, R.id.tv_hits, "field 'tvHits'");
    view = finder.findRequiredView(source, R.id.tv_sj, "field 'tvSj'");
    target.tvSj = finder.castView(view, R.id.tv_sj, "field 'tvSj'");
    // Both mode rows go to onClick, which opens the question screen. So do the lianximoshi and
    // kaoshimoshi ids further down. xiazai and btv_back go to OnClick instead.
    view = finder.findRequiredView(source, R.id.ll_kaoshi_mode, "field 'llKaoshiMode' and method 'onClick'");
    target.llKaoshiMode = finder.castView(view, R.id.ll_kaoshi_mode, "field 'llKaoshiMode'");
    // ButterKnife's DebouncingOnClickListener passes a click on to doClick only if it does not
    // follow right after another one, so a quick double tap leads to a single handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lianxi_mode, "field 'llLianxiMode' and method 'onClick'");
    target.llLianxiMode = finder.castView(view, R.id.ll_lianxi_mode, "field 'llLianxiMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xiazai, "field 'xiazai' and method 'OnClick'");
    target.xiazai = finder.castView(view, R.id.xiazai, "field 'xiazai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jianjie, "field 'jianjie'");
    target.jianjie = finder.castView(view, R.id.jianjie, "field 'jianjie'");
    // btv_back, lianximoshi and kaoshimoshi get a listener but no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lianximoshi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kaoshimoshi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * This nulls only the fields that bind assigned. The listeners that bind set stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.tvTitle = null;
    target.tvSjzf = null;
    target.tvType = null;
    target.tvSjtime = null;
    target.tvSq = null;
    target.tvKssj = null;
    target.tvDate = null;
    target.tvHits = null;
    target.tvSj = null;
    target.llKaoshiMode = null;
    target.llLianxiMode = null;
    target.xiazai = null;
    target.jianjie = null;
  }
}
