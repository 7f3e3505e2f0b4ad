/*
 * Wires the activity's views for ButterKnife. bind looks up the toolbar title and the list view by
 * id and casts them into the target's fields. It also routes back-button taps through a debounced
 * listener to the target's OnClick.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class WrongTopicRecordActivity$$ViewBinder<T extends WrongTopicRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.lv_topic, "field 'lvTopic'");
    target.lvTopic = finder.castView(view, R.id.lv_topic, "field 'lvTopic'");
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding clears only the two view fields; the back-button listener set in bind stays on
    // that view.
    target.toolbarTitle = null;
    target.lvTopic = null;
  }
}
