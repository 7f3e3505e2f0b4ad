/*
 * Binds the chapter-download screen's title and list views into sectionDownloadActivity fields. It
 * attaches one debouncing listener to each of the back and download-manager buttons. Both
 * listeners call the same OnClick, which picks the action from the view id. unbind nulls the two
 * fields but leaves the listeners on the buttons.
 */
package com.melvonix.medicaltiku.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class sectionDownloadActivity$$ViewBinder<T extends sectionDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
    target.lv_all_questions = finder.castView((View) finder.findRequiredView(source, R.id.lv_all_questions, "field 'lv_all_questions'"), R.id.lv_all_questions, "field 'lv_all_questions'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.xiazai_guangli, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.OnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar_title = null;
    target.lv_all_questions = null;
  }
}
