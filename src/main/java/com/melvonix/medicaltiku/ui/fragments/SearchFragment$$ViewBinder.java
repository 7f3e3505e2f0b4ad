/*
 * Wires the search fragment's layout to its fields and click handlers. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it on the target,
 * attaching debounced click listeners that forward to the target's onClick or text methods. unbind
 * sets the same fifteen fields back to null, so the fragment keeps no view references once its
 * layout is gone. bind must run before any code reads these fields.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id goes through findRequiredView, so a layout lacking any of these views makes binding
   * fail with an error naming the field in the description string, rather than leaving a null
   * field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures the final target, not this
    // variable, so reassigning it later does not affect handlers already attached.
    View view;
    view = finder.findRequiredView(source, R.id.ll_question, "field 'llQuestion'");
    target.llQuestion = finder.castView(view, R.id.ll_question, "field 'llQuestion'");
    view = finder.findRequiredView(source, R.id.tv_keyword, "field 'tvKeyword' and method 'onClick'");
    target.tvKeyword = finder.castView(view, R.id.tv_keyword, "field 'tvKeyword'");
    // A tap on tvKeyword goes to the no-argument onClick; DebouncingOnClickListener drops rapid
    // repeat clicks so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.hot_text01, "field 'hot_text01' and method 'text'");
    target.hot_text01 = finder.castView(view, R.id.hot_text01, "field 'hot_text01'");
    // The four hot-word views share this handler shape: castParam checks that the clicked view can
    // be a TextView and passes it to text(), so each label hands over its own text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.text(finder.<TextView>castParam(p0, "doClick", 0, "text", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.hot_text02, "field 'hot_text02' and method 'text'");
    target.hot_text02 = finder.castView(view, R.id.hot_text02, "field 'hot_text02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.text(finder.<TextView>castParam(p0, "doClick", 0, "text", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.hot_text03, "field 'hot_text03' and method 'text'");
    target.hot_text03 = finder.castView(view, R.id.hot_text03, "field 'hot_text03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.text(finder.<TextView>castParam(p0, "doClick", 0, "text", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.hot_text04, "field 'hot_text04' and method 'text'");
    target.hot_text04 = finder.castView(view, R.id.hot_text04, "field 'hot_text04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.text(finder.<TextView>castParam(p0, "doClick", 0, "text", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'btn_photo'");
    target.btn_photo = finder.castView(view, R.id.btn_photo, "field 'btn_photo'");
    view = finder.findRequiredView(source, R.id.btv_search, "field 'btv_search' and method 'onClick'");
    target.btv_search = finder.castView(view, R.id.btv_search, "field 'btv_search'");
    // btv_search and search_leixing both forward to onClick(View), which tells them apart by
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_yuying, "field 'search_yuying'");
    // search_yuying, yuying_bgview and search_leixing are declared as plain View, so they are
    // assigned without a cast.
    target.search_yuying = view;
    view = finder.findRequiredView(source, R.id.yuying_tv01, "field 'yuying_tv01'");
    target.yuying_tv01 = finder.castView(view, R.id.yuying_tv01, "field 'yuying_tv01'");
    view = finder.findRequiredView(source, R.id.yuying_tv02, "field 'yuying_tv02'");
    target.yuying_tv02 = finder.castView(view, R.id.yuying_tv02, "field 'yuying_tv02'");
    view = finder.findRequiredView(source, R.id.yuying_bgview, "field 'yuying_bgview'");
    target.yuying_bgview = view;
    view = finder.findRequiredView(source, R.id.search_leixing, "field 'search_leixing' and method 'onClick'");
    target.search_leixing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
  }

  /**
   * Clears each field bound above; only the fragment's references are dropped, while the listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.llQuestion = null;
    target.tvKeyword = null;
    target.lvSearch = null;
    target.hot_text01 = null;
    target.hot_text02 = null;
    target.hot_text03 = null;
    target.hot_text04 = null;
    target.btn_photo = null;
    target.btv_search = null;
    target.search_yuying = null;
    target.yuying_tv01 = null;
    target.yuying_tv02 = null;
    target.yuying_bgview = null;
    target.search_leixing = null;
    target.textView7 = null;
  }
}
