/*
 * Fills MainActivity's drawerLayout and mainTabs from the layout in bind, where each view is
 * required and cast to the field's type. unbind sets both back to null so the activity no longer
 * holds the views.
 */
package com.melvonix.medicaltiku;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.main_tabs, "field 'mainTabs'");
    target.mainTabs = finder.castView(view, R.id.main_tabs, "field 'mainTabs'");
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.mainTabs = null;
  }
}
