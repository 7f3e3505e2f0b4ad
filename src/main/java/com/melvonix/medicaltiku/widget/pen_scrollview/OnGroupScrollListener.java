package com.melvonix.medicaltiku.widget.pen_scrollview;

/**
 * Asked whether the outer (group) layout may scroll, and told when it has scrolled.
 */
public interface OnGroupScrollListener {
    boolean isGroupScroll();

    void onScrollChanged(int y, int oldy);
}
