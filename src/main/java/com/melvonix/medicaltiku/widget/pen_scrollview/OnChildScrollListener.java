package com.melvonix.medicaltiku.widget.pen_scrollview;

/**
 * Asked whether the inner (child) list has scrolled as far as it can.
 */
public interface OnChildScrollListener {
    boolean isChildScroll();
}
