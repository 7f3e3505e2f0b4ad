/*
 * Connects the fragment's layout to BookFragment. bind looks up each view id in the given source,
 * casts it to the type of the matching field and stores it there. It also attaches click handlers
 * that forward to the fragment's methods. unbind clears the same fields again. bind must run after
 * the layout is inflated and before any bound field is read, and unbind pairs with it when that
 * view tree is dropped.
 */
package com.melvonix.medicaltiku.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvonix.medicaltiku.R;

/**
 * The type parameter lets one binder serve BookFragment or any subclass of it, because it only
 * touches fields and methods that a subclass inherits.
 */
public class BookFragment$$ViewBinder<T extends com.melvonix.medicaltiku.ui.fragments.BookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'toolbar'");
    target.toolbar = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
    // toolbar reaches toolbar() once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toolbar();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts the found view to the field's declared type. A layout view of another type
    // makes binding fail here rather than later, where the field is used.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.tv_book_content, "field 'tvBookContent'");
    target.tvBookContent = finder.castView(view, R.id.tv_book_content, "field 'tvBookContent'");
    view = finder.findRequiredView(source, R.id.tv_to_learn, "field 'tvToLearn'");
    target.tvToLearn = finder.castView(view, R.id.tv_to_learn, "field 'tvToLearn'");
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.book_btv, "field 'bookBtv'");
    target.bookBtv = finder.castView(view, R.id.book_btv, "field 'bookBtv'");
    view = finder.findRequiredView(source, R.id.guangao_imag, "field 'guangao_imag'");
    target.guangao_imag = finder.castView(view, R.id.guangao_imag, "field 'guangao_imag'");
    view = finder.findRequiredView(source, R.id.circleProgressbar, "field 'circleProgressbar'");
    target.circleProgressbar = finder.castView(view, R.id.circleProgressbar, "field 'circleProgressbar'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view = finder.findRequiredView(source, R.id.showpop, "field 'showpop' and method 'showpop'");
    // showpop is kept as a plain View, like toolbar, because the fragment only uses it as a popup
    // anchor and click target.
    target.showpop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showpop();
      }
    });
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    // The nine book_show views are stored without a cast, since the fragment only changes their
    // visibility and click listeners.
    view = finder.findRequiredView(source, R.id.book_show01, "field 'book_show01'");
    target.book_show01 = view;
    view = finder.findRequiredView(source, R.id.book_show02, "field 'book_show02'");
    target.book_show02 = view;
    view = finder.findRequiredView(source, R.id.book_show03, "field 'book_show03'");
    target.book_show03 = view;
    view = finder.findRequiredView(source, R.id.book_show04, "field 'book_show04'");
    target.book_show04 = view;
    view = finder.findRequiredView(source, R.id.book_show05, "field 'book_show05'");
    target.book_show05 = view;
    view = finder.findRequiredView(source, R.id.book_show06, "field 'book_show06'");
    target.book_show06 = view;
    view = finder.findRequiredView(source, R.id.book_show07, "field 'book_show07'");
    target.book_show07 = view;
    view = finder.findRequiredView(source, R.id.book_show08, "field 'book_show08'");
    target.book_show08 = view;
    view = finder.findRequiredView(source, R.id.book_show09, "field 'book_show09'");
    target.book_show09 = view;
    view = finder.findRequiredView(source, R.id.book_rb_01, "field 'book_rb_01'");
    target.book_rb_01 = finder.castView(view, R.id.book_rb_01, "field 'book_rb_01'");
    view = finder.findRequiredView(source, R.id.book_rb_02, "field 'book_rb_02'");
    target.book_rb_02 = finder.castView(view, R.id.book_rb_02, "field 'book_rb_02'");
    // book_xiazai and book_seach get click handlers but no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.book_xiazai, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick receives the clicked view itself, unlike the other forwarded handlers, which
        // take no argument.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.book_seach, "method 'book_seach'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.book_seach();
      }
    });
  }

  /**
   * Nulls every field set in bind so the fragment stops referencing the old view tree; listeners
   * attached in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.toolbarTitle = null;
    target.tvBookContent = null;
    target.tvToLearn = null;
    target.expandableListView = null;
    target.bookBtv = null;
    target.guangao_imag = null;
    target.circleProgressbar = null;
    target.mRefreshLayout = null;
    target.tvAll = null;
    target.showpop = null;
    target.viewpager = null;
    target.book_show01 = null;
    target.book_show02 = null;
    target.book_show03 = null;
    target.book_show04 = null;
    target.book_show05 = null;
    target.book_show06 = null;
    target.book_show07 = null;
    target.book_show08 = null;
    target.book_show09 = null;
    target.book_rb_01 = null;
    target.book_rb_02 = null;
  }
}
