/*
 * Binds the user profile fragment to its inflated layout. bind runs once per inflated view: it
 * looks up each required view by id, casts it into the matching field of the fragment, and
 * attaches click listeners. Every listener forwards to the fragment's single onClick, which tells
 * taps apart by view id. unbind is the counterpart, reached through ButterKnife.unbind, and clears
 * only the fields that bind assigned. The shared local view is reused for each lookup in turn.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CircleImageView;

/**
 * The bound T extends UserFragment lets the same binder serve the fragment and any subclass, since
 * it touches only fields and onClick declared there.
 */
public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view from ButterKnife.bind(this, view). findRequiredView throws if the id
   * is absent from the layout, and the quoted description names the field or method in that error.
   * A layout missing any of these ids therefore fails the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_phote, "field 'userPhote'");
    target.userPhote = finder.castView(view, R.id.user_phote, "field 'userPhote'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.btv_vip, "field 'btvVip'");
    target.btvVip = finder.castView(view, R.id.btv_vip, "field 'btvVip'");
    // user_tiku_name is both stored and clickable, so its lookup description mentions the field
    // and the method, and the cast repeats the id for type-mismatch errors.
    view = finder.findRequiredView(source, R.id.user_tiku_name, "field 'userTikuName' and method 'onClick'");
    target.userTikuName = finder.castView(view, R.id.user_tiku_name, "field 'userTikuName'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched. A quick double tap therefore reaches onClick once rather than starting the
    // target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate'");
    target.tvEndDate = finder.castView(view, R.id.tv_endDate, "field 'tvEndDate'");
    view = finder.findRequiredView(source, R.id.user_kaoshi_time, "field 'user_kaoshi_time'");
    target.user_kaoshi_time = finder.castView(view, R.id.user_kaoshi_time, "field 'user_kaoshi_time'");
    view = finder.findRequiredView(source, R.id.ll_orc, "field 'll_orc' and method 'onClick'");
    // ll_orc is declared as a plain View, so the found view is assigned directly without castView.
    target.ll_orc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the ids have click handlers but no backing field. Nothing is stored for them,
    // and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_change_tiku, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_myquestions, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mywellet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_service, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vip_up, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_download, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_Pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_collect02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newll_01, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newll_02, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.newll_03, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the seven stored fields are nulled. The listeners stay attached to their views and keep a
   * reference to target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.userPhote = null;
    target.userName = null;
    target.btvVip = null;
    target.userTikuName = null;
    target.tvEndDate = null;
    target.user_kaoshi_time = null;
    target.ll_orc = null;
  }
}
