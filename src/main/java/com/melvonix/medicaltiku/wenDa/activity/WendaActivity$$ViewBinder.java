/*
 * Binds the question-and-answer screen's views to the activity's fields, and wires its three
 * clickable views to the activity, for ButterKnife. bind looks up each view in the given source by
 * its id, casts it to the field's type and stores it on the target. It attaches a click listener
 * to the back, questions and answers views, and each of these listeners forwards the clicked view
 * to the target's OnClick. unbind clears the stored view fields.
 */
package com.melvonix.medicaltiku.wenDa.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;
import com.melvonix.medicaltiku.widget.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WendaActivity$$ViewBinder<T extends com.melvonix.medicaltiku.wenDa.activity.WendaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is missing from the source, so
   * the layout must hold all twelve ids: nine fields and three click targets.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_bg, "field 'user_bg'");
    // user_bg is stored as a plain View, so unlike the others it needs no castView step.
    target.user_bg = view;
    view = finder.findRequiredView(source, R.id.user_phote, "field 'user_phote'");
    target.user_phote = finder.<CircleImageView>castView(view, R.id.user_phote, "field 'user_phote'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = finder.<TextView>castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.userpostsisbestsum, "field 'UserPostsIsBestsum'");
    target.UserPostsIsBestsum = finder.<TextView>castView(view, R.id.userpostsisbestsum, "field 'UserPostsIsBestsum'");
    view = finder.findRequiredView(source, R.id.usertopicsum, "field 'UserTopicsum'");
    target.UserTopicsum = finder.<TextView>castView(view, R.id.usertopicsum, "field 'UserTopicsum'");
    view = finder.findRequiredView(source, R.id.userpostssum, "field 'UserPostssum'");
    target.UserPostssum = finder.<TextView>castView(view, R.id.userpostssum, "field 'UserPostssum'");
    view = finder.findRequiredView(source, R.id.score, "field 'Score'");
    target.Score = finder.<TextView>castView(view, R.id.score, "field 'Score'");
    view = finder.findRequiredView(source, R.id.magic_indicator1, "field 'magicIndicator'");
    target.magicIndicator = finder.<MagicIndicator>castView(view, R.id.magic_indicator1, "field 'magicIndicator'");
    // The three listeners are identical, and OnClick tells them apart by switching on the clicked
    // view's id.
    view = finder.findRequiredView(source, R.id.btv_back, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.tiwen, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.huida, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.OnClick(clicked);
        }
      });
  }

  /**
   * Only the nine view fields are nulled, and the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.user_bg = null;
    target.user_phote = null;
    target.user_name = null;
    target.viewpager = null;
    target.UserPostsIsBestsum = null;
    target.UserTopicsum = null;
    target.UserPostssum = null;
    target.Score = null;
    target.magicIndicator = null;
  }
}
